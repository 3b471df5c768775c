/*
 * Drives the hearing-test screens on Robolectric as a user would. Most tests connect the simulated
 * earbuds, open a screen with the device in its intent, click views and run the main looper, then
 * check the frames the earbuds recorded, the labels, the next started activity and the
 * TestResultItem rows in the default Realm. The DeviceManager singleton carries the chosen result
 * into the chart screen, so a test sets it before building that screen. tearDown installs a fresh
 * EventBus after each test.
 */
package com.norratix.earbuds.hearclarity;

import static com.norratix.earbuds.hearclarity.Earbuds.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.Manager.DeviceManager;
import com.norratix.earbuds.hearclarity.data.TestResultItem;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The first hearing test, its result chart, the manual audiogram and the history.
 */
@RunWith(RobolectricTestRunner.class)
public class HearingTestTest {
    private final Earbuds earbuds = new Earbuds("00:11:22:33:44:55", "HC Buds");

    @After
    public void tearDown() throws Exception {
        Earbuds.newEventBus();
    }

    /**
     * Moves the main looper on by 3000 ms. In the tone test each call raises the level one step of
     * 5, as the press test shows by going from 55 to 70 in three calls.
     */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    /**
     * copyFromRealm detaches the rows, so the returned items stay readable after this Realm
     * instance is closed.
     */
    private static List<TestResultItem> stored() {
        Realm realm = Realm.getDefaultInstance();
        List<TestResultItem> items = realm.copyFromRealm(realm.where(TestResultItem.class).findAll());
        realm.close();
        return items;
    }

    /**
     * Builds an unmanaged result with the same values for both ears, one per frequency in the
     * given order, stamped with the given time in milliseconds.
     */
    private static TestResultItem item(long time, Float... values) {
        TestResultItem item = new TestResultItem();
        RealmList<Float> left = new RealmList<>();
        left.addAll(Arrays.asList(values));
        RealmList<Float> right = new RealmList<>();
        right.addAll(Arrays.asList(values));
        item.setLeftData(left);
        item.setRightData(right);
        item.setTime(time);
        return item;
    }

    @Test
    public void startWritesTestModeThenOpensTheToneTestAndIconsOpenTheHistory() {
        Device device = earbuds.connect();
        HearTestActivity entry = Robolectric.buildActivity(HearTestActivity.class, Earbuds.with(HearTestActivity.class, device)).setup().get();
        entry.findViewById(R.id.btn_start).performClick();
        Earbuds.idle();
        // Start sends this six-byte frame and opens the tone test. The two icons then open the
        // manual audiogram and the history list.
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xE0, 0x00, 0x01), earbuds.last());
        assertEquals(HearTest2Activity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        entry.findViewById(R.id.history_sheet).performClick();
        assertEquals(HearTestDateActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        entry.findViewById(R.id.history_data).performClick();
        assertEquals(HearTestDatelistActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        // Built without an intent, so it has no device. None of the three buttons starts a screen,
        // and the write count taken before the clicks shows that no frame reached the earbuds
        // either.
        HearTestActivity alone = Robolectric.buildActivity(HearTestActivity.class).setup().get();
        int written = earbuds.written.size();
        for (int id : new int[]{R.id.btn_start, R.id.history_sheet, R.id.history_data}) {
            alone.findViewById(id).performClick();
        }
        Earbuds.idle();
        assertNull(shadowOf(alone).getNextStartedActivity());
        assertEquals(written, earbuds.written.size());
    }

    @Test
    public void toneTestClimbsEachFrequencyAndStoresTenValues() {
        Device device = earbuds.connect();
        HearTest2Activity test = Robolectric.buildActivity(HearTest2Activity.class, Earbuds.with(HearTest2Activity.class, device)).setup().get();
        // Idling lets the screen send its first tone, whose level, frequency and side must match
        // what the three labels show.
        Earbuds.idle();
        // level 55 (0x37) at 500 Hz (0x01F4) in the left ear
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xE1, 0x00, 0x37, 0x01, 0xF4, 0x02), earbuds.last());
        assertEquals("55dp", ((TextView) test.findViewById(R.id.hear_tip3)).getText().toString());
        assertEquals("500Hz", ((TextView) test.findViewById(R.id.hear_tip4)).getText().toString());
        assertEquals("Left ear", ((TextView) test.findViewById(R.id.textView)).getText().toString());

        // Nobody presses: each frequency climbs to 100 and records 100.
        for (int i = 0; i < 5 * 13 && ((ProgressBar) test.findViewById(R.id.heartest_percentr)).getProgress() < 50; i++) tick();
        // The loop above stops once progress reaches 50, which is after the left ear's five
        // frequencies at 10 % each. 5 * 13 ticks only caps the loop: 13 ticks per frequency is
        // enough to climb from 55 to 100 in steps of 5. The right ear then starts again at 500 Hz.
        assertEquals("Right ear", ((TextView) test.findViewById(R.id.textView)).getText().toString());
        assertEquals("500Hz", ((TextView) test.findViewById(R.id.hear_tip4)).getText().toString());
        assertEquals("50％", ((TextView) test.findViewById(R.id.percent_text)).getText().toString());
        // side 2 is the right ear
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xE1, 0x02, 0x37, 0x01, 0xF4, 0x02), earbuds.last());
        // The same cap applies to the right ear, and the loop ends when the screen starts
        // finishing.
        for (int i = 0; i < 5 * 13 && !test.isFinishing(); i++) tick();

        // With no press every frequency recorded 100, the top of the climb, and exactly one result
        // was saved. Finishing opens the result chart and sends the same exit frame as closing by
        // hand.
        List<TestResultItem> items = stored();
        assertEquals(1, items.size());
        assertEquals(Arrays.asList(100f, 100f, 100f, 100f, 100f), items.get(0).getLeftData());
        assertEquals(HearTestDateRusultyActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xE0, 0x00, 0x00), earbuds.last());
    }

    @Test
    public void aPressSetsTheStaircaseWhichRecordsTenAboveTheFirstHeardLevelPlusFive() {
        Device device = earbuds.connect();
        HearTest2Activity test = Robolectric.buildActivity(HearTest2Activity.class, Earbuds.with(HearTest2Activity.class, device)).setup().get();
        // Three ticks from 55 reach 70.
        tick();
        tick();
        tick();
        assertEquals("70dp", ((TextView) test.findViewById(R.id.hear_tip3)).getText().toString());
        // The press takes effect at the next tick, which drops the level by 10.
        test.findViewById(R.id.btn_had_listen1).performClick();
        tick();
        // heard at 70: down 10, then up by 5 while no more than 10 above 70
        assertEquals("60dp", ((TextView) test.findViewById(R.id.hear_tip3)).getText().toString());
        // Five ticks climb 65, 70, 75, 80, 85, reaching 70 + 10 + 5 as the test name states. One
        // more tick records 85, moves on to 1000 Hz and counts the first of ten frequencies as
        // done, 10 %.
        for (int i = 0; i < 5; i++) tick();
        assertEquals("85dp", ((TextView) test.findViewById(R.id.hear_tip3)).getText().toString());
        tick();
        assertEquals("10％", ((TextView) test.findViewById(R.id.percent_text)).getText().toString());
        assertEquals("1000Hz", ((TextView) test.findViewById(R.id.hear_tip4)).getText().toString());
    }

    @Test
    public void closingAsksFirstThenSendsTheExitFrame() {
        Device device = earbuds.connect();
        // Kept as a controller so the screen can be recreated while its close question is showing.
        ActivityController<HearTest2Activity> controller = Robolectric.buildActivity(HearTest2Activity.class, Earbuds.with(HearTest2Activity.class, device)).setup();
        controller.get().findViewById(R.id.iv_back).performClick();
        Earbuds.idle();
        // turned while asking: the question, which lost its answer, closes
        HearTest2Activity test = controller.recreate().get();
        Earbuds.idle();
        // After recreation no MsgDialogFragment is left, so the back press below has to ask again
        // from scratch. Cancel only dismisses that question and leaves the tone test running.
        assertTrue(test.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MsgDialogFragment));
        test.findViewById(R.id.iv_back).performClick();
        Earbuds.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Earbuds.idle();
        assertTrue(!test.isFinishing());
        test.findViewById(R.id.iv_back).performClick();
        Earbuds.idle();
        // Confirm finishes the screen and sends the exit frame, and no result is stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Earbuds.idle();
        assertTrue(test.isFinishing());
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xE0, 0x00, 0x00), earbuds.last());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void aLostDeviceEndsTheToneTest() {
        Device device = earbuds.connect();
        HearTest2Activity test = Robolectric.buildActivity(HearTest2Activity.class, Earbuds.with(HearTest2Activity.class, device)).setup().get();
        // drop() reports a disconnect the app did not request. The screen finishes at once and
        // starts BeginHaActivity.
        earbuds.drop();
        assertTrue(test.isFinishing());
        assertEquals(BeginHaActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        // A tick after that leaves the level at its starting 55, so the tone steps stop along with
        // the screen.
        tick();
        assertEquals("55dp", ((TextView) test.findViewById(R.id.hear_tip3)).getText().toString());
    }

    @Test
    public void resultChartDrawsBothEarsAndUseIsRefusedByTheLicence() {
        Device device = earbuds.connect();
        // The chart takes its result from the DeviceManager singleton, not from the intent, so the
        // result is set first. Both ears get 20, 30, 40, 50, 60.
        DeviceManager.getInstance().setCurrentTest(item(1000L, 20f, 30f, 40f, 50f, 60f));
        HearTestDateRusultyActivity result = Robolectric.buildActivity(HearTestDateRusultyActivity.class, Earbuds.with(HearTestDateRusultyActivity.class, device)).setup().get();
        List<LineDataSet> sets = ((CombinedChart) result.findViewById(R.id.combined_chart)).getData().getLineData().getDataSets();
        assertEquals(2, sets.size());
        // The third point of the second data set lies at x 2.5 and holds the third value, 40.
        Entry third = sets.get(1).getEntries().get(2);
        assertEquals(2.5f, third.getX(), 0);
        assertEquals(40f, third.getY(), 0);

        int written = earbuds.written.size();
        // Using the result calls the hearing-aid SDK, which has no licence in tests. The toast
        // still shows and the screen finishes, but no frame is written, and the screen's tag logs
        // the SDK's null return twice.
        result.findViewById(R.id.use_listen_result).performClick();
        Earbuds.idle();
        assertEquals("已应用到助听器", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        assertEquals(written, earbuds.written.size());
        assertEquals(2, ShadowLog.getLogsForTag("HearTestDateActivity").stream()
                .filter(l -> l.msg.contains("hearingAidDataOpen returned null")).count());

        // with no chosen result the chart opens empty
        DeviceManager.getInstance().setCurrentTest(null);
        HearTestDateRusultyActivity again = Robolectric.buildActivity(HearTestDateRusultyActivity.class).setup().get();
        assertTrue(((CombinedChart) again.findViewById(R.id.combined_chart)).getData().getLineData().getDataSets().get(0).getEntries().isEmpty());
        // Reset on this empty chart just finishes the screen.
        again.findViewById(R.id.reset_test).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void manualAudiogramKeepsEachEarAndSavesToTheHistory() {
        Device device = earbuds.connect();
        HearTestDateActivity manual = Robolectric.buildActivity(HearTestDateActivity.class, Earbuds.with(HearTestDateActivity.class, device)).setup().get();
        VerticalRangeSeekBar first = manual.findViewById(R.id.seekbar_1);
        TextView firstLabel = manual.findViewById(R.id.tv_seekbar1);
        // The drag helper presses at a fraction of the bar's height measured from the bottom. Here
        // 0.4 reads 40, and 0.6 later reads 60.
        Earbuds.drag(first, 0.4f);
        assertEquals("40", firstLabel.getText().toString());
        // btn_on shows the right ear, whose untouched bars read 20.0, written with a decimal
        // unlike the drag's 40. The drag below sets the right ear's first bar.
        manual.findViewById(R.id.btn_on).performClick();
        assertEquals("20.0", firstLabel.getText().toString());
        Earbuds.drag(first, 0.6f);
        // btn_off returns to the left ear, which kept its 40, while the fifth bar still holds the
        // default 20.
        manual.findViewById(R.id.btn_off).performClick();
        assertEquals("40.0", firstLabel.getText().toString());
        assertEquals("20.0", ((TextView) manual.findViewById(R.id.tv_seekbar5)).getText().toString());
        manual.findViewById(R.id.btn_on).performClick();
        assertEquals("60.0", firstLabel.getText().toString());

        // Saving stores both ears as one Realm row and finishes the screen, and each ear keeps its
        // own first value.
        manual.findViewById(R.id.btn_save).performClick();
        assertTrue(manual.isFinishing());
        TestResultItem saved = stored().get(0);
        assertEquals(Arrays.asList(40f, 20f, 20f, 20f, 20f), saved.getLeftData());
        assertEquals(Arrays.asList(60f, 20f, 20f, 20f, 20f), saved.getRightData());
    }

    @Test
    public void historyListsStoredResultsOldestFirstAndOpensTheChosenOne() {
        Realm realm = Realm.getDefaultInstance();
        // Inserted newest first, so the oldest-first order checked below comes from the screen and
        // not from insertion.
        realm.executeTransaction(r -> {
            r.insertOrUpdate(item(1_700_000_500_000L, 10f, 10f, 10f, 10f, 10f));
            r.insertOrUpdate(item(1_600_000_000_000L, 30f, 30f, 30f, 30f, 30f));
        });
        realm.close();

        HearTestDatelistActivity history = Robolectric.buildActivity(HearTestDatelistActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.hearing_test_list);
        // Measured and laid out by hand so the RecyclerView creates its row views, which
        // getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            dates.add(((TextView) row.findViewById(R.id.time_text)).getText() + " " + ((TextView) row.findViewById(R.id.time_text2)).getText());
        }
        // Each row joins its date and time fields with a space and must match this pattern under
        // the default locale and time zone.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
        assertEquals(Arrays.asList(format.format(1_600_000_000_000L), format.format(1_700_000_500_000L)), dates);

        // The first row is the older result, all 30s. Clicking it opens the chart and makes that
        // row DeviceManager's current test.
        list.getChildAt(0).performClick();
        assertEquals(HearTestDateRusultyActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30f, DeviceManager.getInstance().getCurrentTest().getLeftData().get(0), 0);
    }
}
