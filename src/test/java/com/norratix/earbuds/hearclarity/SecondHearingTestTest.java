/*
 * Drives the hearing-test screens under Robolectric and checks what each step hands on: intents
 * and their extras, the ringer mode, the music volume, the HearingTestResult rows in Realm and the
 * byte frames an Earbuds object records. Each screen is built from an intent made by with(), which
 * adds the app type. A flow is followed by starting the next screen from the intent the previous
 * one started. Stored results are read back through newest(). tearDown clears the microphone
 * source and calls Earbuds.newEventBus after every test.
 */
package com.norratix.earbuds.hearclarity;

import static com.norratix.earbuds.hearclarity.Earbuds.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.slider.Slider;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.heartest.DualTestActivity;
import com.norratix.earbuds.hearclarity.heartest.HearTestDescriptionActivity;
import com.norratix.earbuds.hearclarity.heartest.HearingTestOperator;
import com.norratix.earbuds.hearclarity.heartest.HearingTestResultActivity;
import com.norratix.earbuds.hearclarity.heartest.NoiseDetectionActivity;
import com.norratix.earbuds.hearclarity.heartest.ResultApplyActivity;
import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;
import com.norratix.earbuds.hearclarity.helper.Utility;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The second hearing test from its description to the applied result, the manual
 * seven-band adjustment and the volume the test halves.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondHearingTestTest {
    /**
     * Used by the device tests: connect() gives the Device put into intents, and last() and
     * written expose the frames sent to it.
     */
    private final Earbuds earbuds = new Earbuds("00:11:22:33:44:55", "HC Buds");
    /**
     * The application's AudioManager, used to set and read the ringer mode and music volume that
     * the screens change.
     */
    private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

    @After
    public void tearDown() throws Exception {
        // Removes the loud source installed by the noise test so later AudioRecord reads in other
        // tests do not get its samples.
        ShadowAudioRecord.clearSource();
        Earbuds.newEventBus();
    }

    /**
     * Passes appType through unchanged. The tests use 0 and 1 and check that the screens forward
     * the same value to the next screen.
     */
    private static Intent with(Class<?> screen, Device device, int appType) {
        return Earbuds.with(screen, device).putExtra("key_app_type", appType);
    }

    /**
     * setup() takes the activity through create, start and resume, so views exist and are laid out
     * before the test clicks them.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Copies every stored result out of Realm before closing the instance, since managed objects
     * cannot be read after close. Returns the last one in query order, or null when nothing is
     * stored.
     */
    private static HearingTestResult newest() {
        Realm realm = Realm.getDefaultInstance();
        List<HearingTestResult> results = realm.copyFromRealm(realm.where(HearingTestResult.class).findAll());
        realm.close();
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    @Test
    public void descriptionSilencesTheRingerAndAsksForTheMicrophoneBeforeNoiseDetection() {
        // Starting from vibrate lets the test see both the switch to silent on create and the
        // return to vibrate on destroy.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        ActivityController<HearTestDescriptionActivity> controller =
                Robolectric.buildActivity(HearTestDescriptionActivity.class, with(HearTestDescriptionActivity.class, null, 1)).setup();
        HearTestDescriptionActivity description = controller.get();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        // Start opens a dialog, and only confirming it leads to the microphone request checked
        // below.
        description.findViewById(R.id.btn_start).performClick();
        Earbuds.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Earbuds.idle();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(description).getLastRequestedPermission().requestedPermissions);
        // 0 is PackageManager.PERMISSION_GRANTED, so the grant leads to NoiseDetectionActivity
        // with test type 1 and the app type forwarded.
        Earbuds.answerPermissions(description, 0);
        Intent noise = shadowOf(description).getNextStartedActivity();
        assertEquals(NoiseDetectionActivity.class.getName(), noise.getComponent().getClassName());
        assertEquals(1, noise.getIntExtra("key_selected_hearing_test_type", -1));
        assertEquals(1, noise.getIntExtra("key_app_type", -1));

        // With the permission already granted, the history-sheet tap starts its screen directly,
        // and that intent must carry test type 0, not 1.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        description.findViewById(R.id.history_sheet).performClick();
        assertEquals(0, shadowOf(description).getNextStartedActivity().getIntExtra("key_selected_hearing_test_type", -1));

        // Only destroying the description screen brings the ringer back to the mode it had before.
        controller.pause().stop().destroy();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    /** Lets the microphone thread finish and its answer reach the screen. */
    private static Intent awaitNext(Activity activity, View settled) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, about two seconds in all. It returns the started
        // intent as soon as there is one, or null once settled is enabled.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            Earbuds.idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || settled.isEnabled()) return next;
        }
        throw new AssertionError("the microphone was never read");
    }

    @Test
    public void noiseDetectionStartsTheLeftEarWhenQuietAndOtherwiseSaysSo() throws Exception {
        // Every read fills the buffer with samples alternating between +12000 and -12000, so each
        // read is loud and the screen reports noise_too_loud.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) buffer[offset + i] = (short) (i % 2 == 0 ? 12000 : -12000);
                return size;
            }
        });
        Device device = new Device("HC Buds", "00:11:22:33:44:55", "", "");
        NoiseDetectionActivity noise = start(NoiseDetectionActivity.class, with(NoiseDetectionActivity.class, device, 1));
        View listenAgain = noise.findViewById(R.id.iv_hear_test);
        // The enabled listen-again button ends the wait with no screen started.
        assertNull(awaitNext(noise, listenAgain));
        assertEquals(noise.getString(R.string.noise_too_loud), ((TextView) noise.findViewById(R.id.listen_test_tip2)).getText().toString());

        // With the source cleared, the retry reads no longer get the loud samples and the check
        // passes.
        ShadowAudioRecord.clearSource();
        listenAgain.performClick();
        Intent dual = awaitNext(noise, new View(noise));
        assertEquals(DualTestActivity.class.getName(), dual.getComponent().getClassName());
        // Side 0 is the first ear, the left one, as the test name states.
        assertEquals(0, dual.getIntExtra("key_hearing_test_side", -1));
        assertEquals(1, dual.getIntExtra("key_app_type", -1));
        assertEquals("HC Buds", ((Device) dual.getParcelableExtra("key_device_info")).getDeviceName());
    }

    /**
     * The slider ids are built from the index at run time, so they are looked up by name: slider0
     * to slider6.
     */
    private static View slider(Activity dual, int index) {
        return dual.findViewById(dual.getResources().getIdentifier("slider" + index, "id", dual.getPackageName()));
    }

    /** Confirms every frequency at its level and moves on. */
    private static Intent answerAll(Activity dual) {
        // Confirms the seven bands, indices 0 to 6, in order, each at the level it holds. Then
        // presses next and returns the started intent, or null if none was started.
        for (int i = 0; i < 7; i++) {
            slider(dual, i).findViewById(R.id.okay_button).performClick();
            Earbuds.idle();
        }
        dual.findViewById(R.id.next_button).performClick();
        Earbuds.idle();
        return shadowOf(dual).getNextStartedActivity();
    }

    @Test
    public void phoneTestAtHalfVolumeRecordsBothEarsAndTheResultRestoresTheVolume() {
        // 12 is the volume the result screen must restore at the end.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        DualTestActivity left = start(DualTestActivity.class, with(DualTestActivity.class, null, 0));
        Earbuds.idle();
        // Opening the test sets music to half of the maximum, using integer division: a maximum of
        // 15 gives 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Bands are taken one at a time. Next stays disabled and only the first slider is enabled
        // until answers are given.
        assertFalse(left.findViewById(R.id.next_button).isEnabled());
        assertTrue(slider(left, 0).findViewById(R.id.ht_slider).isEnabled());
        assertFalse(slider(left, 1).findViewById(R.id.ht_slider).isEnabled());

        // Two max presses and one mute leave the first band at 55, while the other six stay at the
        // 50 they start from, as the expected list shows.
        left.findViewById(R.id.icon_max).performClick();
        left.findViewById(R.id.icon_max).performClick();
        left.findViewById(R.id.icon_mute).performClick();
        Intent right = answerAll(left);
        assertEquals(1, right.getIntExtra("key_hearing_test_side", -1));
        assertEquals(Arrays.asList(55, 50, 50, 50, 50, 50, 50), right.getIntegerArrayListExtra("key_left_test_result"));
        // The left-ear screen finishes so the right ear runs in a new instance built from the
        // returned intent.
        assertTrue(left.isFinishing());

        DualTestActivity rightEar = start(DualTestActivity.class, right);
        Intent result = answerAll(rightEar);
        assertEquals(HearingTestResultActivity.class.getName(), result.getComponent().getClassName());
        // Finishing the right ear stores both ears before the result screen opens, so the row is
        // already present here.
        HearingTestResult stored = newest();
        assertEquals(Arrays.asList(55, 50, 50, 50, 50, 50, 50), stored.leftResult);
        assertEquals(Collections.nCopies(7, 50), stored.rightResult);

        // Creating the result screen puts back the volume saved before it was halved: 12.
        start(HearingTestResultActivity.class, result);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void deviceTestPlaysThroughTheEarbudsAndClampsAnOverload() {
        Device device = earbuds.connect();
        ActivityController<DualTestActivity> controller = Robolectric.buildActivity(DualTestActivity.class, with(DualTestActivity.class, device, 1)).setup();
        DualTestActivity dual = controller.get();
        Earbuds.idle();
        // 50 dB (0x32) at 125 Hz (0x007D) in the left ear; once accepted the slider takes input
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xE1, 0x00, 0x32, 0x00, 0x7D, 0x02), earbuds.last());
        Slider orange = slider(dual, 0).findViewById(R.id.ht_slider_orange);
        assertTrue(orange.isEnabled());

        // 125 Hz: the earbuds put out at most 100 dB SPL, the RETSPL is 45: 55 dB HL is the most
        for (int i = 0; i < 3; i++) {
            dual.findViewById(R.id.icon_max).performClick();
            Earbuds.idle();
        }
        // Three presses asked for more than the clamp allows. The slider's range and value stop at
        // 10, and the label shows 55.
        assertEquals(10f, orange.getValueTo(), 0);
        assertEquals(10f, orange.getValue(), 0);
        assertEquals("55", ((TextView) slider(dual, 0).findViewById(R.id.textView_slider_no)).getText().toString());
        // Byte 5 carries the level: 0x37 is 55, where the first frame had 0x32, which is 50.
        assertEquals(0x37, earbuds.last()[5]);

        // leaving mid-test stops the earbuds' tone
        controller.pause().stop().destroy();
        Earbuds.idle();
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xE0, 0x00, 0x00), earbuds.last());
    }

    @Test
    public void resultShowsTheNewestTestRestoresDeviceSettingsAndLeadsOn() {
        // Saves left 10 to 70 and right 25 in every band, then reads the row back for its
        // timestamp.
        new HearingTestOperator().saveTestResultToRealm(Arrays.asList(10, 20, 30, 40, 50, 60, 70), Collections.nCopies(7, 25));
        HearingTestResult stored = newest();
        // commit() writes synchronously, so the screen sees these preferences when it is created
        // and sends the frames checked below.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.norratix.earbuds.hearclarity", Context.MODE_PRIVATE).edit()
                .putBoolean("key_ht_is_on", true).putInt("key_surround_sound_option", 2).commit();
        Device device = earbuds.connect();
        HearingTestResultActivity result = start(HearingTestResultActivity.class, with(HearingTestResultActivity.class, device, 0));
        Earbuds.idle();
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xD3, 0x00, 0x01), earbuds.last());
        // The second frame is sent only after a delay, so the clock is moved on 700 ms before it
        // is checked.
        Earbuds.idleFor(700);
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xD8, 0x00, 0x02), earbuds.last());

        assertEquals("Hearing test result", ((TextView) result.findViewById(R.id.hearing_test_title)).getText().toString());
        assertEquals(Utility.DateInString(result, stored.timestamp), ((TextView) result.findViewById(R.id.test_date)).getText().toString());
        CombinedChart chart = result.findViewById(R.id.combined_chart);
        // both ears, four severity bands and the device's most per ear
        assertEquals(8, chart.getData().getLineData().getDataSets().size());
        assertEquals(2, chart.getData().getScatterData().getDataSets().size());
        // Dataset 0 holds the left ear. Entry 3 has y 40, which is left[3], and x 4, so x is the
        // band index plus one.
        assertEquals(40f, chart.getData().getLineData().getDataSets().get(0).getEntries().get(3).getY(), 0);
        assertEquals(4f, chart.getData().getLineData().getDataSets().get(0).getEntries().get(3).getX(), 0);

        result.findViewById(R.id.continue_btn).performClick();
        Intent apply = shadowOf(result).getNextStartedActivity();
        assertEquals(ResultApplyActivity.class.getName(), apply.getComponent().getClassName());
        // Mirrors the screen's rule: a timestamp of 0 is sent on as an empty date.
        assertEquals(stored.timestamp == 0 ? "" : Utility.DateInString(result, stored.timestamp), apply.getCharSequenceExtra("key_test_date").toString());
        // Test again goes back to the description screen and finishes the result screen.
        result.findViewById(R.id.test_again_btn).performClick();
        Intent retest = shadowOf(result).getNextStartedActivity();
        assertEquals(HearTestDescriptionActivity.class.getName(), retest.getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void applySendsEachEarsLevelAndGainsThenShowsTheAppliedAudiogram() {
        // Left is 40 and right is 20 in every band, which gives the level and gain values checked
        // below.
        new HearingTestOperator().saveTestResultToRealm(Collections.nCopies(7, 40), Collections.nCopies(7, 20));
        Device device = earbuds.connect();
        ResultApplyActivity apply = start(ResultApplyActivity.class,
                with(ResultApplyActivity.class, device, 0).putExtra("key_test_date", "1/1/26 10:00"));
        assertEquals("1/1/26 10:00", ((TextView) apply.findViewById(R.id.test_date)).getText().toString());
        // Counts the frames already sent on connecting, so only the apply step's frames are
        // checked.
        int before = earbuds.written.size();
        apply.findViewById(R.id.apply_button).performClick();
        Earbuds.idle();
        Intent shown = shadowOf(apply).getNextStartedActivity();
        assertEquals(HearingTestResultActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(apply.isFinishing());
        // as Android does, the result screen is created (and queries) before the apply screen is destroyed
        HearingTestResultActivity applied = start(HearingTestResultActivity.class, shown);
        Earbuds.idle();
        // After the result screen is created, the apply screen starts nothing more.
        assertNull(shadowOf(apply).getNextStartedActivity());
        assertEquals("Audiogram applied", ((TextView) applied.findViewById(R.id.hearing_test_title)).getText().toString());
        assertEquals(View.VISIBLE, applied.findViewById(R.id.settins_buttons).getVisibility());
        assertEquals(View.GONE, applied.findViewById(R.id.hearing_test_buttons).getVisibility());
        List<byte[]> frames = earbuds.written.subList(before, earbuds.written.size());
        // One level frame, then 32 band frames. Frames 1 and 32 are the first and last band
        // frames.
        assertEquals(1 + 32, frames.size());
        // left: mean 40 reaches all five level thresholds; right: mean 20 reaches 15 and 18
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xD1, 5, 2), frames.get(0));
        // each band: half the loss above the level's threshold, (40 - 29) / 2 and (20 - 18) / 2
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0x01, 0, 0, 0x3B, 6), frames.get(1));
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0x01, 1, 15, 0x3B, 1), frames.get(32));
    }

    @Test
    public void manualAdjustSavesAndAppliesOnlyWithBothEarsSet() {
        Device device = earbuds.connect();
        HearTestAdjustActivity adjust = start(HearTestAdjustActivity.class, with(HearTestAdjustActivity.class, device, 0));
        int before = earbuds.written.size();
        // Sets only the first ear's band 1 to 30 (0.3 of the range). Saving then sends no frame
        // and starts no screen, because the second ear is unset.
        Earbuds.drag(adjust.findViewById(R.id.seekbar_1), 0.3f);
        adjust.findViewById(R.id.btn_save).performClick();
        Earbuds.idle();
        assertEquals(before, earbuds.written.size());
        assertNull(shadowOf(adjust).getNextStartedActivity());

        // btn_on shows the second ear, whose band 1 is 0, and btn_off brings back the first ear's
        // 30. The stored rows show the first ear is left and the second is right.
        adjust.findViewById(R.id.btn_on).performClick();
        assertEquals("0", ((TextView) adjust.findViewById(R.id.tv_seekbar1)).getText().toString());
        Earbuds.drag(adjust.findViewById(R.id.seekbar_7), 0.5f);
        adjust.findViewById(R.id.btn_off).performClick();
        assertEquals("30", ((TextView) adjust.findViewById(R.id.tv_seekbar1)).getText().toString());
        adjust.findViewById(R.id.btn_save).performClick();
        Earbuds.idle();
        HearingTestResult stored = newest();
        assertEquals(Arrays.asList(30, 0, 0, 0, 0, 0, 0), stored.leftResult);
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 50), stored.rightResult);
        // Saving with both ears set sends 33 frames, and the first one starts with 0xD1, as the
        // apply screen's level frame does.
        assertEquals(before + 33, earbuds.written.size());
        assertEquals((byte) 0xD1, earbuds.written.get(before)[3]);
        assertEquals(HearingTestResultActivity.class.getName(), shadowOf(adjust).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adjust.isFinishing());
    }

    @Test
    public void goingToTheBackgroundRestoresTheVolumeTheTestHalved() {
        // Runs the androidx startup initializers, as app launch would, before the test screen
        // opens.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.norratix.earbuds.hearclarity.androidx-startup");
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        ActivityController<DualTestActivity> dual = Robolectric.buildActivity(DualTestActivity.class,
                with(DualTestActivity.class, null, 0)).setup();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        dual.pause().stop();
        // The volume comes back only after a delay, so the clock is moved on 1000 ms after stop.
        Earbuds.idleFor(1000);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
