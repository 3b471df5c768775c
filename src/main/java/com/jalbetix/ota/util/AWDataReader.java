/*
 * Reads a record's fields from a stream one byte at a time, so a record that ends early raises
 * EOFException instead of yielding short data.
 */
package com.jalbetix.ota.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a record's fields in order; multi-byte values are little-endian.
 */
public class AWDataReader {
    private final InputStream input;

    public AWDataReader(InputStream input) {
        this.input = input;
    }

    public byte ReadByte() throws IOException {
        int value = input.read();
        if (value < 0) {
            throw new EOFException("Record ends early");
        }
        return (byte) value;
    }

    public byte[] ReadBytes(int count) throws IOException {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = ReadByte();
        }
        return bytes;
    }

    public short ReadInt16() throws IOException {
        int low = ReadByte() & 0xFF;
        int high = ReadByte() & 0xFF;
        // Bytes 0x34 then 0x12 give 0x1234; masking with 0xFF keeps a byte such as 0x80 from
        // sign-extending into the high bits.
        return (short) (low | (high << 8));
    }
}
