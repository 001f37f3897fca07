/*
 * Wraps NTAG card commands over the native CardsJni bridge, with each public method building the
 * argument arrays for one native call and turning its result into a Java value. Most methods call
 * RFCmdIoctl with five arguments: a command code, an int array of numeric arguments such as a page
 * address, an input byte buffer and its length, a fixed-size output buffer, and a one-element
 * array that the native side fills with the output length. A return of 0x01 counts as success, and
 * the first outLen[0] bytes of the output buffer are then copied into an exactly sized array.
 * exchangeCmd instead sends raw bytes through sdkRFCmdPassThrought and uses its return value as
 * the received length. No method reads instance state, so each call stands alone.
 */
package com.dorvovan.oaf.apiv3.card.ntag;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;

public class NTAGCardHandlerImpl implements NTAGCardHandler {
    private Context mContext;
    /**
     * Command codes passed as the first RFCmdIoctl argument to select the operation.
     */
    private final static int NTAG_GET_VERSION = 0x01;
    private final static int NTAG_READ = 0x02;
    private final static int NTAG_FAST_READ = 0x03;
    private final static int NTAG_WRITE = 0x04;
    private final static int NTAG_COMPATIBILITY_WRITE = 0x05;
    private final static int NTAG_READ_CNT = 0x06;
    private final static int NTAG_PWD_AUTH = 0x08;
    private final static int NTAG_READ_SIG = 0x09;


    NTAGCardHandlerImpl(Context context) {
        mContext = context;
    }

    @Override
    public byte[] getCardVersion() {
        byte[] data;
        int ret;
        byte[] outBuffer = new byte[64];
        int outLen[] = new int[1];
        // The version request sends no argument bytes and an empty offset array, since it takes no
        // address.
        byte[] inBuffer = new byte[0];
        int inOffset[] = new int[0];

        ret = CardsJni.getInstance().RFCmdIoctl(NTAG_GET_VERSION, inOffset, inBuffer, 0, outBuffer, outLen);
        LogUtils.debug("getCardVersion RFCmdIoctl ret:{} outLen:{}", ret, outLen[0]);

        // Any return other than 0x01 yields null, so callers must null-check. A success with
        // outLen[0] of 0 gives an empty array, not null.
        if (ret == 0x01) {
            data = new byte[outLen[0]];
            System.arraycopy(outBuffer, 0, data, 0, outLen[0]);
            LogUtils.debug("version data:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public int authority(byte[] pwd) {
        int ret;
        byte[] outBuffer = new byte[128];
        int outLen[] = new int[1];
        int inOffset[] = new int[0];
        // pwd must be non-null because its length is read here. The password travels in the input
        // buffer, not in inOffset.
        ret = CardsJni.getInstance().RFCmdIoctl(NTAG_PWD_AUTH, inOffset, pwd, pwd.length, outBuffer, outLen);
        LogUtils.debug("authority RFCmdIoctl ret:{} outLen:{}", ret, outLen[0]);

        // The response is copied only to log it. Callers get just 0 for success or -1 for failure.
        if (ret == 0x01) {
            byte[] outData = new byte[outLen[0]];
            System.arraycopy(outBuffer, 0, outData, 0, outLen[0]);
            LogUtils.debug("authority data:{}", ByteUtils.byteArray2HexString(outData));
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public byte[] read(byte address) {
        LogUtils.debug("read address:{}", address);
        int ret;
        byte[] data;
        byte[] outBuffer = new byte[128];
        int outLen[] = new int[1];
        byte[] inBuffer = new byte[0];
        int inOffset[] = new int[1];
        // The byte is sign-extended when widened to int, so an address of (byte)0x90 is stored as
        // -112, not 144.
        inOffset[0] = address;
        ret = CardsJni.getInstance().RFCmdIoctl(NTAG_READ, inOffset, inBuffer, 0, outBuffer, outLen);
        LogUtils.debug("read RFCmdIoctl ret:{} outLen:{}", ret, outLen[0]);

        if (ret == 0x01) {
            data = new byte[outLen[0]];
            System.arraycopy(outBuffer, 0, data, 0, outLen[0]);
            LogUtils.debug("read data:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public byte[] fastRead(byte address, byte number) {
        LogUtils.debug("fastRead minAddress:{} maxAddress:{}", address, number);
        int ret;
        byte[] data;
        byte[] outBuffer = new byte[128];
        int outLen[] = new int[1];
        byte[] inBuffer = new byte[0];
        // This command takes two arguments: the start address in slot 0 and the number value in
        // slot 1. Both are sign-extended from byte, as in read.
        int inOffset[] = new int[2];
        inOffset[0] = address;
        inOffset[1] = number;
        ret = CardsJni.getInstance().RFCmdIoctl(NTAG_FAST_READ, inOffset, inBuffer, 0, outBuffer, outLen);
        LogUtils.debug("fastRead RFCmdIoctl ret:{} outLen:{}", ret, outLen[0]);

        if (ret == 0x01) {
            data = new byte[outLen[0]];
            System.arraycopy(outBuffer, 0, data, 0, outLen[0]);
            LogUtils.debug("fastRead data:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public int write(byte address, byte[] content, boolean compatibility) {
        LogUtils.debug("write address:{} writeData:{} isCompatibility:{}", address, ByteUtils.byteArray2HexString(content), compatibility);
        int ret;
        byte[] outBuffer = new byte[128];
        int outLen[] = new int[1];
        int inOffset[] = new int[1];

        inOffset[0] = address;
        // The flag only chooses between the two write command codes. Either way content goes in
        // the input buffer, and it must be non-null because its length is read.
        if (compatibility) {
            ret = CardsJni.getInstance().RFCmdIoctl(NTAG_COMPATIBILITY_WRITE, inOffset, content, content.length, outBuffer, outLen);
        } else {
            ret = CardsJni.getInstance().RFCmdIoctl(NTAG_WRITE, inOffset, content, content.length, outBuffer, outLen);
        }
        LogUtils.debug("write RFCmdIoctl ret:{} outLen:{}", ret, outLen[0]);

        if (ret == 0x01) {
            byte[] outData = new byte[outLen[0]];
            System.arraycopy(outBuffer, 0, outData, 0, outLen[0]);
            LogUtils.debug("write data:{}", ByteUtils.byteArray2HexString(outData));
            // As in authority, the response bytes are logged but not returned.
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public byte[] readCNT(byte address) {
        LogUtils.debug("readCNT address:{}", address);
        int ret;
        byte[] data;
        // The output buffer holds 64 bytes, half the 128 that read and fastRead allow. The address
        // is the only offset argument.
        byte[] outBuffer = new byte[64];
        int outLen[] = new int[1];
        byte[] inBuffer = new byte[0];
        int inOffset[] = new int[1];
        inOffset[0] = address;

        ret = CardsJni.getInstance().RFCmdIoctl(NTAG_READ_CNT, inOffset, inBuffer, 0, outBuffer, outLen);
        LogUtils.debug("readCNT RFCmdIoctl ret:{} outLen:{}", ret, outLen[0]);

        if (ret == 0x01) {
            data = new byte[outLen[0]];
            System.arraycopy(outBuffer, 0, data, 0, outLen[0]);
            LogUtils.debug("readCNT:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public byte[] readSIG() {
        LogUtils.debug("readSIG");
        int ret;
        byte[] data;
        byte[] outBuffer = new byte[64];
        int outLen[] = new int[1];
        byte[] inBuffer = new byte[0];
        // A one-element offset array left at 0 is sent here, unlike getCardVersion, which sends an
        // empty one.
        int inOffset[] = new int[1];

        ret = CardsJni.getInstance().RFCmdIoctl(NTAG_READ_SIG, inOffset, inBuffer, 0, outBuffer, outLen);
        LogUtils.debug("readSIG RFCmdIoctl ret:{} outLen:{}", ret, outLen[0]);

        if (ret == 0x01) {
            data = new byte[outLen[0]];
            System.arraycopy(outBuffer, 0, data, 0, outLen[0]);
            LogUtils.debug("readSIG:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public byte[] exchangeCmd(byte[] send) {
        LogUtils.debug("exchangeCmd send:{}", ByteUtils.byteArray2HexString(send));
        byte[] receiveBuffer = new byte[256];
        byte[] receive;
        // The last argument tells the native call that the receive buffer holds 256 bytes. The
        // return value is taken as the number of bytes received.
        int receiveLen = CardsJni.getInstance().sdkRFCmdPassThrought(0x01, send, send.length, receiveBuffer, 256);
        LogUtils.debug("exchangeCmd sdkRFCmdPassThrought ret:{} outLen:{}", receiveLen);

        // A zero and a negative return both yield null, so an empty reply cannot be told apart
        // from a failure.
        if (receiveLen > 0) {
            receive = new byte[receiveLen];
            System.arraycopy(receiveBuffer, 0, receive, 0, receiveLen);
            LogUtils.debug("exchangeCmd receive:{}", ByteUtils.byteArray2HexString(receive));
            return receive;
        } else {
            return null;
        }
    }
}
