package com.jalbetix.ota.util;

/**
 * Values to bytes, little-endian as AWDataReader reads them.
 */
public class BitConverter {
    public static byte[] GetBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }
}
