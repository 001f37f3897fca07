/*
 * Maps PIN pad key indexes between the caller's numbering and the device's real slots, detects
 * whether the firmware supports the newer key interface, parses TLV replies from device commands,
 * and turns key codes into ASCII key values. Single-length keys keep their index, while
 * double-length keys live in a higher range: master keys from 0x66 and work keys from 0x80.
 * getRealIndex and getKeyLengthByRealIndex work in opposite directions across that split. All
 * members are static and share no mutable state.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import android.os.Build;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * pinPad 模块 功能类
 */

public class PinPadUtils {
    // 密钥类型
    public static final int KEY_TYPE_MKEY = 0; // 主密钥
    public static final int KEY_TYPE_WKEY = 1; // 工作密钥

    // 密钥 index
    // mkey
    public static final int MKEY_INDEX_SINGLE_HEAD = 0x00; // 单倍包头索引
    public static final int MKEY_INDEX_SINGLE_END = 0x65; // 单倍包尾索引
    public static final int MKEY_INDEX_DOUBLE_HEAD = 0x66; // 双倍包头索引
    public static final int MKEY_INDEX_DOUBLE_END = 0xCB; // 双倍包尾索引
    // wkey
    public static final int WKEY_INDEX_SINGLE_HEAD = 0x00; // 单倍包头索引
    public static final int WKEY_INDEX_SINGLE_END = 0x7F; // 单倍包尾索引
    public static final int WKEY_INDEX_DOUBLE_HEAD = 0x80; // 双倍包头索引
    public static final int WKEY_INDEX_DOUBLE_END = 0xFF; // 双倍包尾索引
    // tmp, 临时存放工作密钥索引, TDK、TPK、TAK，二次写入工作密钥时使用
    public static final int WKEY_INDEX_TMP = 0x7F;

     //方式1：tpk_index=mkey_index*4+1, tdk_index=mkey_index*4+2, tak_index=mkey_index*4+0
    public static final int TPK_INDEX_OFFSET = 1;  // tpk索引偏移
    public static final int TDK_INDEX_OFFSET = 2;  // tdk索引偏移
    public static final int TAK_INDEX_OFFSET = 0;  // tak索引偏移

    //方式2：tek_index=mkey_index*4+3
    public static final int TEK_INDEX_OFFSET = 3;  // tek索引偏移

    // 密钥长度
    public static final int KEY_LENGTH_SINGLE = 0; // 单倍
    public static final int KEY_LENGTH_DOUBLE = 1; // 双倍

    private static final int MKEY_EXTERNAL_MAX_INDEX_OLD = 20;
    private static final int MKEY_EXTERNAL_MAX_INDEX_NEW = 100;

    /**
     * Computed once at class initialisation by calling isSupportNewInterface, so loading this
     * class queries the device model and firmware; the result is 100 on newer firmware and 20
     * otherwise.
     */
    public static final int MKEY_EXTERNAL_MAX_INDEX = (isSupportNewInterface() ? MKEY_EXTERNAL_MAX_INDEX_NEW : MKEY_EXTERNAL_MAX_INDEX_OLD);

    public static final int EACH_WKEY_BLOCK_OF_MKEY = 4; //每块主密钥下的工作密钥数量

    public static final int PLAINKEY_INDEX_OFFSET = 80; //明文密钥索引偏移

    //通过输入索引、密钥类型和密钥长度获取实际索引
    static int getRealIndex(int iKeyType, int iKeyLength, int iIndex){
        // Single-length indexes are returned unchanged. For double length the head of the range is
        // added: master key 3 becomes 0x66 + 3 = 0x69, and work key 3 becomes 0x80 + 3 = 0x83.
        int ret = iIndex;
        if(iKeyType == KEY_TYPE_MKEY){
            if(iKeyLength == KEY_LENGTH_DOUBLE){
                ret = MKEY_INDEX_DOUBLE_HEAD + iIndex;
            }
        }
        else{
            if(iKeyLength == KEY_LENGTH_DOUBLE){
                ret = WKEY_INDEX_DOUBLE_HEAD + iIndex;
            }
        }

        LogUtils.debug("getRealIndex keyType is {},keyLength is {},in index = {},out index = {}",
                (iKeyType == KEY_TYPE_MKEY) ? "mkey" : "wkey",
                (iKeyLength == KEY_LENGTH_SINGLE) ? "DES" : "3DES",
                iIndex, ret);

        return ret;
    }

    //通过实际索引获取密钥长度
    static int getKeyLengthByRealIndex(int iKeyType, int iIndex){
        LogUtils.debug("getKeyLength keyType is {},in realIndex = {}", (iKeyType == KEY_TYPE_MKEY) ? "mkey" : "wkey", iIndex);
        // Any real index at or above the head of the double range is double length, so 0x69 for a
        // master key or 0x83 for a work key gives KEY_LENGTH_DOUBLE, while 0x10 gives single.
        if(iKeyType == KEY_TYPE_MKEY){
            if(iIndex >= MKEY_INDEX_DOUBLE_HEAD)
                return KEY_LENGTH_DOUBLE;
        }
        else{
            if(iIndex >= WKEY_INDEX_DOUBLE_HEAD)
                return KEY_LENGTH_DOUBLE;
        }

        LogUtils.debug("getKeyLength keyType is {},in realIndex = {}", (iKeyType == KEY_TYPE_MKEY) ? "mkey" : "wkey", iIndex);
        return KEY_LENGTH_SINGLE;
    }

    public static boolean isSupportNewInterface(){
        int ret = -1;
        byte[] version = new byte[64];
        // The N3 model is accepted without querying the firmware.
        if (Build.MODEL.equalsIgnoreCase("N3")) {
            return true;
        }
        ret = Ddi.ddi_sys_get_firmwarever(version,2);

        if(ret == 0){
            // Only the first 17 bytes of the version string are used. The six characters at
            // offsets 8 to 13 are parsed as a decimal number and compared with 170306. Non-digit
            // characters there make Integer.parseInt throw, which is not caught here.
            byte[] firmware = new byte[17];
            System.arraycopy(version, 0, firmware, 0, 17);
            byte[] date = Arrays.copyOfRange(firmware, 8, 14);
            int iDate = Integer.parseInt(new String(date));

            if(iDate >= 170306)
                return true;
            else
                return false;
        }
        else{
            return false;
        }
    }

    /**
     * 解析deal cmd 返回的tlv格式的数据
     *
     * @return key:tag
     * value:value-string
     */
     static Map<Byte, String> parseDealCmdTlvData(byte[] bytes) {
        ByteBuffer byteBuffer; // byteBuffer是相关存储数据的流
        int status = 0;
        int rxLen = 0;
        byte[] tmp4rxLen;
        int pos = 0;
        int len;
        byte tag = 0;
        byte[] value;

        // Input is staged in a fixed 1024-byte buffer, so a larger array makes put throw
        // BufferOverflowException.
        byteBuffer = ByteBuffer.allocate(1024); // 分配空间
        byteBuffer.put(bytes);

        Map<Byte, String> map = new HashMap<>();

        tmp4rxLen = new byte[4];
        byteBuffer.flip();

        value = null;
        // A three-state machine reads one byte per pass. State 0 takes the tag, state 1 collects
        // two length bytes combined by ByteUtils.byte2int, and state 2 fills the value and stores
        // it as hex text. Example: the bytes 01 00 02 AB CD, with a length the helper reads as 2,
        // map tag 0x01 to the hex of AB CD. A repeated tag overwrites the earlier entry, and a
        // value cut short at the end of input is dropped.
        while (byteBuffer.hasRemaining()) {
            len = byteBuffer.get();

            switch (status) {
                case 0: // tag
                    tag = (byte) len;
                    status++;
                    pos = 0;
                    break;
                case 1: // len
                    tmp4rxLen[pos] = (byte) len;
                    pos++;
                    if (pos < 2) {
                        break;
                    }
                    rxLen = ByteUtils.byte2int(tmp4rxLen[0], tmp4rxLen[1]);
                    LogUtils.debug("rxLen = {}",rxLen );
                    status++;
                    value = new byte[rxLen];
                    pos = 0;
                    // An empty value has no bytes to read: it is kept and the next byte is a tag.
                    if (rxLen == 0) {
                        map.put(tag, "");
                        status = 0;
                    }
                    break;
                case 2: // value
                    if (value == null || value.length == 0) {
                        LogUtils.debug("value is null");
                        return map;
                    }
                    value[pos] = (byte) len;
                    pos++;
                    if (pos >= rxLen) {
                        String s = ByteUtils.byteArray2HexString(value);
                        map.put(tag, s);
                        status = 0;
                        pos = 0;
                        rxLen = 0;
                    }
                    break;
            }
        }
        return map;
    }

    // key转换 按键码转ASCII键值: 1~9为'1'~'9', 10为'*', 11为'0', 12为'#', 13为0x18, 14为0xFE, 15为0x0D, 其他为0x00
    public static byte keyCodeConvert(int keyCode) {
        byte byKey = 0x00;

        switch (keyCode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Codes 1 to 9 map to their digit character; for example, 7 gives '0' + 7, the
                // byte 0x37.
                byKey = (byte) ('0' + keyCode);
                break;
            case 10:
                byKey = (byte) '*';
                break;
            case 11:
                byKey = (byte) '0';
                break;
            case 12:
                byKey = (byte) '#';
                break;
            case 13:
                byKey = (byte) 0x18;
                break;
            case 14:
                byKey = (byte) 0xFE;
                break;
            case 15:
                byKey = (byte) 0x0D;
                break;
            default:
                byKey = 0x00;
                break;
        }
        return byKey;
    }
}
