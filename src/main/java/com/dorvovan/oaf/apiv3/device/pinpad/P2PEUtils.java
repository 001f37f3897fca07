/*
 * Holds a process-wide P2PE configuration and an enable flag in static fields, and uses them to
 * read a swiped magnetic card through the native encrypted read call. A caller sets isUseP2PE and
 * stores a configuration with setP2peConfiguration before calling processP2PEGetCardData; without
 * both, the read returns null. isP2PEMode also asks the device for its SRED state. The read turns
 * the configuration into native arguments (IV, key group and slot, request mode, enum ordinals),
 * then parses the length-prefixed reply into a CardInfoEntity marked as a swiped, non-ICC card.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEAlgTypeEnum;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEKeySchemeModeEnum;
import com.xinguodu.ddiinterface.Ddi;

public class P2PEUtils {
    /**
     * Shared by all callers; null means no configuration, which makes processP2PEGetCardData
     * return null.
     */
    public static P2PEConfiguration p2peConfiguration;
    /**
     * Master switch checked first by isP2PEMode and processP2PEGetCardData; while it is false they
     * return false or null without touching the device.
     */
    public static boolean isUseP2PE;
    public static P2PEConfiguration getP2peConfiguration() {
        return p2peConfiguration;
    }
    public static void initP2peConfiguration(){
        // Clears the stored configuration, so later reads return null until setP2peConfiguration
        // is called again.
        p2peConfiguration = null;
    }
    public static void setP2peConfiguration(P2PEConfiguration p2peConfiguration) {
        try {
            // The field is assigned before any logging, so a null argument is still stored; the
            // getter call on the next line then throws, and the catch only prints the stack trace.
            P2PEUtils.p2peConfiguration = p2peConfiguration;
            LogUtils.debug("keySchemeModeEnum :{}", p2peConfiguration.getKeySchemeModeEnum());
            LogUtils.debug("algTypeEnum :{}", p2peConfiguration.getAlgTypeEnum());
            LogUtils.debug("getCalcModeEnum :{}", p2peConfiguration.getCalcModeEnum());
            LogUtils.debug("getDukptKeyModeEnum :{}", p2peConfiguration.getDukptKeyModeEnum());
            LogUtils.debug("getKeyIndex :{}", p2peConfiguration.getKeyIndex());
            LogUtils.debug("encryptPaddingModeEnum :{}", p2peConfiguration.getEncryptPaddingModeEnum());
            LogUtils.debug("encryptPaddingCharacter :{}", p2peConfiguration.getEncryptPaddingCharacter());
            LogUtils.debug("expiredDateMode :{}", p2peConfiguration.getExpiredDateMode());
            LogUtils.debug("preLenPanMask :{}", p2peConfiguration.getPreLenPanMask());
            LogUtils.debug("sufLenPanMask :{}", p2peConfiguration.getSufLenPanMask());
            LogUtils.debug("iv :{}", ByteUtils.byteArray2HexString(p2peConfiguration.getIv()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean isP2PEMode() {
        if (!isUseP2PE)
            return false;
        // Starts at -1 so that a failing native call, caught below, counts as not being in P2PE
        // mode; only a state of 0 returns true.
        int isP2pe = -1;
        try {
            isP2pe = Ddi.ddi_sys_get_sred_state();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtils.debug("isP2PE :{}", isP2pe);
        if (0 == isP2pe) {
            return true;
        } else {
            return false;
        }
    }

    public static CardInfoEntity processP2PEGetCardData(boolean emptySecondTrack) {
        // Output holders for the native read: p_outlen[0] receives the reply length and the
        // 2048-byte p_outdata receives the reply itself.
        final int p_outlen[] = new int[1];
        final byte p_outdata[] = new byte[1024 * 2];

        if (!isUseP2PE)
            return null;

        if (null == p2peConfiguration) {
            return null;
        }
        CardInfoEntity cardEntity = new CardInfoEntity();
        int groupindex = 0;
        int keyindex = 0;
        byte iv[];
        // Without a configured IV an all-zero IV is used, sized to the block: 16 bytes for the
        // three AES types and 8 bytes otherwise.
        if (null == p2peConfiguration.getIv()) {
            if (p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES128 ||
                    p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES192 ||
                    p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES256) {
                iv = ByteUtils.hexString2ByteArray("00000000000000000000000000000000");
            } else {
                iv = ByteUtils.hexString2ByteArray("0000000000000000");
            }
        } else {
            iv = p2peConfiguration.getIv();
        }
        // DUKPT indexes are split into group and slot by tens: index 7 gives group 0 slot 7, and
        // index 12 gives group 1 slot 2. Other schemes look the key up in the database and use
        // group 1 with the stored TEK slot.
        if(p2peConfiguration.getKeySchemeModeEnum() == P2PEKeySchemeModeEnum.DUKPT){
            if (p2peConfiguration.getKeyIndex() < 10) {
                groupindex = 0;
                keyindex = p2peConfiguration.getKeyIndex();
            } else {
                groupindex = 1;
                keyindex = p2peConfiguration.getKeyIndex() - 10;
            }
        }else {
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(p2peConfiguration.getKeyIndex());
            // The database helper is closed right after the query and before the null check, so it
            // is closed whether or not the key was found.
            dbUtils.close();
            if (null == keyBean) {
                LogUtils.error("P2PE","key not exist");
                return null;
            }
            groupindex = 1;
            keyindex = keyBean.getTekRealIndex();
        }
        // Request mode passed to the native call: 5 for DUKPT with AES, the DUKPT key mode ordinal
        // for DUKPT with other algorithms, and 0 for non-DUKPT schemes.
        byte keyPlainFlag = 0;
        if (p2peConfiguration.getKeySchemeModeEnum() == P2PEKeySchemeModeEnum.DUKPT) {
            if (p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES128 ||
                    p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES192 ||
                    p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES256) {
                keyPlainFlag = (byte) 5;
            } else {
                keyPlainFlag = (byte) p2peConfiguration.getDukptKeyModeEnum().ordinal();
            }
        }
        // The algorithm enum ordinal is sent as this byte, so reordering P2PEAlgTypeEnum changes
        // what the device receives; the same holds for the other ordinals passed in the call
        // below.
        byte tr31EncRootKeyIndex = (byte) p2peConfiguration.getAlgTypeEnum().ordinal();
        int iAesFlag = 0;
        if (p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES128 ||
                p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES192 ||
                p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES256) {
            iAesFlag = 1;
        } else {
            iAesFlag = 0;
        }
        LogUtils.debug("groupIdx :{}", groupindex);
        LogUtils.debug("realKeyIndex :{}", keyindex);
        LogUtils.debug("iv :{}", ByteUtils.byteArray2HexString(iv));
        LogUtils.debug("requestMode :{}", keyPlainFlag);
        LogUtils.debug("keySchemeModeEnum :{}", p2peConfiguration.getKeySchemeModeEnum());
        LogUtils.debug("algTypeEnum :{}", p2peConfiguration.getAlgTypeEnum());
        LogUtils.debug("getCalcModeEnum :{}", p2peConfiguration.getCalcModeEnum());
        LogUtils.debug("getDukptKeyModeEnum :{}", p2peConfiguration.getDukptKeyModeEnum());
        LogUtils.debug("getKeyIndex :{}", p2peConfiguration.getKeyIndex());
        LogUtils.debug("encryptPaddingModeEnum :{}", p2peConfiguration.getEncryptPaddingModeEnum());
        LogUtils.debug("encryptPaddingCharacter :{}", p2peConfiguration.getEncryptPaddingCharacter());
        LogUtils.debug("expiredDateMode :{}", p2peConfiguration.getExpiredDateMode());
        LogUtils.debug("preLenPanMask :{}", p2peConfiguration.getPreLenPanMask());
        LogUtils.debug("sufLenPanMask :{}", p2peConfiguration.getSufLenPanMask());
        LogUtils.debug("iv :{}", ByteUtils.byteArray2HexString(p2peConfiguration.getIv()));
        int ret = -1;
        try {
            // Arguments are positional, so their order must match the native signature.
            ret = Ddi.ddi_mag_read_encrypt(tr31EncRootKeyIndex,
                    (byte) p2peConfiguration.getKeySchemeModeEnum().ordinal(),
                    groupindex, keyindex, (byte) iAesFlag, keyPlainFlag,
                    (byte) p2peConfiguration.getCalcModeEnum().ordinal(),
                    iv, (byte) p2peConfiguration.getEncryptPaddingModeEnum().ordinal(),
                    p2peConfiguration.getEncryptPaddingCharacter(), (byte) p2peConfiguration.getExpiredDateMode().ordinal(), p2peConfiguration.getPreLenPanMask(),
                    p2peConfiguration.getSufLenPanMask(), p_outlen, p_outdata);
            LogUtils.debug("ret :{}", ret);
            // A non-zero return or a reply of 16 bytes or fewer is rejected before any parsing.
            if ((ret != 0)
                    || (p_outlen[0] <= 16)) {
                return null;
            }
            LogUtils.debug("p_outlen[0] :{}", p_outlen[0]);
            LogUtils.debug("p_outdata:{}", ByteUtils.byteArray2HexString(p_outdata));
            int pos = 0;
            int rxLen = 0;
            //Pan
            rxLen = p_outdata[pos];
            pos += 1;
            // The PAN is mandatory; an empty one fails the whole read.
            if (rxLen <= 0) {
                LogUtils.debug("the len of Pan <=0, error");
                return null;
            }
            byte[] rxData = new byte[rxLen];
            System.arraycopy(p_outdata, pos, rxData, 0, rxData.length);
            pos += rxData.length;
            cardEntity.setCardNo(ByteUtils.byteArray2HexString(rxData));
            LogUtils.debug("setCardNo:{}", ByteUtils.byteArray2HexString(rxData));
            //magt1
            rxLen = p_outdata[pos];
            pos += 1;
            // Track 1 is optional and is skipped when its length is zero.
            if (rxLen > 0) {
                rxData = new byte[rxLen];
                System.arraycopy(p_outdata, pos, rxData, 0, rxData.length);
                pos += rxData.length;
                cardEntity.setTk1(ByteUtils.byteArray2HexString(rxData));
                LogUtils.debug("setTk1:{}", ByteUtils.byteArray2HexString(rxData));
            }
            //magt2
            rxLen = p_outdata[pos];
            pos += 1;
            // An empty track 2 fails the read unless the caller passed emptySecondTrack as true,
            // in which case parsing continues at the next length byte.
            if (rxLen <= 0) {
                if (emptySecondTrack == false) {
                    LogUtils.debug("the len of track2 <=0, error");
                    return null;
                }
            } else {
                rxData = new byte[rxLen];
                System.arraycopy(p_outdata, pos, rxData, 0, rxData.length);
                pos += rxData.length;
                cardEntity.setTk2(ByteUtils.byteArray2HexString(rxData));
                LogUtils.debug("setTk2:{}", ByteUtils.byteArray2HexString(rxData));
            }
            //magt3
            rxLen = p_outdata[pos];
            pos += 1;
            if (rxLen > 0) {
                rxData = new byte[rxLen];
                System.arraycopy(p_outdata, pos, rxData, 0, rxData.length);
                pos += rxData.length;
                cardEntity.setTk3(ByteUtils.byteArray2HexString(rxData));
                LogUtils.debug("setTk3:{}", ByteUtils.byteArray2HexString(rxData));
            }
            //Mask Pan
            rxLen = p_outdata[pos];
            pos += 1;
            // The masked PAN is mandatory regardless of emptySecondTrack.
            if (rxLen <= 0) {
                LogUtils.debug("the len of Mask Pan <=0, error");
                return null;
            }
            rxData = new byte[rxLen];
            System.arraycopy(p_outdata, pos, rxData, 0, rxData.length);
            pos += rxData.length;
            cardEntity.setMaskCardNo(ByteUtils.byteArray2HexString(rxData));
            LogUtils.debug("setMaskPan:{}", ByteUtils.byteArray2HexString(rxData));
            //date
            rxLen = p_outdata[pos];
            pos += 1;
            // The expiry date may be empty only when emptySecondTrack is true; pos is not advanced
            // after it because it is the last field.
            if (rxLen <= 0) {
                if (emptySecondTrack == false) {
                    LogUtils.debug("the len of Expired date <=0, error");
                    return null;
                }
            } else {
                rxData = new byte[rxLen];
                System.arraycopy(p_outdata, pos, rxData, 0, rxData.length);
                cardEntity.setExpiredDate(ByteUtils.byteArray2HexString(rxData));
                LogUtils.debug("setExpiredDate:{}", ByteUtils.byteArray2HexString(rxData));
            }
            // Only fully parsed cards reach this point, and they are tagged as swiped with the ICC
            // and in-card-BIN flags cleared.
            cardEntity.setCardExistslot(CardSlotTypeEnum.SWIPE);
            cardEntity.setICC(false);
            cardEntity.setInCardBin(false);
        } catch (Exception | Error e) {
            LogUtils.debug("processP2PEGetCardData Exception");
            e.printStackTrace();
            return null;
        }
        return cardEntity;
    }
}
