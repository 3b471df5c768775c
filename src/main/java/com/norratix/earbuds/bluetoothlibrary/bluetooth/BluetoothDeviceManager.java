/*
 * Builds the frames for each command and writes them over BLE, one write call per frame, in list
 * order. The level, gain and tone values in those frames are read from bluetooth.Constants at
 * build time, so they must be staged there before setCommand or setCommandList is called. Only a
 * successful pure tone write posts SetHaPureToneGenerator, and a failed write is only logged. The
 * static tables give the output limit and the hearing threshold for the test frequency nearest to
 * the one asked for.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.content.Context;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SetHaPureToneGenerator;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends commands to the earbuds over their BLE link, each as one or more frames of the form
 * {0x00, 0x0A, 0x03, command, payload...}, in the order given. Also holds the earbuds' output
 * limits per frequency.
 */
public class BluetoothDeviceManager {
    private static final String TAG = "BluetoothDeviceManager";

    /**
     * Each of these bytes goes fourth in its frame, after the fixed three-byte header that frame
     * writes.
     */
    private static final byte CMD_GAIN_POINT = 0x01;
    private static final byte CMD_HA_LEVEL = (byte) 0xD1;
    private static final byte CMD_HA_SWITCH = (byte) 0xD3;
    private static final byte CMD_SURROUND = (byte) 0xD8;
    private static final byte CMD_TEST_MODE = (byte) 0xE0;
    private static final byte CMD_PURE_TONE = (byte) 0xE1;

    /**
     * Per test frequency: the most the earbuds put out (dB SPL) and the reference threshold of
     * normal hearing (RETSPL, dB SPL). Both earbuds have the same driver, so one table serves both.
     */
    private static final int[] FREQUENCIES = {125, 250, 500, 1000, 2000, 4000, 8000};
    /**
     * MAX_SOUND and RETSPL follow the row order of FREQUENCIES, so all three arrays must keep the
     * same length and order.
     */
    private static final int[] MAX_SOUND = {100, 105, 110, 110, 108, 105, 95};
    private static final int[] RETSPL = {45, 26, 12, 7, 9, 10, 13};

    private static BluetoothDeviceManager instance;

    private BluetoothDeviceManager() {
    }

    /**
     * One manager serves every screen; the flag is not used.
     */
    public static synchronized BluetoothDeviceManager getInstance(Context context, boolean flag) {
        if (instance == null) {
            instance = new BluetoothDeviceManager();
        }
        return instance;
    }

    public static int getMaxSound(short frequency, boolean isLeft) {
        // For example, 1200 Hz is nearest to the 1000 Hz row, so it gives 110.
        return MAX_SOUND[frequencyIndex(frequency)];
    }

    public static int getRETSPLLevel(short frequency) {
        return RETSPL[frequencyIndex(frequency)];
    }

    /** The table row of the test frequency nearest to the given one. */
    private static int frequencyIndex(short frequency) {
        // Starts at row 0 and moves only on a strictly smaller distance, so a frequency halfway
        // between two rows keeps the lower one: 750 Hz stays at 500 (index 2). Anything below 125
        // or above 8000 maps to the first or last row.
        int best = 0;
        for (int i = 1; i < FREQUENCIES.length; i++) {
            if (Math.abs(FREQUENCIES[i] - frequency) < Math.abs(FREQUENCIES[best] - frequency)) best = i;
        }
        return best;
    }

    public void setCommand(Device device, CommandType commandType) {
        Command command = new Command();
        command.device = device;
        command.commandType = commandType;
        List<Command> commands = new ArrayList<>();
        commands.add(command);
        setCommandList(commands);
    }

    public void setCommandList(List<Command> commands) {
        // Frames go out in list order, and within a command in the order frames builds them,
        // without waiting for any write callback in between.
        for (Command command : commands) {
            for (byte[] frame : frames(command.commandType)) {
                write(command, frame);
            }
        }
    }

    /**
     * Disconnects the device, or every device when it is null.
     */
    public void disconnectDevice(Device device) {
        if (device == null) {
            BleManager.getInstance().disconnectAllDevice();
        } else {
            BleManager.getInstance().disconnect(device.getBleDevice());
        }
    }

    private static byte[] frame(byte command, byte... payload) {
        // The four header and command bytes come before the payload, so a two-byte payload gives a
        // six-byte frame.
        byte[] frame = new byte[4 + payload.length];
        frame[0] = 0x00;
        frame[1] = 0x0A;
        frame[2] = 0x03;
        frame[3] = command;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        return frame;
    }

    private static List<byte[]> frames(CommandType commandType) {
        List<byte[]> frames = new ArrayList<>();
        // Level, gain and tone values are read from bluetooth.Constants at this moment, so
        // changing them later does not alter frames already built.
        switch (commandType) {
            case SET_HA_SWITCH_ON:
                frames.add(frame(CMD_HA_SWITCH, (byte) 0x00, (byte) 0x01));
                break;
            case SET_SURROUND_1:
                frames.add(frame(CMD_SURROUND, (byte) 0x00, (byte) 0x01));
                break;
            case SET_SURROUND_2:
                frames.add(frame(CMD_SURROUND, (byte) 0x00, (byte) 0x02));
                break;
            case SET_HA_LEVEL_INDEX:
                frames.add(frame(CMD_HA_LEVEL, Constants.haLevelLeft, Constants.haLevelRight));
                break;
            case SET_HA_USEREQ_GAIN:
                // Builds one frame per band for each side, left as side 0 and right as side 1,
                // with the band count taken from each array's own length. The default 16-band
                // arrays give 32 frames; for example, right band 3 with gain g becomes {00, 0A,
                // 03, 01, 01, 03, 3B, g}.
                byte[][] gains = {Constants.haUserGainLeft, Constants.haUserGainRight};
                for (int side = 0; side < gains.length; side++) {
                    for (int band = 0; band < gains[side].length; band++) {
                        frames.add(frame(CMD_GAIN_POINT, (byte) side, (byte) band, (byte) 0x3B, gains[side][band]));
                    }
                }
                break;
            case SET_HA_PURE_TONE_GENERATOR:
                // The frequency is sent high byte first, unlike BitConverter's little-endian
                // order: 1000 Hz (0x03E8) goes as 0x03, 0xE8, then 0x02.
                frames.add(frame(CMD_PURE_TONE, Constants.toneSide, Constants.toneLevel,
                        (byte) (Constants.toneFrequency >> 8), (byte) Constants.toneFrequency, (byte) 0x02));
                break;
            case STOP_HA_PURE_TONE_GENERATOR:
                frames.add(frame(CMD_TEST_MODE, (byte) 0x00, (byte) 0x00));
                break;
        }
        return frames;
    }

    private void write(Command command, byte[] frame) {
        // The full name selects the hearclarity GATT UUIDs, because the unqualified Constants in
        // this package is the staging class. A command without a device passes a null BleDevice.
        BleManager.getInstance().write(command.device == null ? null : command.device.getBleDevice(),
                String.valueOf(com.norratix.earbuds.hearclarity.Constants.SERVICE_UUID),
                String.valueOf(com.norratix.earbuds.hearclarity.Constants.WRITE_UUID), frame, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        if (command.commandType == CommandType.SET_HA_PURE_TONE_GENERATOR) {
                            EventBus.getDefault().post(new SetHaPureToneGenerator());
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        // A failure only logs; the remaining frames and commands are still
                        // written.
                        Log.d(TAG, command.commandType + " failed: " + exception.getDescription());
                    }
                });
    }
}
