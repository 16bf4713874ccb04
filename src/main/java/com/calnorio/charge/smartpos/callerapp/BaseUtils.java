/*
 * Renders byte arrays as upper-case hex for display or logging.
 */
package com.calnorio.charge.smartpos.callerapp;

public class BaseUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String byteArr2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The 0x0F mask after the shift drops the sign bits of a negative byte; for (byte)
            // 0xFF both indexes come out as 15, not negative.
            sb.append(HEX[(b >> 4) & 0x0F]);
            sb.append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
