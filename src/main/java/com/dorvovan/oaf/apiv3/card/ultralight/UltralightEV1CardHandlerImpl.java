/*
 * Sends Ultralight EV1 operations through the CardsJni singleton, each as one RFCmdIoctl call
 * chosen by a command code, plus a raw exchange through sdkRFCmdPassThrought. The RFCmdIoctl calls
 * follow one pattern. Page, counter or event numbers go in the int array ExecuteTime, and payload
 * bytes go in the data arguments with their length. The reply lands in a local buffer, and its
 * length comes back in nOutLen[0]. A return of 1 means success: read-type methods then return a
 * copy trimmed to nOutLen[0] bytes, and status methods return 0; otherwise they return null or -1.
 * No method catches exceptions, so those raised by a null argument or an oversized reply reach the
 * caller.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;

public class UltralightEV1CardHandlerImpl implements UltralightEV1CardHandler {

    /**
     * Command codes passed as the first RFCmdIoctl argument to select the card operation.
     */
    private static final int MIFARE_UL_EV1_GET_VERSION = 0x01;    // read version


    private static final int MIFARE_UL_EV1_READ = 0x02;    // read

    private static final int MIFARE_UL_EV1_FAST_READ = 0x03;    // fast read

    private static final int MIFARE_UL_EV1_WRITE = 0x04;    // Write

    private static final int MIFARE_UL_EV1_COMPATIBILITY_WRITE = 0x05;    // Compatibility Write

    private static final int MIFARE_UL_EV1_READ_CNT = 0x06;    // REad cnt

    private static final int MIFARE_UL_EV1_INCR_CNT = 0x07;    // INCR cnt

    private static final int MIFARE_UL_EV1_PWD_AUTH = 0x08;    // PWD Authentication

    private static final int MIFARE_UL_EV1_READ_SIG = 0x09;    // Read Signature

    private static final int MIFARE_UL_EV1_CHECK_TEARING_EVENT = 0x0A;    // Check Tearing Event

    private static final int MIFARE_UL_EV1_VCSL = 0x0B;    // VCSL

    private Context mContext;

    /**
     * Package-private, so only code in this package can create the handler.
     */
    UltralightEV1CardHandlerImpl(Context context) {
        this.mContext = context;
    }


    @Override
    public byte[] getCardVersion() {
        byte[] szOutInfo = new byte[64];

        // GET_VERSION is sent with an empty ExecuteTime and an empty payload of length 0, since it
        // needs no page number or data.
        int[] ExecuteTime = new int[0];
        byte[] pCmdData = new byte[0];
        int inlen = 0;
        int[] nOutLen = new int[1];

        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_GET_VERSION, ExecuteTime, pCmdData, inlen, szOutInfo, nOutLen);
        LogUtils.debug("getCardVersion RFCmdIoctl ret:{} outLen:{}",ret,nOutLen[0]);
        // Success here is a return of 1, not 0 as in the Ddi-based Ultralight C handler; any other
        // value gives null.
        if (ret == 1) {
            byte[] msg = new byte[nOutLen[0]];
            System.arraycopy(szOutInfo, 0, msg, 0, nOutLen[0]);
            LogUtils.debug("version data:{}", ByteUtils.byteArray2HexString(msg));
            return msg;
        }

        return null;
    }


    @Override
    public int authority(byte[] akey) {
        byte[] szOutInfo = new byte[128];

        int[] ExecuteTime = new int[0];
        int[] nOutLen = new int[1];
        // The whole key is sent with its own length and no length check, unlike the 16-byte check
        // in the Ultralight C authority. A null akey throws NullPointerException at akey.length.
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_PWD_AUTH, ExecuteTime, akey, akey.length, szOutInfo, nOutLen);
        LogUtils.debug("authority RFCmdIoctl ret:{} outLen:{}",ret,nOutLen[0]);
        if (ret == 1) {
            // The reply is copied only for the debug log; the caller receives just 0.
            byte[] msg = new byte[nOutLen[0]];
            System.arraycopy(szOutInfo, 0, msg, 0, nOutLen[0]);
            LogUtils.debug("authority data:{}", ByteUtils.byteArray2HexString(msg));
            return 0;
        }
        return -1;
    }
    @Override
    public byte[] read(byte nBlockNo)  {
        LogUtils.debug("read address:{}",nBlockNo);
        byte[] szOutInfo = new byte[128];

        // The byte page number is widened to int with sign extension, so a page byte of (byte)
        // 0x80 arrives as -128, not 128.
        int[] ExecuteTime = {nBlockNo};
        byte[] pCmdData = new byte[0];
        int inlen = 0;
        int[] nOutLen = new int[1];

        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_READ, ExecuteTime, pCmdData, inlen, szOutInfo, nOutLen);
        LogUtils.debug("read RFCmdIoctl ret:{} outLen:{}",ret,nOutLen[0]);
        if (ret == 1) {
            // The copy reads nOutLen[0] bytes from the 128-byte buffer, so a reported length above
            // 128 throws IndexOutOfBoundsException, which is not caught here.
            byte[] msg = new byte[nOutLen[0]];
            System.arraycopy(szOutInfo, 0, msg, 0, nOutLen[0]);
            LogUtils.debug("read data:{}", ByteUtils.byteArray2HexString(msg));
            return msg;
        }

        return null;
    }

    @Override
    public byte[] fastRead(byte nStartPg, byte nEndPg) {
        LogUtils.debug("fastRead minAddress:{} maxAddress:{}",nStartPg,nEndPg);
        byte[] szOutInfo = new byte[128];

        byte[] pCmdData = new byte[0];
        int inlen = 0;
        int[] nOutLen = new int[1];
        // Start and end pages are passed in that order as a two-element array, and each is
        // sign-extended like the page in read.
        int[] ExecuteTime = {nStartPg,nEndPg};

        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_FAST_READ, ExecuteTime, pCmdData, inlen, szOutInfo, nOutLen);
        LogUtils.debug("fastRead RFCmdIoctl ret:{} outLen:{}",ret,nOutLen[0]);
        if (ret == 1) {
            byte[] msg = new byte[nOutLen[0]];
            System.arraycopy(szOutInfo, 0, msg, 0, nOutLen[0]);
            LogUtils.debug("fastRead data:{}", ByteUtils.byteArray2HexString(msg));
            return msg;
        }

        return null;
    }
    @Override
    public int write(byte nBlockNo, byte[] aData, boolean bCompatibility){
        LogUtils.debug("write address:{} writeData:{} isCompatibility:{}",nBlockNo,ByteUtils.byteArray2HexString(aData),bCompatibility);
        byte[] szOutInfo = new byte[128];

        int[] nOutLen = new int[1];
        int[] ExecuteTime = {nBlockNo};
        int ret;
        // bCompatibility selects only the command code. Block number, data, length and reply
        // handling are the same for both write forms, and aData is sent at whatever length it has.
        if (!bCompatibility)
            ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_WRITE, ExecuteTime, aData, aData.length, szOutInfo, nOutLen);
        else
            ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_COMPATIBILITY_WRITE, ExecuteTime, aData, aData.length, szOutInfo, nOutLen);

        LogUtils.debug("write RFCmdIoctl ret:{} outLen:{}",ret,nOutLen[0]);
        if (ret == 1) {
            // As in authority, the reply is copied for logging only and success is reported as 0.
            byte[] msg = new byte[nOutLen[0]];
            System.arraycopy(szOutInfo, 0, msg, 0, nOutLen[0]);
            LogUtils.debug("write data:{}", ByteUtils.byteArray2HexString(msg));
            return 0;
        }

        return -1;
    }
    
    @Override
    public byte[] readCNT(byte nCntNo)  {
        LogUtils.debug("readCNT address:{}",nCntNo);
        byte[] szOutInfo = new byte[64];

        // The counter number travels in ExecuteTime in the same way read passes its page.
        int[] ExecuteTime = {nCntNo};
        byte[] pCmdData = new byte[0];
        int inlen = 0;
        int[] nOutLen = new int[1];

        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_READ_CNT, ExecuteTime, pCmdData, inlen, szOutInfo, nOutLen);
        LogUtils.debug("readCNT RFCmdIoctl ret:{} outLen:{}",ret,nOutLen[0]);
        if (ret == 1) {
            byte[] msg = new byte[nOutLen[0]];
            System.arraycopy(szOutInfo, 0, msg, 0, nOutLen[0]);
            LogUtils.debug("readCNT:{}", ByteUtils.byteArray2HexString(msg));
            return msg;
        }

        return null;
    }


    @Override
    public int increaseCNT(byte nCntNo, byte[] cntData) {
        LogUtils.debug("increaseCNT address:{} data:{}",nCntNo,ByteUtils.byteArray2HexString(cntData));
        byte[] szOutInfo = new byte[128];

        int[] ExecuteTime = {nCntNo};
        int[] nOutLen = new int[1];
        // cntData is sent whole, at its own length, as the payload. A null cntData throws at
        // cntData.length at the latest.
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_INCR_CNT, ExecuteTime, cntData, cntData.length, szOutInfo, nOutLen);
        LogUtils.debug("increaseCNT RFCmdIoctl ret:{} outLen:{}",ret,nOutLen[0]);
        if (ret == 1) {
            byte[] msg = new byte[nOutLen[0]];
            System.arraycopy(szOutInfo, 0, msg, 0, nOutLen[0]);
            LogUtils.debug("increaseCNT data:{}", ByteUtils.byteArray2HexString(msg));
            return 0;
        }

        return -1;
    }


    @Override
    public byte[] readSIG()  {
        LogUtils.debug("readSIG");
        byte[] szOutInfo = new byte[64];

        byte[] pCmdData = new byte[0];
        int inlen = 0;
        int[] nOutLen = new int[1];
        // A one-element ExecuteTime holding 0 is passed, unlike the empty array in getCardVersion.
        int[] ExecuteTime = new int[1];

        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_READ_SIG, ExecuteTime, pCmdData, inlen, szOutInfo, nOutLen);
        LogUtils.debug("readSIG RFCmdIoctl ret:{} outLen:{}",ret,nOutLen[0]);
        if (ret == 1) {
            byte[] msg = new byte[nOutLen[0]];
            System.arraycopy(szOutInfo, 0, msg, 0, nOutLen[0]);
            LogUtils.debug("readSIG:{}", ByteUtils.byteArray2HexString(msg));
            return msg;
        }

        return null;
    }

    @Override
    public int checkTearingEvent(byte nNo) {
        LogUtils.debug("checkTearingEvent address:{}",nNo);
        byte[] szOutInfo = new byte[128];

        // The number to check goes in ExecuteTime. Only 0 or -1 reaches the caller; the reply
        // bytes are just logged.
        int[] ExecuteTime = {nNo};
        byte[] pCmdData = new byte[0];
        int inlen = 0;
        int[] nOutLen = new int[1];
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_CHECK_TEARING_EVENT, ExecuteTime, pCmdData, inlen, szOutInfo, nOutLen);
        LogUtils.debug("checkTearingEvent RFCmdIoctl ret:{} outLen:{}",ret,nOutLen[0]);
        if (ret == 1) {
            byte[] msg = new byte[nOutLen[0]];
            System.arraycopy(szOutInfo, 0, msg, 0, nOutLen[0]);
            LogUtils.debug("checkTearingEvent data:{}", ByteUtils.byteArray2HexString(msg));
            return 0;
        }

        return -1;
    }


    @Override
    public byte[] exchangeCmd(byte[] cmd)  {
        LogUtils.debug("exchangeCmd send:{}", ByteUtils.byteArray2HexString(cmd));
        byte[] rsp = new byte[256];
        // RFCmdIoctl is bypassed here. The byte 0x01, the command with its length, and the
        // 256-byte rsp with its length go to sdkRFCmdPassThrought, and its return value is taken
        // as the reply length.
        int ret = CardsJni.getInstance().sdkRFCmdPassThrought((byte) 0x01, cmd, cmd.length, rsp, rsp.length);
        LogUtils.debug("exchangeCmd sdkRFCmdPassThrought ret:{} outLen:{}",ret);
        // A positive ret is the reply byte count, so 4 copies rsp[0] through rsp[3]; zero or a
        // negative value gives null.
        if (ret > 0) {
            byte[] msg = new byte[ret];
            System.arraycopy(rsp, 0, msg, 0, ret);
            LogUtils.debug("exchangeCmd receive:{}", ByteUtils.byteArray2HexString(msg));
            return msg;
        }
        return null;
    }
}
