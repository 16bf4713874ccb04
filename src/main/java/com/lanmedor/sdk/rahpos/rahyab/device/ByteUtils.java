/*
 * Formats byte arrays as upper-case hex text.
 */
package com.lanmedor.sdk.rahpos.rahyab.device;

import java.util.Locale;

public class ByteUtils {

    /**
     * Formats the whole array by passing its full length.
     */
    public static String bytesToString(byte[] bytes) {
        return bytesToString(bytes, bytes.length);
    }

    // The first length bytes as upper-case hex, two digits each, e.g. {0x04, (byte) 0xA1} gives "04A1".
    public static String bytesToString(byte[] bytes, int length) {
        StringBuilder builder = new StringBuilder();
        // length must not exceed bytes.length, or bytes[i] throws. The & 0xFF keeps a negative
        // byte at two digits, so (byte) 0xA1 prints "A1", not a sign-extended value.
        for (int i = 0; i < length; i++)
            builder.append(String.format(Locale.ENGLISH, "%02X", bytes[i] & 0xFF));
        return builder.toString();
    }
}
