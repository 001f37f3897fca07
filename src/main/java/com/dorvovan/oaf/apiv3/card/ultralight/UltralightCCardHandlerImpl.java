/*
 * Drives an Ultralight C card through the native Ddi.ddi_rf_ioctl_for_java entry point, with one
 * control code for each of authenticate, read block, write block and raw exchange. Every method
 * allocates fresh fixed-size buffers, fills the input buffer, makes a single ioctl call and then
 * converts the result. The int-returning methods map native codes to 0, -2, -4 or -1. The
 * byte-returning methods copy nOutLen[0] bytes of the output buffer, or return null on failure.
 * Each method catches Exception, NoSuchMethodError and UnsatisfiedLinkError, so a failure in the
 * native layer gives a failure value instead of propagating.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public class UltralightCCardHandlerImpl implements UltralightCCardHandler {

    /**
     * Control codes passed as the first ioctl argument; each method uses exactly one of them.
     */
    private static final int DDI_RF_CTL_ULC_READ_BLOCK = 0x3C;    //UL-C读
    private static final int DDI_RF_CTL_ULC_WRITE_BLOCK = 0x3D;   //UL-C写
    private static final int DDI_RF_CTL_ULC_AUTH = 0x3E;          //UL-C认证
    private static final int DDI_RF_CTL_ULC_EXCHANGE = 0x3F;      //UL-C生鲜传输



    private Context mContext;

    /**
     * Package-private, so only code in this package can create the handler.
     */
    UltralightCCardHandlerImpl(Context context) {
        this.mContext = context;
    }


    @Override
    public int authority(byte[] akey) {
        int nRet = -1;
        // nOutLen[0] receives the number of bytes the native call wrote into szOutInfo; the other
        // slots are not read here.
        int[] nOutLen = new int[10];
        int nInbufLen = 100;
        byte[] lParam = new byte[nInbufLen];
        int nOutbufLen = 1024;
        byte[] szOutInfo =  new byte[nOutbufLen];

        try {
            // Keys shorter than 16 bytes are rejected with -2 before any native call. Longer keys
            // are accepted, but only their first 16 bytes are sent. A null key throws at
            // akey.length, and the catch turns that into -1.
            if(akey.length <16)
            {
                LogUtils.error("write_data length error");
                return -2;
            }
            System.arraycopy(akey,0, lParam,0, 16);
            nRet = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_AUTH, 16, lParam, nOutLen, szOutInfo);
            if (nRet != 0) {
                LogUtils.error("ulc_auth_key error,ret = " + nRet);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }

        // The native result is mapped the same way as in writeBlock: 0 stays 0, -7 becomes -4, -6
        // becomes -2, and anything else becomes -1; for example, a native -3 returns -1.
        if (0 == nRet) {
            return 0;
        } else if (-7 == nRet) {
            return -4;
        }
        else if (-6 == nRet) {
            return -2;
        }
        else {
            return -1;
        }
    }


    @Override
    public byte[] readBlock(byte address){
        int nRet = -1;
        int[] nOutLen = new int[10];
        int nInbufLen = 100;
        byte[] lParam = new byte[nInbufLen];
        int nOutbufLen = 1024;
        byte[] szOutInfo =  new byte[nOutbufLen];

        try {

            // Only the address byte is sent, because the length argument is 1.
            lParam[0] = address;
            nRet = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_READ_BLOCK, 1, lParam, nOutLen, szOutInfo);
            if (nRet != 0) {
                LogUtils.error("ulc_read_block error,ret = " + nRet);
                return null;
            } else {
                LogUtils.debug("read data len:{}",nOutLen[0]);
                // The reply is trimmed to the count reported in nOutLen[0], so a 16-byte reply
                // gives a 16-byte array instead of the whole 1024-byte buffer.
                byte[] buffer = new byte[nOutLen[0]];
                System.arraycopy(szOutInfo,0,buffer,0,nOutLen[0]);
                return buffer;
            }



        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int writeBlock(byte nBlockNo, byte[] aData) {
        int nRet = -1;
        int[] nOutLen = new int[10];
        int nInbufLen = 100;
        byte[] lParam = new byte[nInbufLen];
        int nOutbufLen = 1024;
        byte[] szOutInfo =  new byte[nOutbufLen];

        try {
            lParam[0] = nBlockNo;
            // Data shorter than 4 bytes returns -2. Any bytes past the fourth are ignored.
            if(aData.length < 4)
            {
                LogUtils.error("write_data length error");
                return -2;
            }
            // Here the four data bytes travel in szOutInfo, with their length preset in
            // nOutLen[0], while lParam carries only the block number.
            nOutLen[0] = 4;

            System.arraycopy(aData,0,szOutInfo,0, 4);
            nRet = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_WRITE_BLOCK, 1, lParam, nOutLen, szOutInfo);
            if (nRet != 0) {
                LogUtils.error("ulc_write_block error,ret = " + nRet);
            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }

        if (0 == nRet) {
            return 0;
        } else if (-7 == nRet) {
            return -4;
        }
        else if (-6 == nRet) {
            return -2;
        }
        else {
            return -1;
        }
    }

    @Override
    public byte[] exchangeCmd(byte[] cmd) {
        int nRet = -1;
        int[] nOutLen = new int[10];
        int nInbufLen = 100;
        byte[] lParam = new byte[nInbufLen];
        int nOutbufLen = 1024;
        byte[] szOutInfo =  new byte[nOutbufLen];

        try {


            // A null cmd throws here and ends in the catch, which returns null.
            int len = cmd.length;

            // The input layout is the 4-byte length from ByteUtils.int2ByteArray followed by the
            // command, so a 5-byte command sends len+4 = 9 bytes. Because lParam holds 100 bytes,
            // a command longer than 96 bytes makes arraycopy throw, and the method returns null.
            System.arraycopy(ByteUtils.int2ByteArray(len),0,lParam,0, 4);
            System.arraycopy(cmd,0,lParam,4, len);

            LogUtils.debug("lParam:{}", ByteUtils.byteArray2HexString(lParam));

            nRet = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_EXCHANGE, len+4, lParam, nOutLen, szOutInfo);
            if (nRet != 0) {
                LogUtils.error("ulc_exchange_cmd error,ret = " + nRet);
                return null;
            } else {
                LogUtils.debug("exchange cmd len:{}",nOutLen[0]);
                // As in readBlock, only the nOutLen[0] bytes the native call reports are returned.
                byte[] buffer = new byte[nOutLen[0]];
                System.arraycopy(szOutInfo,0,buffer,0,nOutLen[0]);
                return buffer;
            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

        return null;
    }
}
