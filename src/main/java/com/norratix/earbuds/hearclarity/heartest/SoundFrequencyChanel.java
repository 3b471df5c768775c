package com.norratix.earbuds.hearclarity.heartest;

/**
 * The seven test frequencies, in test order.
 */
public enum SoundFrequencyChanel {
    Level1(125), Level2(250), Level3(500), Level4(1000), Level5(2000), Level6(4000), Level7(8000);

    private final int value;

    SoundFrequencyChanel(int value) {
        this.value = value;
    }

    /**
     * The frequency in Hz.
     */
    public int getValue() {
        return value;
    }
}
