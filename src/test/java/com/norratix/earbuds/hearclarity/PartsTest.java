/*
 * Checks the app's smaller parts on their own on Robolectric. Each test builds its subject
 * directly, drives it through clicks, setters, drawing or parsing, and asserts on views, listener
 * calls, bitmap pixels or log lines. Most views are created with a ModeDetailActivity2 from
 * screen() as their Context. idleFor runs the main looper for timed animations, and tearDown swaps
 * in a new default EventBus after every test.
 */
package com.norratix.earbuds.hearclarity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.jalbetix.ota.ha.HA_APParameter;
import com.norratix.earbuds.hearclarity.custom.BarExpandStatus;
import com.norratix.earbuds.hearclarity.custom.CustomModeSelection;
import com.norratix.earbuds.hearclarity.custom.CustomSlider;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.custom.CustomTuningBar;
import com.norratix.earbuds.hearclarity.heartest.HearingInputActivity;
import com.norratix.earbuds.hearclarity.utils.BatteryView;
import com.norratix.network.retrofit.model.Mode;
import com.tencent.hearingaid.HearingAid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.EOFException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The parameter record, the mode list, the custom controls and dialogs, the empty screens and the
 * hearing-aid SDK wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    @After
    public void tearDown() throws Exception {
        Earbuds.newEventBus();
    }

    /**
     * Any started ModeDetailActivity2 serves as Context here, and emptyScreensOpen shows it opens
     * with no intent extras.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(ModeDetailActivity2.class).setup().get();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void parameterRecordParsesAndWritesBackTheSameBytes() throws Exception {
        // 101 bytes is a length the record parses whole, while 100 bytes below runs out of input.
        byte[] record = new byte[101];
        // i * 37 + 11, cast to byte, gives the bytes varied values, so a field read or written at
        // the wrong offset would change the output.
        for (int i = 0; i < record.length; i++) record[i] = (byte) (i * 37 + 11);
        // the bits the record zeroes: the customer table's third and last bytes keep bits 0-3,
        // WNR keeps bit 0, INR's two gain bytes and its grs byte keep bits 0-1, the user EQ
        // switch byte keeps bits 0-1
        int[][] kept = {{2, 0x0F}, {15, 0x0F}, {20, 0x01}, {47, 0x03}, {49, 0x03}, {50, 0x03}, {53, 0x03}};
        // Masks each listed byte down to the bits the record keeps, so the round trip can compare
        // the whole array byte for byte. For example, byte 20 starts as (20 * 37 + 11) & 0xFF =
        // 239 and becomes 1.
        for (int[] k : kept) record[k[0]] &= (byte) k[1];
        HA_APParameter parameter = new HA_APParameter(record);
        // toBinaryData must give back exactly the bytes that were parsed.
        assertArrayEquals(record, parameter.toBinaryData());

        // A record one byte short must throw EOFException, and any other outcome fails the test.
        try {
            new HA_APParameter(Arrays.copyOf(record, 100));
            fail("a record one byte short parsed");
        } catch (EOFException expected) {
        }
    }

    @Test
    public void modeListNamesRowsSelectsTheTappedOneAndReportsDetails() {
        Activity activity = screen();
        CustomModeSelection selection = new CustomModeSelection(activity);
        List<Mode> modes = new ArrayList<>();
        // All five modes carry the name Concert. The expected list shows that ids 0 to 3 get fixed
        // row names regardless, while id 7 keeps its own name.
        for (int id : new int[]{0, 1, 2, 3, 7}) {
            Mode mode = new Mode();
            mode.id = id;
            mode.name = "Concert";
            modes.add(mode);
        }
        List<String> reported = new ArrayList<>();
        selection.setListener(new CustomModeSelection.OnModeSelected() {
            @Override
            public void onModeSelected(Mode mode, int index) {
                reported.add("selected " + mode.id + " at " + index);
            }

            @Override
            public void onDetailButtonClicked(Mode mode, int index) {
                reported.add("detail " + mode.id + " at " + index);
            }
        });
        selection.setupModeList(modes);
        ViewGroup rows = selection.findViewById(R.id.mode_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.scene_text)).getText().toString());
        }
        assertEquals(Arrays.asList("Indoor", "Outdoor", "Transportation", "Social", "Concert"), names);

        // A row click reports a selection with the mode and its row index. A click on a row's
        // detail button reports a detail with the same pair.
        rows.getChildAt(2).performClick();
        rows.getChildAt(4).findViewById(R.id.scene_detail_btn).performClick();
        assertEquals(Arrays.asList("selected 2 at 2", "detail 7 at 4"), reported);
        assertSame(modes.get(2), selection.getSelectedMode());
        // Only the selected row's name is drawn in colorOrange.
        int orange = activity.getColor(R.color.colorOrange);
        for (int i = 0; i < rows.getChildCount(); i++) {
            int color = ((TextView) rows.getChildAt(i).findViewById(R.id.scene_text)).getCurrentTextColor();
            assertEquals(i == 2, color == orange);
        }

        // While disabled, a row click reports nothing, so the list stays at two entries.
        selection.setEnabled(false);
        rows.getChildAt(0).performClick();
        assertEquals(2, reported.size());
    }

    @Test
    public void switchTurnsOnAfterItsSlideAndTellsOnlyWhenEnabled() {
        Activity activity = screen();
        CustomSwitch customSwitch = new CustomSwitch(activity);
        List<Boolean> told = new ArrayList<>();
        // Collects each state the switch reports to its listener.
        customSwitch.setSwitchClickListener(told::add);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(customSwitch);
        Earbuds.idle();
        // The click starts the slide. The state is still off right after the click and reads on
        // only once 300 ms of looper time has passed.
        customSwitch.findViewById(R.id.switch_container).performClick();
        assertFalse(customSwitch.isSwitchOn());
        idleFor(300);
        assertTrue(customSwitch.isSwitchOn());
        assertEquals(View.VISIBLE, customSwitch.findViewById(R.id.switch_dot_on).getVisibility());

        // setSelected2 and setChecked change the state directly. Neither one, nor the click made
        // while disabled, reaches the listener, so only the first click's true was reported.
        customSwitch.setSelected2(false);
        assertFalse(customSwitch.isSwitchOn());
        customSwitch.setEnabled(false);
        customSwitch.findViewById(R.id.switch_container).performClick();
        customSwitch.setChecked(true);
        assertTrue(customSwitch.isSwitchOn());
        assertEquals(Arrays.asList(true), told);
    }

    @Test
    public void sliderKeepsInsideItsRangeShowsDecibelsAndReportsOk() {
        Activity activity = screen();
        CustomSlider slider = new CustomSlider(activity);
        // The index set here comes back in every listener call.
        slider.setIndex(3);
        List<String> told = new ArrayList<>();
        slider.setListener(new CustomSlider.CustomSliderListener() {
            @Override
            public void onOkayClicked(int index, CustomSlider s) {
                told.add("ok " + index);
            }

            @Override
            public void onValueChange(float value, int index) {
                told.add("value " + value + " " + index);
            }
        });
        slider.enableSlider();
        // the whole range, both ends included, and nothing outside it
        slider.setSliderValue(0);
        assertEquals(0f, slider.getSliderValue(), 0);
        // 18 is one past the top, so it is ignored: the value stays 17 and no call is reported for
        // it.
        slider.setSliderValue(17);
        slider.setSliderValue(18);
        assertEquals(17f, slider.getSliderValue(), 0);
        // The label shows a decibel figure rather than the raw position: value 4 reads 25.
        slider.setSliderValue(4);
        assertEquals("25", ((TextView) slider.findViewById(R.id.textView_slider_no)).getText().toString());
        // Okay reports only the index, after the three value changes, and disableSlider afterwards
        // disables that button.
        slider.findViewById(R.id.okay_button).performClick();
        assertEquals(Arrays.asList("value 0.0 3", "value 17.0 3", "value 4.0 3", "ok 3"), told);
        slider.disableSlider();
        assertFalse(slider.findViewById(R.id.okay_button).isEnabled());

        // Orange mode shows the orange Slider and hides the plain one. setSliderValueTo then sets
        // the orange Slider's upper bound to 6.
        slider.setColorToOrange();
        slider.setSliderValueTo(6);
        assertEquals(6f, ((Slider) slider.findViewById(R.id.ht_slider_orange)).getValueTo(), 0);
        assertEquals(View.GONE, slider.findViewById(R.id.ht_slider).getVisibility());
    }

    @Test
    public void tuningBarAndBatteryShowTheirState() {
        Activity activity = screen();
        CustomTuningBar bar = new CustomTuningBar(activity);
        // A new bar starts closed with the less icon hidden, and EXPAND swaps which of the two
        // icons is shown.
        assertEquals(BarExpandStatus.CLOSED, bar.getStatus());
        assertEquals(View.GONE, bar.findViewById(R.id.icon_less).getVisibility());
        bar.setStatus(BarExpandStatus.EXPAND);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.icon_less).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.icon_more).getVisibility());

        BatteryView battery = new BatteryView(activity);
        battery.setColor(Color.BLUE);
        // A negative power is not clamped to 0: it reads back as 100.
        battery.setPower(-5);
        assertEquals(100, battery.getPower());
        battery.setPower(30);
        // The view has no window, so it is measured, laid out and drawn by hand into a 100 x 50
        // bitmap.
        battery.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        battery.layout(0, 0, 100, 50);
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        battery.draw(new Canvas(bitmap));
        // 30 % draws two blocks in the 20-40 colour, and none where the third would be
        assertEquals(0xFF472F0C, bitmap.getPixel(10, 25));
        assertEquals(0, bitmap.getPixel(60, 25));
        // the outline in the battery's colour
        assertEquals(Color.BLUE, bitmap.getPixel(2, 25));

        // upright, from the top: the same two blocks filled, and a filled cap
        BatteryView upright = new BatteryView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.battery_orientation, "1").addAttribute(R.attr.battery_power, "30").build());
        // Built from XML attributes with orientation 1 and power 30, then laid out 50 wide and 100
        // tall.
        upright.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        upright.layout(0, 0, 50, 100);
        bitmap = Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888);
        upright.draw(new Canvas(bitmap));
        // y 20 and y 37 fall in the two filled blocks, y 55 in the empty third, and y 2 in the
        // cap, which is drawn opaque black.
        assertEquals(0xFF472F0C, bitmap.getPixel(25, 20));
        assertEquals(0xFF472F0C, bitmap.getPixel(25, 37));
        assertEquals(0, bitmap.getPixel(25, 55));
        assertEquals(0xFF000000, bitmap.getPixel(25, 2));
    }

    @Test
    public void messageDialogsShowTheirTextAndReportTheButtons() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(ModeDetailActivity2.class).setup().get();
        List<String> told = new ArrayList<>();
        // With cancel hidden, tv_cancel is GONE and view_width_line is INVISIBLE. Touching outside
        // is allowed but not exercised.
        MsgDialogFragment dialog = MsgDialogFragment.newInstance("Title", "Message");
        dialog.setShowCancel(false);
        dialog.setTouchOutside(true);
        dialog.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onCancel() {
                told.add("cancel");
            }

            @Override
            public void onConfirm() {
                told.add("confirm");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "msg");
        Earbuds.idle();
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Title", ((TextView) shown.findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("Message", ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.view_width_line).getVisibility());
        // Confirm reports once and dismisses the dialog, so the fragment is no longer added.
        shown.findViewById(R.id.tv_confirm).performClick();
        Earbuds.idle();
        assertEquals(Arrays.asList("confirm"), told);
        assertFalse(dialog.isAdded());

        // A second MsgDialogFragment class with its own layout. With an icon set, the title is
        // GONE even though one was given, the icon is VISIBLE, and the confirm text goes to tv_ok.
        com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment withIcon = new com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment();
        withIcon.setTitle("Hidden");
        withIcon.setIconResId(R.drawable.ic_info);
        withIcon.setConfirmText("Go");
        withIcon.show(activity.getSupportFragmentManager(), "icon");
        Earbuds.idle();
        shown = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, shown.findViewById(R.id.tv_msg_title).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv_msg_icon).getVisibility());
        assertEquals("Go", ((TextView) shown.findViewById(R.id.tv_ok)).getText().toString());
    }

    @Test
    public void emptyScreensOpen() {
        // Both screens must open with no extras and not be finishing.
        assertFalse(Robolectric.buildActivity(ModeDetailActivity2.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(HearingInputActivity.class).setup().get().isFinishing());
    }

    @Test
    public void hearingAidSdkRefusesItsLicenceAndReturnsNoData() {
        // Clears earlier logs so that the HearingAid tag holds only this test's lines, indexed
        // from 0 below.
        ShadowLog.clear();
        // With a Context and this path the SDK logs err code -3. With a null Context it logs -6.
        HearingAid hearingAid = new HearingAid(RuntimeEnvironment.getApplication(), "/no/licence.txt");
        new HearingAid(null, "/no/licence.txt");
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HearingAid")) logs.add(item.msg);
        assertEquals(Arrays.asList("[HearingAid] app not authorized, err code: -3",
                "[HearingAid] app not authorized, err code: -6"), logs);

        // One level for two frequencies is rejected as invalid and logged as the third line. With
        // two levels the call still returns null but adds no log line, so the count stays at 3.
        assertNull(hearingAid.hearingAidDataOpen(new int[]{500, 1000}, new float[]{20f}, new int[0], 0, 0, new int[0], 0));
        assertEquals("[hearingAidDataOpen] invalid parameter.", ShadowLog.getLogsForTag("HearingAid").get(2).msg);
        assertNull(hearingAid.hearingAidDataOpen(new int[]{500, 1000}, new float[]{20f, 30f}, new int[0], 0, 0, new int[0], 0));
        assertEquals(3, ShadowLog.getLogsForTag("HearingAid").size());
    }
}
