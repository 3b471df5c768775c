/*
 * Copies bytes, in order, between a byte array and a List of boxed Bytes, so a byte sequence can
 * be built piece by piece.
 */
package com.jalbetix.ota.util;

import java.util.List;

public class Utils {
    public static void append(List<Byte> list, byte[] bytes) {
        for (byte b : bytes) {
            list.add(b);
        }
    }

    public static byte[] toArray(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }
}
