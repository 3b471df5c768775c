package com.norratix.earbuds.hearclarity.utils;

public class ByteUtil {
    /**
     * Each byte as two hex digits, separated by spaces: {0x00, 0x0A} gives "00 0A".
     */
    public static String bytesToHexString(byte[] bytes) {
        return bytesToClearHexString(bytes).replaceAll("(..)(?!$)", "$1 ");
    }

    /**
     * Each byte as two hex digits, with nothing between them: {0x00, 0x0A} gives "000A".
     */
    public static String bytesToClearHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    public static byte[] mergeArrays(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }
}
