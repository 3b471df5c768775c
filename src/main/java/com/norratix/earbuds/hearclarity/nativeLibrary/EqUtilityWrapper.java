package com.norratix.earbuds.hearclarity.nativeLibrary;

/**
 * JNI wrapper of the chip vendor's EQ library.
 */
public class EqUtilityWrapper {
    static {
        System.loadLibrary("equtils");
    }

    /**
     * Computes the hearing-aid level and the 16 user gains from the user's values per frequency.
     *
     * @return the level first, then the 16 gains
     */
    public native int[] equtils_awHaCalculateLevelAndUserGains(int[] levels, int levelCount, int[] frequencies,
                                                               int frequencyCount, float[] userValues, int userCount);
}
