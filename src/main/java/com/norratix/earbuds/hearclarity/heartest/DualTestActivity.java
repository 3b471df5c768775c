/*
 * Runs one ear's hearing test over seven sliders, slider0 to slider6, one per frequency level.
 * Tones play on the phone through ToneMediaPlayer, or on the earbuds through HATonePlayer when
 * key_app_type is 1. A slider takes input only after the player reports its tone ready. Moving it
 * sets currentDB and the tone volume; its okay button records currentDB for the side and advances
 * the level. The left run passes its results to a new instance for the right ear, which saves both
 * lists and opens the result screen on its own EventBus event.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SetHaPureToneGenerator;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.MyApplication;
import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.custom.CustomSlider;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.norratix.earbuds.hearclarity.events.OnSaveToRealmCompletedEvent;
import com.norratix.earbuds.hearclarity.heartest.player.HATonePlayer;
import com.norratix.earbuds.hearclarity.heartest.player.ToneMediaPlayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DualTestActivity extends BaseActivity {

    private static final String TAG = "DualTestActivity";

    /**
     * Slider view ids are looked up by resource name, this prefix followed by the index.
     */
    private static final String SLIDER = "slider";
    /**
     * This is a count, not an index: loops cover 0 to 6, and currentActiveSlider reaching 7 means
     * the ear is finished.
     */
    private static final int LAST_SLIDER_INDEX = 7;

    private static final String HEAR_CLARITY_DATA = "HEAR_CLARITY_DATA";
    private static final String HEARING_TEST_CORRECTION = "HEARING_TEST_CORRECTION";
    private static final String HEARING_TEST_DAC_GAIN = "HEARING_TEST_DAC_GAIN";
    private static final int DEFAULT_CORRECTION = 108;
    private static final int DEFAULT_DAC_GAIN = -20;

    private SharedPreferences sharedPreferences;
    private int audioCorrection = DEFAULT_CORRECTION;
    private int dacGain = DEFAULT_DAC_GAIN;
    private LinearLayout settingsPanel;
    private RelativeLayout nextButton;
    private TextView soundStatusText;
    private ToneMediaPlayer tonePlayer;
    private HearingTestOperator operator;
    private static final int DEFAULT_DB = 50;
    private static final int DB_STEP = 5;
    /**
     * The tone level in dB, reset to DEFAULT_DB for each new frequency.
     */
    private float currentDB = DEFAULT_DB;
    private SoundFrequencyChanel currentSoundFrequency = SoundFrequencyChanel.Level1;
    private ArrayList<Integer> leftDBResult;
    private ArrayList<Integer> rightDBResult;
    /**
     * 0 is the left ear; any other value is the right.
     */
    private int selectedSide = 0;
    /**
     * The slider that accepts input; listeners ignore callbacks whose index differs.
     */
    private int currentActiveSlider = 0;

    /**
     * Only enableSlider(int) sets this, so the mute and max buttons do nothing until the first
     * tone is ready.
     */
    private CustomSlider currentActiveSliderBar;
    private int appType = 0;
    private HATonePlayer haTonePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "----------------------------------DualTestActivity.onCreate----------------------------------");

        setContentView(R.layout.activity_dual_test);


        Intent intent = getIntent();
        // appType 1 selects the earbud player and orange styling; any other value uses the phone
        // player.
        appType = intent.getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());
        // Registration is needed for saveDB's completion event and the earbud ready event;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        CustomTitleBar.BackClickListener backClickListener = () -> {
            stopTonePlayer();
            finish();
        };
        customTitleBar.setBackButtonClickListener(backClickListener);

        //initialise input from intent
        selectedSide = intent.getIntExtra("key_hearing_test_side", 0);

        sharedPreferences = getSharedPreferences(HEAR_CLARITY_DATA, MODE_PRIVATE);
        leftDBResult = new ArrayList<>();
        rightDBResult = new ArrayList<>();
        operator = new HearingTestOperator();

        // A stored 0 counts as unset and keeps the default; any nonzero value replaces it.
        int loadedCorrection = sharedPreferences.getInt(HEARING_TEST_CORRECTION, 0);
        int loadedDacGain = sharedPreferences.getInt(HEARING_TEST_DAC_GAIN, 0);
        if (loadedCorrection != 0) {
            audioCorrection = loadedCorrection;
        }
        if (loadedDacGain != 0) {
            dacGain = loadedDacGain;
        }

        for (int sliderIndex = 0; sliderIndex < LAST_SLIDER_INDEX; sliderIndex++) {
            String sliderTag = SLIDER + sliderIndex;
            int resID = getResources().getIdentifier(sliderTag, "id", getPackageName());

            CustomSlider.CustomSliderListener customSliderListener = new CustomSlider.CustomSliderListener() {
                @Override
                public void onValueChange(float value, int index) {
                    Log.i(TAG, "onValueChange = " + value);
                    if (currentActiveSlider == index) {
                        // Slider positions map to 5 dB steps starting at 5: value 9 gives (9 + 1)
                        // * 5 = 50 dB, the default level.
                        currentDB = (value + 1) * DB_STEP;
                        if (tonePlayer != null) {
                            tonePlayer.setVolumeFromDB(currentDB, currentSoundFrequency, selectedSide);
                        } else if (haTonePlayer != null) {
                            boolean isLeft = selectedSide == 0;
                            int maxSound = BluetoothDeviceManager.getMaxSound((short) currentSoundFrequency.getValue(), isLeft);
                            int retspl = BluetoothDeviceManager.getRETSPLLevel((short) currentSoundFrequency.getValue());
                            // A positive dBFS is treated as overload for this frequency and ear.
                            int dBFS = (int) currentDB - maxSound + retspl;

                            Log.d(TAG, "maxSound = " + maxSound);
                            Log.d(TAG, "retspl = " + retspl);
                            Log.d(TAG, "dBFS = " + dBFS);

                            if (dBFS > 0) {//overload
                                // 需要将 slider 的值强制设置为对应的 值
                                int limit = (maxSound - retspl) / DB_STEP;
                                Log.d(TAG, "limit = " + limit);
                                // Worked case: maxSound 100 and retspl 20 give limit 16; (16 + 1)
                                // * 5 = 85 is not a multiple of 10, so limit becomes 15, the
                                // slider is capped at 14, and currentDB becomes 75, giving dBFS 75
                                // - 100 + 20 = -5.
                                if (((limit + 1) * DB_STEP) % 10 != 0) {
                                    limit -= 1;
                                }
                                if (limit >= 0) {
                                    // Slider value limit - 1 maps back to ((limit - 1) + 1) * 5 =
                                    // limit * 5 dB, matching the currentDB set below.
                                    currentActiveSliderBar.setSliderValue(limit - 1);// 更新通用Slider进度
                                    currentActiveSliderBar.setSliderValueTo(limit - 1);// 更新最大值
                                    currentDB = limit * DB_STEP;//更新db
                                }
                            }
                            // The level is sent whether or not it was capped; when limit is
                            // negative, the uncapped level goes through.
                            haTonePlayer.setVolumeFromDB(device, currentDB, currentSoundFrequency, selectedSide);
                        }
                    }
                }

                @Override
                public void onOkayClicked(int index, CustomSlider customSlider) {
                    // Only the active slider records; each result is the dB level at the moment
                    // okay is pressed, appended in frequency order.
                    if (currentActiveSlider == index) {
                        if (selectedSide == 0) {
                            leftDBResult.add((int) currentDB);
                        } else {
                            rightDBResult.add((int) currentDB);
                        }
                        customSlider.disableSlider();
                        advanceToNextChannel();
                    }
                    // After the seventh okay, currentActiveSlider is 7, which unlocks the next
                    // button.
                    if (currentActiveSlider == LAST_SLIDER_INDEX) {
                        nextButton.setAlpha(1);
                        nextButton.setEnabled(true);
                    }
                }
            };

            CustomSlider customSlider = findViewById(resID);
            customSlider.setIndex(sliderIndex);
            customSlider.setListener(customSliderListener);
            if (appType == 1) {
                customSlider.setColorToOrange();
            }
            if (sliderIndex == 0) {
                // Slider 0 starts enabled, but currentActiveSliderBar stays null until
                // enableSlider(int) runs.
                customSlider.enableSlider();
            }
        }

        settingsPanel = findViewById(R.id.hearing_test_settings);
        nextButton = findViewById(R.id.next_button);
        soundStatusText = findViewById(R.id.sound_status_text);

        TextView titleText = findViewById(R.id.title_text);
        TextView nextButtonText = findViewById(R.id.next_button_text);
        LinearLayout iconMute = findViewById(R.id.icon_mute);
        LinearLayout iconMax = findViewById(R.id.icon_max);

        // Mute and max move the active slider one step, 5 dB, down or up.
        iconMute.setOnClickListener(view -> {
            if (currentActiveSliderBar != null) {
                float value = currentActiveSliderBar.getSliderValue();
                currentActiveSliderBar.setSliderValue(value - 1);
            }
        });
        iconMax.setOnClickListener(view -> {
            if (currentActiveSliderBar != null) {
                float value = currentActiveSliderBar.getSliderValue();
                currentActiveSliderBar.setSliderValue(value + 1);
            }
        });

        if (selectedSide == 0) {
            // first side - left
            titleText.setText(getString(R.string.left_ear));
            titleText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            nextButtonText.setText(getString(R.string.continue_right_ear));
        } else {
            // second side - right
            // The right run takes the left results from the intent, replacing the empty list
            // created above.
            leftDBResult = intent.getIntegerArrayListExtra("key_left_test_result");

            titleText.setText(getString(R.string.right_ear));
            titleText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            nextButtonText.setText(getString(R.string.check_test_result));
        }

        // The left run continues to the right ear; the right run saves and waits for its own
        // completion event.
        nextButton.setOnClickListener(view -> {
            if (selectedSide == 0) {
                gotoRightHearingTest();
            } else {
                saveDB();
            }
        });

        // Next stays disabled and half transparent until all seven levels are recorded.
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.5f);
        settingsPanel.setVisibility(View.INVISIBLE);

        currentActiveSlider = 0;
        currentDB = DEFAULT_DB;
        if (appType == 1) {
            TextViewCompat.setTextAppearance(titleText, R.style.textOrangeMidLargeBold);
            TextViewCompat.setTextAppearance(soundStatusText, R.style.textOrangeMiddleBold);
            nextButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
            haTonePlayer = new HATonePlayer(this);
            // On the earbud path the slider is enabled when a SetHaPureToneGenerator event
            // arrives, not through a player listener.
            triggerFirstTone(currentDB);
        } else {
            // The phone plays the tones at half media volume; the result screen and the app's stop
            // bring the user's volume back.
            if (selectedSide == 0) {
                ((MyApplication) getApplication()).reduceVolumeToHalf();
            }
            tonePlayer = new ToneMediaPlayer(this);
            // Correction and DAC gain come from preferences or the defaults above.
            tonePlayer.setCorrectionAndDacGain(audioCorrection, dacGain);

            ToneMediaPlayer.ToneMediaPlayerListener listener = new ToneMediaPlayer.ToneMediaPlayerListener() {
                @Override
                public void onSoundCompleted() {
                    // not used
                }

                @Override
                public void onSoundReady() {
                    enableSlider();
                }
            };
            tonePlayer.setListener(listener);
            triggerFirstTone(currentDB);
        }

    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------DualTestActivity.onDestroy----------------------------------");

        // The media player is shut down; a device tone still playing (the ear not finished) is
        // stopped.
        if (tonePlayer != null) {
            tonePlayer.shutdownTonePlayer();
        } else if (haTonePlayer != null && currentActiveSlider < LAST_SLIDER_INDEX) {
            haTonePlayer.stopPureTone(device);
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    private void gotoRightHearingTest() {
        Intent intent = new Intent(this, DualTestActivity.class);
        intent.putExtra("key_device_info", device);
        intent.putExtra("key_hearing_test_side", 1);
        intent.putExtra("key_app_type", appType);
        intent.putIntegerArrayListExtra("key_left_test_result", leftDBResult);
        // Finishing removes the left-ear screen, so the right run does not return to it.
        startActivity(intent);
        finish();
    }

    private void gotoTestResult() {
        // Navigation is posted to the UI thread, so it stays on the main thread whatever thread
        // calls it.
        runOnUiThread(() -> {
            Intent intent = new Intent(this, HearingTestResultActivity.class);
            intent.putExtra("key_device_info", device);
            intent.putExtra("key_app_type", appType);
            startActivity(intent);
            finish();
        });
    }

    private void saveDB() {
        operator.saveTestResultToRealm(leftDBResult, rightDBResult);
        // This activity receives its own event and then opens the result screen.
        EventBus.getDefault().post(new OnSaveToRealmCompletedEvent());
    }

    private void enableSlider() {
        // Posted to the UI thread because it changes views and is called from player callbacks.
        runOnUiThread(() -> {
            soundStatusText.setVisibility(View.INVISIBLE);
            enableSlider(currentActiveSlider);
        });
    }

    private void triggerFirstTone(float value) {
        // Each ear starts again at the first frequency level.
        currentSoundFrequency = SoundFrequencyChanel.Level1;
        if (tonePlayer != null) {
            tonePlayer.startTone(currentSoundFrequency, selectedSide, value);
        } else if (haTonePlayer != null) {
            haTonePlayer.setVolumeFromDB(device, value, currentSoundFrequency, selectedSide);
        }
    }

    private void advanceToNextChannel() {
        // The level advances before the index, so the next slider and its tone line up.
        currentSoundFrequency = operator.advanceToNextLevel(currentSoundFrequency);
        currentActiveSlider++;
        if (currentActiveSlider < LAST_SLIDER_INDEX) {
            currentDB = DEFAULT_DB;
            // The status text shows while the next tone gets ready; enableSlider hides it again.
            soundStatusText.setVisibility(View.VISIBLE);
            if (tonePlayer != null) {
                tonePlayer.startTone(currentSoundFrequency, selectedSide, currentDB);
            } else if (haTonePlayer != null) {
                haTonePlayer.setVolumeFromDB(device, currentDB, currentSoundFrequency, selectedSide);
            }
        } else {
            // Past the last slider no tone plays.
            stopTonePlayer();
        }
    }

    private void stopTonePlayer() {
        if (tonePlayer != null) {
            tonePlayer.stopPlay();
        } else if (haTonePlayer != null) {
            haTonePlayer.stopPureTone(device);
        }
    }

    private void enableSlider(int index) {
        // Only the matching slider is enabled; earlier ones were disabled by their own okay click.
        for (int sliderIndex = 0; sliderIndex < LAST_SLIDER_INDEX; sliderIndex++) {
            String sliderTag = SLIDER + sliderIndex;
            int resID = getResources().getIdentifier(sliderTag, "id", getPackageName());
            CustomSlider customSlider = findViewById(resID);

            if (sliderIndex == index) {
                customSlider.enableSlider();
                currentActiveSliderBar = customSlider;
                Log.d(TAG, "tag:" + currentActiveSliderBar.getTag());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveToDatabaseCompleted(OnSaveToRealmCompletedEvent event) {
        gotoTestResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetHaPureToneGenerator(SetHaPureToneGenerator event) {
        enableSlider();
    }

}
