/*
 * Provides manual hearing adjustment for two ears and applies the result to the earbuds. Seven
 * sliders are shared by both ears; the side field picks whether a released slider writes into
 * leftData or rightData, and the on/off buttons switch side and reload the sliders from that ear's
 * array. Saving requires a non-zero value in each array. It then stores both arrays through
 * HearingTestOperator and turns each ear's values into a level and 16 gains with the native
 * EqUtilityWrapper. Those values go into the Bluetooth library's Constants, two commands are
 * queued, and the hearing result screen opens in place of this one.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.hearclarity.database.HearingTestResultOperator;
import com.norratix.earbuds.hearclarity.databinding.ActivityHearDataNewBinding;
import com.norratix.earbuds.hearclarity.heartest.HearingTestOperator;
import com.norratix.earbuds.hearclarity.heartest.HearingTestResultActivity;
import com.norratix.earbuds.hearclarity.helper.Utility;
import com.norratix.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HearTestAdjustActivity extends BaseActivity {
    private static final String TAG = "HearTestAdjustActivity";
    private ActivityHearDataNewBinding binding;
    private HearingTestOperator hearingTestOperator = new HearingTestOperator();
    private HearingTestResultOperator resultOperator = new HearingTestResultOperator();
    /**
     * Selects the ear the sliders edit: 0 means leftData (set by btnOff and the starting value)
     * and 1 means rightData (set by btnOn).
     */
    private int side = 0;
    /**
     * Holds one value per slider, index 0 to 6, in the same order as the seven frequencies in
     * applyData. Both arrays start at all zeros because nothing in onCreate loads earlier results.
     */
    private int[] leftData = new int[7];
    private int[] rightData = new int[7];

    /**
     * Read from the "key_app_type" extra with a default of 0 and only passed on to the result
     * screen.
     */
    private int appType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityHearDataNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getDevice(getIntent());
        appType = getIntent().getIntExtra("key_app_type", 0);
        EventBus.getDefault().register(this);
        Log.d(TAG, "leftData: " + Arrays.toString(leftData));
        Log.d(TAG, "rightData: " + Arrays.toString(rightData));
        // The sliders and labels start on the left ear's values, which matches side = 0.
        binding.seekbar1.setProgress(leftData[0]);
        binding.seekbar2.setProgress(leftData[1]);
        binding.seekbar3.setProgress(leftData[2]);
        binding.seekbar4.setProgress(leftData[3]);
        binding.seekbar5.setProgress(leftData[4]);
        binding.seekbar6.setProgress(leftData[5]);
        binding.seekbar7.setProgress(leftData[6]);

        binding.tvSeekbar1.setText(String.valueOf(leftData[0]));
        binding.tvSeekbar2.setText(String.valueOf(leftData[1]));
        binding.tvSeekbar3.setText(String.valueOf(leftData[2]));
        binding.tvSeekbar4.setText(String.valueOf(leftData[3]));
        binding.tvSeekbar5.setText(String.valueOf(leftData[4]));
        binding.tvSeekbar6.setText(String.valueOf(leftData[5]));
        binding.tvSeekbar7.setText(String.valueOf(leftData[6]));

        binding.ivBack.setOnClickListener(view -> {
            finish();
        });


        // Only save once both sides have at least one non-zero value
        binding.btnSave.setOnClickListener(view -> {

            boolean hasLeft = false;
            for (int i : leftData) {
                if (i != 0) {
                    hasLeft = true;
                    break;
                }
            }
            boolean hasRight = false;
            for (int j : rightData) {
                if (j != 0) {
                    hasRight = true;
                    break;
                }
            }
            // Runs only when both ears have a value. For example, if every entry in leftData is 0,
            // a tap does nothing and shows no message. The order of calls is save, then push to
            // the device, then leave.
            if (hasLeft && hasRight) {
                saveData();
                applyData();
                gotoHearingTestResult();
            }
        });

        // Each of the seven listeners follows one pattern. onRangeChanged updates only the label,
        // rounding live (12.6 shows as "13"). The array is written in onStopTrackingTouch, so the
        // stored value is the slider position when the finger lifts.
        binding.seekbar1.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                binding.tvSeekbar1.setText(String.valueOf(Math.round(min)));

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The side value at release decides the array, so switching ears mid-drag is not
                // possible to observe here. The value is the left thumb's rounded progress.
                int progress = Math.round(view.getLeftSeekBar().getProgress());
                if (side == 0) {
                    leftData[0] = progress;
                } else {
                    rightData[0] = progress;
                }
            }
        });

        // Same as seekbar1, for index 1.
        binding.seekbar2.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                binding.tvSeekbar2.setText(String.valueOf(Math.round(min)));

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                int progress = Math.round(view.getLeftSeekBar().getProgress());
                if (side == 0) {
                    leftData[1] = progress;
                } else {
                    rightData[1] = progress;
                }
            }
        });

        // Same as seekbar1, for index 2.
        binding.seekbar3.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                binding.tvSeekbar3.setText(String.valueOf(Math.round(min)));

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                int progress = Math.round(view.getLeftSeekBar().getProgress());
                if (side == 0) {
                    leftData[2] = progress;
                } else {
                    rightData[2] = progress;
                }
            }
        });

        // Same as seekbar1, for index 3.
        binding.seekbar4.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                binding.tvSeekbar4.setText(String.valueOf(Math.round(min)));

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                int progress = Math.round(view.getLeftSeekBar().getProgress());
                if (side == 0) {
                    leftData[3] = progress;
                } else {
                    rightData[3] = progress;
                }
            }
        });

        // Same as seekbar1, for index 4.
        binding.seekbar5.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                binding.tvSeekbar5.setText(String.valueOf(Math.round(min)));

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                int progress = Math.round(view.getLeftSeekBar().getProgress());
                if (side == 0) {
                    leftData[4] = progress;
                } else {
                    rightData[4] = progress;
                }
            }
        });

        // Same as seekbar1, for index 5.
        binding.seekbar6.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                binding.tvSeekbar6.setText(String.valueOf(Math.round(min)));

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                int progress = Math.round(view.getLeftSeekBar().getProgress());
                if (side == 0) {
                    leftData[5] = progress;
                } else {
                    rightData[5] = progress;
                }
            }
        });


        // Same as seekbar1, for index 6, the last of the seven frequencies.
        binding.seekbar7.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                binding.tvSeekbar7.setText(String.valueOf(Math.round(min)));

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                int progress = Math.round(view.getLeftSeekBar().getProgress());
                if (side == 0) {
                    leftData[6] = progress;
                } else {
                    rightData[6] = progress;
                }
            }
        });


        // Switches to the right ear: highlights this button, clears the other, sets side to 1 and
        // shows rightData. Each ear keeps its own array, so switching back and forth loses no
        // edits.
        binding.btnOn.setOnClickListener(view -> {
            binding.btnOn.setBackgroundResource(R.drawable.bg_button6);
            binding.btnOff.setBackground(null);
            side = 1;
            binding.seekbar1.setProgress(rightData[0]);
            binding.seekbar2.setProgress(rightData[1]);
            binding.seekbar3.setProgress(rightData[2]);
            binding.seekbar4.setProgress(rightData[3]);
            binding.seekbar5.setProgress(rightData[4]);
            binding.seekbar6.setProgress(rightData[5]);
            binding.seekbar7.setProgress(rightData[6]);
            binding.tvSeekbar1.setText(String.valueOf(rightData[0]));
            binding.tvSeekbar2.setText(String.valueOf(rightData[1]));
            binding.tvSeekbar3.setText(String.valueOf(rightData[2]));
            binding.tvSeekbar4.setText(String.valueOf(rightData[3]));
            binding.tvSeekbar5.setText(String.valueOf(rightData[4]));
            binding.tvSeekbar6.setText(String.valueOf(rightData[5]));
            binding.tvSeekbar7.setText(String.valueOf(rightData[6]));

        });

        // Mirrors btnOn for the left ear, showing leftData and setting side back to 0.
        binding.btnOff.setOnClickListener(view -> {
            binding.btnOff.setBackgroundResource(R.drawable.bg_button6);
            binding.btnOn.setBackground(null);
            side = 0;
            binding.seekbar1.setProgress(leftData[0]);
            binding.seekbar2.setProgress(leftData[1]);
            binding.seekbar3.setProgress(leftData[2]);
            binding.seekbar4.setProgress(leftData[3]);
            binding.seekbar5.setProgress(leftData[4]);
            binding.seekbar6.setProgress(leftData[5]);
            binding.seekbar7.setProgress(leftData[6]);
            binding.tvSeekbar1.setText(String.valueOf(leftData[0]));
            binding.tvSeekbar2.setText(String.valueOf(leftData[1]));
            binding.tvSeekbar3.setText(String.valueOf(leftData[2]));
            binding.tvSeekbar4.setText(String.valueOf(leftData[3]));
            binding.tvSeekbar5.setText(String.valueOf(leftData[4]));
            binding.tvSeekbar6.setText(String.valueOf(leftData[5]));
            binding.tvSeekbar7.setText(String.valueOf(leftData[6]));
        });


    }

    /**
     * Copies each int array into an ArrayList<Integer> for saveTestResultToRealm, passing left
     * first, then right.
     */
    private void saveData() {
        ArrayList<Integer> leftValues = new ArrayList<>();
        for (int i : leftData) {
            leftValues.add(i);
        }
        ArrayList<Integer> rightValues = new ArrayList<>();
        for (int i : rightData) {
            rightValues.add(i);
        }
        hearingTestOperator.saveTestResultToRealm(leftValues, rightValues);
    }

    private void applyData() {
        Log.d(TAG, "leftData " + Arrays.toString(leftData));
        Log.d(TAG, "rightData " + Arrays.toString(rightData));

        // Both ears use the same five levels and seven frequencies. The frequency count matches
        // the seven slider values passed as gains with length 7.
        int[] levels = new int[]{15, 18, 23, 28, 29};
        int[] frequencies = new int[]{125, 250, 500, 1000, 2000, 4000, 8000};
        EqUtilityWrapper eqUtility = new EqUtilityWrapper();
        // The native call returns the level at index 0 and the gains after it, as the existing
        // comment says. The loops below read 16 gains, so each returned array needs at least 17
        // elements or indexing throws.
        int[] gain_l = eqUtility.equtils_awHaCalculateLevelAndUserGains(levels, levels.length, frequencies, frequencies.length, getGains(leftData), leftData.length);
        int[] gain_r = eqUtility.equtils_awHaCalculateLevelAndUserGains(levels, levels.length, frequencies, frequencies.length, getGains(rightData), rightData.length);
        // First element is the level, the rest are the user gains
        int level_l = gain_l[0];
        int level_r = gain_r[0];

        Log.d(TAG, "level_l=" + level_l);
        Log.d(TAG, "level_r=" + level_r);


        // Drops index 0, so a 17-element result becomes the 16 user gains.
        int[] result_gain_l = Arrays.copyOfRange(gain_l, 1, gain_l.length);
        int[] result_gain_r = Arrays.copyOfRange(gain_r, 1, gain_r.length);

        Log.d(TAG, "gain_l=" + Utility.toStr(result_gain_l));
        Log.d(TAG, "gain_l.length=" + result_gain_l.length);

        Log.d(TAG, "gain_r=" + Utility.toStr(result_gain_r));
        Log.d(TAG, "gain_r.length=" + result_gain_r.length);


        byte[] userGainLeft = new byte[16];
        byte[] userGainRight = new byte[16];
        for (int i = 0; i < 16; i++) {
            // The byte cast keeps the low 8 bits. A gain of 12 stays 12, while 200 would become
            // -56, so only values from -128 to 127 arrive unchanged.
            userGainLeft[i] = (byte) result_gain_l[i];
        }
        for (int i = 0; i < 16; i++) {
            userGainRight[i] = (byte) result_gain_r[i];
        }
        // Level and gains are stored here before the commands are queued. The Command objects
        // below carry only a device and a type, with no payload.
        com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants.SetHALevel((byte) level_l, (byte) level_r);
        com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants.SetHaUserGainLeft(userGainLeft);
        com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants.SetHaUserGainRight(userGainRight);

        List<Command> commands = new ArrayList<>();

        Command levelCommand = new Command();
        levelCommand.device = device;
        levelCommand.commandType = CommandType.SET_HA_LEVEL_INDEX;


        Command gainCommand = new Command();
        gainCommand.device = device;
        gainCommand.commandType = CommandType.SET_HA_USEREQ_GAIN;

        // Adding the level command before the gain command fixes their order in the list handed to
        // the manager.
        commands.add(levelCommand);
        commands.add(gainCommand);

        BluetoothDeviceManager bluetoothDeviceManager = BluetoothDeviceManager.getInstance(this, false);
        // Handing over the list is the last step. Nothing in this method waits for a reply before
        // gotoHearingTestResult runs.
        bluetoothDeviceManager.setCommandList(commands);


    }

    /**
     * Widens each int to float one-to-one. An empty input gives an empty array, and the length
     * stays 7 for these callers.
     */
    private float[] getGains(int[] data) {
        float[] gains = new float[data.length];
        for (int i = 0; i < data.length; i++) {
            gains[i] = data[i];
        }
        return gains;
    }


    private void gotoHearingTestResult() {
        // Posts the navigation to the UI thread. finish() removes this screen, so going back from
        // the result screen does not return to the sliders.
        runOnUiThread(() -> {
            Intent intent = new Intent(this, HearingTestResultActivity.class);
            intent.putExtra("key_device_info", device);
            intent.putExtra("key_app_type", appType);
            startActivity(intent);
            finish();
        });
    }
}
