/*
 * Nothing happens until the apply button is pressed: the click subscribes this screen, asks
 * HearingTestResultOperator for the stored result and unsubscribes again, so onTestResultFound
 * does all the work. It runs both ears' value lists through the native EQ wrapper, puts the two
 * levels and each ear's 16 gains into Constants, sends the level-index command before the
 * user-gain command, and then replaces itself with the result screen, passing on the device and
 * the app type.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.database.HearingTestResultOperator;
import com.norratix.earbuds.hearclarity.events.OnTestResultFoundEvent;
import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;
import com.norratix.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Applies the newest hearing test to the earbuds: each ear's level and user gains are computed from
 * its result and sent, then the result screen opens as "audiogram applied".
 */
public class ResultApplyActivity extends BaseActivity {
    private static final String TAG = ResultApplyActivity.class.getSimpleName();
    /**
     * The level thresholds and the test frequencies, as HearTestAdjustActivity passes them.
     */
    private static final int[] LEVELS = {15, 18, 23, 28, 29};
    /**
     * Hz, the same seven values in the same order as SoundFrequencyChanel, so the i-th stored
     * value of an ear lines up with the i-th frequency.
     */
    private static final int[] FREQUENCIES = {125, 250, 500, 1000, 2000, 4000, 8000};
    private int appType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------ResultApplyActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_result_apply);
        // Kept only to hand on to the result screen; 0 when the opener sent no app type.
        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());
        TextView testDate = findViewById(R.id.test_date);
        testDate.setText(getIntent().getCharSequenceExtra("key_test_date"));
        // Registered for its own query only: the answer comes on the main thread within the call,
        // so the query of the result screen it opens never reaches this screen.
        findViewById(R.id.apply_button).setOnClickListener(v -> {
            EventBus.getDefault().register(this);
            new HearingTestResultOperator().queryTestResult();
            EventBus.getDefault().unregister(this);
        });
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------ResultApplyActivity.onDestroy----------------------------------");
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestResultFound(OnTestResultFoundEvent event) {
        HearingTestResult result = event.hearingTestResult;
        // A missing result sends nothing and leaves this screen open, so the button can be pressed
        // again.
        if (result == null) {
            return;
        }
        int[] left = levelAndGains(result.leftResult);
        int[] right = levelAndGains(result.rightResult);
        // Both ears' levels go in one call, each cut to a byte; all values are put into Constants
        // before either command is sent, the same order HATonePlayer keeps for its tones.
        Constants.SetHALevel((byte) left[0], (byte) right[0]);
        Constants.SetHaUserGainLeft(gains(left));
        Constants.SetHaUserGainRight(gains(right));
        BluetoothDeviceManager deviceManager = BluetoothDeviceManager.getInstance(this, false);
        // Level index first, then the user gains, both to the device this screen was opened with.
        deviceManager.setCommand(device, CommandType.SET_HA_LEVEL_INDEX);
        deviceManager.setCommand(device, CommandType.SET_HA_USEREQ_GAIN);

        Intent intent = new Intent(this, HearingTestResultActivity.class);
        intent.putExtra("key_device_info", device);
        intent.putExtra("key_app_type", appType);
        intent.putExtra("key_audiogram_type", 1);
        startActivity(intent);
        // Finishing means Back from the result screen does not return here to apply a second time.
        finish();
    }

    private static int[] levelAndGains(List<Integer> values) {
        // One float per stored Integer, in stored order; an empty list gives an empty array and a
        // count of 0.
        float[] userValues = new float[values.size()];
        for (int i = 0; i < userValues.length; i++) {
            userValues[i] = values.get(i);
        }
        return new EqUtilityWrapper().equtils_awHaCalculateLevelAndUserGains(LEVELS, LEVELS.length,
                FREQUENCIES, FREQUENCIES.length, userValues, userValues.length);
    }

    /**
     * The 16 gains after the level, each cut to a byte.
     */
    private static byte[] gains(int[] levelAndGains) {
        // Reads entries 1 to 16 of the wrapper's answer, so that answer needs at least 17 entries;
        // the byte cast keeps the low 8 bits, so a gain of 200 becomes -56 while -3 stays -3.
        byte[] gains = new byte[16];
        for (int i = 0; i < gains.length; i++) {
            gains[i] = (byte) levelAndGains[i + 1];
        }
        return gains;
    }
}
