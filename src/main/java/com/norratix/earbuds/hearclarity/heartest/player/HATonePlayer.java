package com.norratix.earbuds.hearclarity.heartest.player;

import android.content.Context;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.heartest.SoundFrequencyChanel;

/**
 * Plays the test tones through the earbuds. BluetoothDeviceManager posts SetHaPureToneGenerator
 * once the earbuds accepted a tone.
 */
public class HATonePlayer {
    private final BluetoothDeviceManager deviceManager;

    public HATonePlayer(Context context) {
        deviceManager = BluetoothDeviceManager.getInstance(context, false);
    }

    /**
     * Plays the frequency at db in one ear: side 0 is left.
     */
    public void setVolumeFromDB(Device device, float db, SoundFrequencyChanel frequency, int side) {
        Constants.SetHaPureTone((byte) side, (byte) db, (short) frequency.getValue());
        deviceManager.setCommand(device, CommandType.SET_HA_PURE_TONE_GENERATOR);
    }

    public void stopPureTone(Device device) {
        deviceManager.setCommand(device, CommandType.STOP_HA_PURE_TONE_GENERATOR);
    }
}
