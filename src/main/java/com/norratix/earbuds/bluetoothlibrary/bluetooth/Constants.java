package com.norratix.earbuds.bluetoothlibrary.bluetooth;

/**
 * The values that the next level, gain and tone commands carry. A command holds only its device
 * and type, so its values are staged here before it is handed to BluetoothDeviceManager.
 */
public class Constants {
    static byte haLevelLeft;
    static byte haLevelRight;
    static byte[] haUserGainLeft = new byte[16];
    static byte[] haUserGainRight = new byte[16];
    static byte toneSide;
    static byte toneLevel;
    static short toneFrequency;

    public static void SetHALevel(byte left, byte right) {
        haLevelLeft = left;
        haLevelRight = right;
    }

    public static void SetHaUserGainLeft(byte[] gains) {
        haUserGainLeft = gains;
    }

    public static void SetHaUserGainRight(byte[] gains) {
        haUserGainRight = gains;
    }

    /**
     * The pure tone to play: side 0 is left, level in dB, frequency in Hz.
     */
    public static void SetHaPureTone(byte side, byte level, short frequency) {
        toneSide = side;
        toneLevel = level;
        toneFrequency = frequency;
    }
}
