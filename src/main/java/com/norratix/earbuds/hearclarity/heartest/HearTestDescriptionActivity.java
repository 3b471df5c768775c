/*
 * Shows the hearing-test intro screen and sends both of its actions to the noise detection screen
 * once the app may record from the microphone. onCreate reads the app type and device from the
 * launching intent, saves the current ringer mode and switches the phone to silent. onDestroy puts
 * the saved mode back. A tap on either the history sheet or the start button runs the same
 * permission check with a test type of 0 or 1. If RECORD_AUDIO is missing, a single reused dialog
 * asks first, and the permission library's grant callback carries on with the launch.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.HearTestAdjustActivity;
import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment;
import com.norratix.earbuds.hearclarity.helper.SilentModeHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class HearTestDescriptionActivity extends BaseActivity {
    private static final String TAG = HearTestDescriptionActivity.class.getSimpleName();
    /**
     * One dialog instance serves every permission prompt, and showPermissionDialog checks isAdded
     * on it, so a second tap while it is showing does nothing.
     */
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    private int appType;
    /**
     * Stays RINGER_MODE_NORMAL if reading the current mode throws, and onDestroy then restores
     * normal mode.
     */
    private int ringerMode = AudioManager.RINGER_MODE_NORMAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------HearTestDescriptionActivity.onCreate----------------------------------");

        setContentView(R.layout.activity_hear_test_new);

        // Defaults to 0 when the extra is absent, and is only passed along to the next screen.
        appType = getIntent().getIntExtra("key_app_type", 0);
        getDevice(getIntent());

        View historySheet = findViewById(R.id.history_sheet);
        View startButton = findViewById(R.id.btn_start);

        // The history sheet asks for test type 0 and the start button for type 1. The value
        // reaches the next screen as key_selected_hearing_test_type.
        historySheet.setOnClickListener(view -> checkPermissionsAndJumpTest(0));
        startButton.setOnClickListener(view -> checkPermissionsAndJumpTest(1));
        // Silent mode holds while this screen exists; onDestroy brings back the mode it replaced.
        // Any exception is dropped so that failing to change the ringer mode never blocks the
        // screen.
        try {
            // The mode is read before silencing, otherwise the saved value would already be
            // silent.
            ringerMode = ((AudioManager) getSystemService(AUDIO_SERVICE)).getRingerMode();
            SilentModeHelper.setSilentMode(this);
        } catch (Exception e) {
        }

        // Set onClickListener for the back button
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish(); // Close this activity and return to the previous screen
        });
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------HearTestDescriptionActivity.onDestroy----------------------------------");
        super.onDestroy();
        try {
            // The earlier mode is restored after super.onDestroy. Failures are ignored, as in
            // onCreate.
            SilentModeHelper.setRingerMode(this, ringerMode);
        } catch (Exception e) {
        }
    }

    private void launchNoiseDetectionActivity(int testType) {
        Intent intent = new Intent(this, NoiseDetectionActivity.class);
        intent.putExtra("key_device_info", device);
        intent.putExtra("key_selected_hearing_test_type", testType);
        intent.putExtra("key_app_type", appType);
        // Opens the noise detection screen with the device, test type and app type, keeping this
        // screen on the back stack.
        startActivityForResult(intent, ACTIVITY_RESULT);
    }

    private void launchHearTestAdjustActivity() {
        Intent intent = new Intent(this, HearTestAdjustActivity.class);
        intent.putExtra("key_device_info", device);
        intent.putExtra("key_app_type", appType);
        startActivityForResult(intent, ACTIVITY_RESULT);
    }

    private void launchAudiogramInputPage() {
        Intent intent = new Intent(this, HearingInputActivity.class);
        intent.putExtra("key_device_info", device);
        startActivity(intent);
    }

    /**
     * Perform a hearing test given the type, asking for the microphone permission first if needed
     *
     * @param type hearing test type passed on to the noise detection screen
     */
    private void checkPermissionsAndJumpTest(int type) {
        // check permission
        if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            launchNoiseDetectionActivity(type);
        } else {
            this.showPermissionDialog(
                    getString(R.string.mic_permission_prompt),
                    new MsgDialogFragment.OnDialogClick() {
                        @Override
                        public void onConfirm() {
                            // Confirming the dialog hands over to the system permission request.
                            XXPermissions.with(HearTestDescriptionActivity.this)
                                    .permission(Manifest.permission.RECORD_AUDIO)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            // if permissions are granted, perform hearing test
                                            if (allGranted) {
                                                launchNoiseDetectionActivity(type);
                                            }
                                        }
                                    });
                        }

                        // Cancel leaves the user on this screen with nothing launched, and a later
                        // tap asks again.
                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    private void showPermissionDialog(String msg, MsgDialogFragment.OnDialogClick onDialogClick) {
        // Guards against adding the same fragment twice, which FragmentManager rejects with an
        // exception.
        if (msgDialogFragment.isAdded()) {
            return;
        }

        // Each call sets every field again, so the text and callback of an earlier prompt never
        // carry over.
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.tips));
        msgDialogFragment.setMsg(msg);
        msgDialogFragment.setOnDialogClick(onDialogClick);

        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

}
