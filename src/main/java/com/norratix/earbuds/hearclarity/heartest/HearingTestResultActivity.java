/*
 * Displays a stored hearing test as an audiogram and offers the next steps after it. onCreate
 * reads the app type and audiogram type from the intent and picks which button row and title to
 * show. For audiogram type 0 with app type 0 it also sends the saved hearing aid switch and
 * surround option back to the earbuds and restores the volume. It then styles the buttons, sets up
 * fixed chart axes, registers on the EventBus and asks HearingTestResultOperator for a result. The
 * OnTestResultFoundEvent handler passes the left and right lists and the timestamp to drawResult.
 * drawResult builds the ear lines and markers and the filled hearing bands, and for audiogram type
 * 0 it adds per-channel maximum dB HL curves.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.MyApplication;
import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.database.HearingTestResultOperator;
import com.norratix.earbuds.hearclarity.events.OnTestResultFoundEvent;
import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;
import com.norratix.earbuds.hearclarity.helper.Utility;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HearingTestResultActivity extends BaseActivity {
    private static final String TAG = HearingTestResultActivity.class.getSimpleName();
    private CombinedChart combinedChart;
    /**
     * Labels indexed by x position: x 0 is "0", x 1 is "125", up to x 8, which is "16K".
     * drawResult places the i-th test value at x i+1, so the first value sits under "125".
     */
    private List<String> xAxisValues = new ArrayList<>(Arrays.asList("0", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"));
    private TextView testResultDate;
    private HearingTestResultOperator testResultFinder;
    private int appType;
    private int audiogramType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------HearingTestResultActivity.onCreate----------------------------------");

        setContentView(R.layout.activity_test_result);

        getDevice(getIntent());

        appType = getIntent().getIntExtra("key_app_type", 0);
        // 0 selects the after-test layout with test-again and continue, plus the reference curves.
        // Any other value selects the applied-audiogram layout.
        audiogramType = getIntent().getIntExtra("key_audiogram_type", 0);

        combinedChart = findViewById(R.id.combined_chart);
        testResultDate = findViewById(R.id.test_date);

        LinearLayout btnLayout = findViewById(R.id.hearing_test_buttons);
        LinearLayout btnLayoutPersonalSettings = findViewById(R.id.settins_buttons);
        TextView title = findViewById(R.id.hearing_test_title);
        RelativeLayout testAgainBtn = findViewById(R.id.test_again_btn);
        RelativeLayout continueBtn = findViewById(R.id.continue_btn);
        RelativeLayout backToPersonalSettingsButton = findViewById(R.id.back_to_personal_settings_button);
        RelativeLayout testAgainButton = findViewById(R.id.test_again_button);
        // finish returns to whichever screen started this one.
        backToPersonalSettingsButton.setOnClickListener(view -> {
            finish();
        });
        testAgainButton.setOnClickListener(view -> {
            launchNoiseDetectionActivity();
        });

        // The after-test row: test again restarts from the description screen, and continue opens
        // the apply screen with the date shown here.
        testAgainBtn.setOnClickListener(view -> launchReTest());
        continueBtn.setOnClickListener(view -> launchResultApplyActivity());

        if (audiogramType == 0) {
            // Restore the hearing aid switch and surround sound option saved before the test.
            if (appType == 0) {
                BluetoothDeviceManager bluetoothDeviceManager = BluetoothDeviceManager.getInstance(this, true);
                SharedPreferences sharedPreferences = this.getSharedPreferences("com.norratix.earbuds.hearclarity", Context.MODE_PRIVATE);
                // Both values default to off and 0 when they were never saved, and in that case no
                // command is sent.
                boolean shouldRestoreHA = sharedPreferences.getBoolean("key_ht_is_on", false);
                int position = sharedPreferences.getInt("key_surround_sound_option", 0);

                if (shouldRestoreHA) {
                    bluetoothDeviceManager.setCommand(device, CommandType.SET_HA_SWITCH_ON);
                }
                // new Handler() binds to the calling thread's looper, here the main thread. The
                // surround command goes out 700 ms after the hearing aid command rather than
                // straight after it. A position other than 1 or 2 sends nothing.
                Handler setSurroundSoundHandler = new Handler();
                Runnable setSurroundSoundRunnable = () -> {
                    if (position == 1) {
                        bluetoothDeviceManager.setCommand(device, CommandType.SET_SURROUND_1);
                    } else if (position == 2) {
                        bluetoothDeviceManager.setCommand(device, CommandType.SET_SURROUND_2);
                    }
                };
                setSurroundSoundHandler.postDelayed(setSurroundSoundRunnable, 700);
            }

            btnLayoutPersonalSettings.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.hearing_test_result));
            ((MyApplication) getApplication()).restoreVolume();
        } else {
            btnLayout.setVisibility(View.GONE);
            btnLayoutPersonalSettings.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.audiogram_applied));

            // Only app type 1 gets the update-audiogram button. It replaces the back and
            // test-again buttons and leads to the description screen.
            if (appType == 1) {
                setupEssentialComponents(appType);

                backToPersonalSettingsButton.setVisibility(View.GONE);
                testAgainButton.setVisibility(View.GONE);

                RelativeLayout haUpdateAudiogramButton = findViewById(R.id.ha_update_audiogram);
                haUpdateAudiogramButton.setVisibility(View.VISIBLE);
                haUpdateAudiogramButton.setOnClickListener(
                        view -> {
                            launchNoiseDetectionActivity();
                        });

            }

        }

        // App type 1 swaps the default button drawables and text styles for the orange ones, and
        // other types keep the layout's own styling.
        if (appType == 1) {
            testAgainBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rectangle_orange));
            testAgainButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rectangle_orange));
            TextView testAgainText = findViewById(R.id.test_again_text);
            TextViewCompat.setTextAppearance(testAgainText, R.style.textOrangeMidLarge);
            TextView testAgainTextLong = findViewById(R.id.test_again_text_long);
            TextViewCompat.setTextAppearance(testAgainTextLong, R.style.textOrangeMidLarge);
            continueBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
            backToPersonalSettingsButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
        }
        // Axes are set before any data arrives, so the empty chart already has its fixed ranges.
        initializeChart();

        // Registration comes before queryTestResult so that the OnTestResultFoundEvent it leads to
        // can reach onTestResultFound, even if the event is posted during that call. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        testResultFinder = new HearingTestResultOperator();
        testResultFinder.queryTestResult();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "----------------------------------HearingTestResultActivity.onStart----------------------------------");
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops further result events from reaching an activity that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "----------------------------------HearingTestResultActivity.onDestroy----------------------------------");
        super.onDestroy();
    }

    private void initializeChart() {
        // Scaling is off, while drag and pinch zoom are switched on further down in this method.
        combinedChart.setScaleEnabled(false);

        YAxis yAxis = combinedChart.getAxisLeft();
        yAxis.removeAllLimitLines();
        yAxis.setAxisMaximum(110f);
        yAxis.setAxisMinimum(-10f);
        yAxis.setGridLineWidth(1f);
        yAxis.setDrawLimitLinesBehindData(true);
        // Both y axes run from -10 to 110 and are inverted, so larger dB values are drawn lower,
        // as on an audiogram. For example, 80 sits near the bottom and -10 at the top.
        yAxis.setInverted(true);

        YAxis yAxisRight = combinedChart.getAxisRight();
        yAxisRight.setAxisMaximum(110f);
        yAxisRight.setAxisMinimum(-10f);
        yAxisRight.setInverted(true);
        yAxisRight.setGranularityEnabled(false);

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setAxisMinimum(0f);
        // x runs from 0 to 8 to match the nine labels, and the formatter turns x 4 into "1K".
        xAxis.setAxisMaximum(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));

        combinedChart.setDragEnabled(true);
        combinedChart.setPinchZoom(true);
        Description description = combinedChart.getDescription();
        description.setEnabled(false);
        Legend l = combinedChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Returns the device's maximum sound for the channel at that frequency minus the RETSPL level
     * for the same frequency, capped at 90. For example, 100 minus 20 gives 80, while 115 minus 10
     * gives 105 and is returned as 90. The frequency is cast to short for the manager's static
     * lookups, and every caller here passes 125 to 8000, which fit.
     */
    private float calculateDBHLMaxValue(boolean leftChannel, int frequency) {
        short frequencyShort = (short) frequency;
        int maxSound = BluetoothDeviceManager.getMaxSound(frequencyShort, leftChannel);
        int rETSPLLevel = BluetoothDeviceManager.getRETSPLLevel(frequencyShort);
        int result = maxSound - rETSPLLevel;

        return result > 90 ? 90 : result;
    }

    private void drawResult(RealmList<Integer> lChannelDataObject, RealmList<Integer> rChannelDataObject, Long timeStamp) {
        // Wrapped in runOnUiThread so the chart and the date label are changed on the main thread
        // whichever thread calls in.
        runOnUiThread(() -> {
            // A timestamp of 0 marks a missing result and leaves the date label as it was.
            if (timeStamp != 0L) {
                String dateStr = Utility.DateInString(getApplicationContext(), timeStamp);
                testResultDate.setText(dateStr);
            }
            // Left Ear
            List<Entry> entries = new ArrayList<>();
            // Value i goes to x i+1. For example, a left list [20, 25] gives points (1, 20) at
            // "125" and (2, 25) at "250". An empty list yields empty sets.
            for (int i = 0; i < lChannelDataObject.size(); i++) {
                entries.add(new Entry(i + 1, lChannelDataObject.get(i), null));
            }
            LineDataSet leftEarSet = new LineDataSet(entries, getString(R.string.left_ear));
            leftEarSet.setDrawIcons(false);
            leftEarSet.setColor(Color.BLUE);
            leftEarSet.setLineWidth(2f);
            leftEarSet.setDrawCircles(false);
            leftEarSet.setDrawValues(false);

            // The same entries feed both a line and an X-marker scatter set, so the left ear shows
            // crosses on a line while the right ear shows circles.
            ScatterDataSet scatterDataSet1 = new ScatterDataSet(entries, "");
            scatterDataSet1.setScatterShape(ScatterChart.ScatterShape.X);
            scatterDataSet1.setColor(Color.BLUE);
            scatterDataSet1.setScatterShapeSize(20f);
            scatterDataSet1.setDrawIcons(true);
            scatterDataSet1.setScatterShapeHoleColor(Color.BLUE);
            scatterDataSet1.setDrawValues(false);

            // Right Ear
            List<Entry> entries2 = new ArrayList<>();
            for (int i = 0; i < rChannelDataObject.size(); i++) {
                entries2.add(new Entry(i + 1, rChannelDataObject.get(i), null));
            }

            LineDataSet rightEarSet = new LineDataSet(entries2, getString(R.string.right_ear));
            rightEarSet.setDrawIcons(false);
            rightEarSet.setColor(Color.RED);
            rightEarSet.setCircleColor(Color.RED);
            rightEarSet.setLineWidth(2f);
            rightEarSet.setCircleRadius(5f);
            rightEarSet.setDrawCircleHole(true);
            rightEarSet.setDrawValues(false);

            // Normal
            List<Entry> valuesNormal = new ArrayList<>();
            // Each band is a flat line whose area is filled to the fixed level its fill formatter
            // returns, here between 40 and 26. Its x span from 0 to 16000 reaches past the axis
            // maximum of 8, so the band covers the whole visible width.
            valuesNormal.add(new Entry(0, 40f, null));
            valuesNormal.add(new Entry(16000, 40f, null));
            LineDataSet setNormal = new LineDataSet(valuesNormal, "");
            setNormal.setDrawIcons(false);
            setNormal.setDrawCircles(false);
            setNormal.setDrawValues(false);
            setNormal.setDrawFilled(true);
            setNormal.setFillColor(getColor(R.color.colorWhoGreen));
            setNormal.setFillFormatter((iLineDataSet, iLineDataProvider) -> 26f);

            // Mild
            List<Entry> valuesMild = new ArrayList<>();
            // Filled between 60 and 40, so this band starts where the one above ends.
            valuesMild.add(new Entry(0, 60f, null));
            valuesMild.add(new Entry(16000, 60f, null));
            LineDataSet setMild = new LineDataSet(valuesMild, "");
            setMild.setDrawIcons(false);
            setMild.setDrawCircles(false);
            setMild.setDrawValues(false);
            setMild.setDrawFilled(true);
            setMild.setFillColor(getColor(R.color.colorWhoYellow));
            setMild.setFillFormatter((iLineDataSet, iLineDataProvider) -> 40f);

            // Moderate
            List<Entry> valuesModerate = new ArrayList<>();
            // Filled between 80 and 60.
            valuesModerate.add(new Entry(0, 80f, null));
            valuesModerate.add(new Entry(16000, 80f, null));
            LineDataSet setModerate = new LineDataSet(valuesModerate, "");
            setModerate.setDrawIcons(false);
            setModerate.setDrawCircles(false);
            setModerate.setDrawValues(false);
            setModerate.setDrawFilled(true);
            setModerate.setFillColor(getColor(R.color.colorWhoOrange));
            setModerate.setFillFormatter((iLineDataSet, iLineDataProvider) -> 60f);

            // Severe
            List<Entry> valuesSevere = new ArrayList<>();
            // Filled between 110 and 80, reaching the axis maximum of 110.
            valuesSevere.add(new Entry(0, 110f, null));
            valuesSevere.add(new Entry(16000, 110f, null));
            LineDataSet setSevere = new LineDataSet(valuesSevere, "");
            setSevere.setDrawIcons(false);
            setSevere.setDrawCircles(false);
            setSevere.setDrawValues(false);
            setSevere.setDrawFilled(true);
            setSevere.setFillColor(getColor(R.color.colorWhoRed));
            setSevere.setFillFormatter((iLineDataSet, iLineDataProvider) -> 80f);


            CombinedData combinedData = new CombinedData();
            LineData lineData;
            ScatterData scatterData;
            // Audiogram type 0 adds two black reference curves from calculateDBHLMaxValue at the
            // seven test frequencies, true for the left channel and false for the right. They use
            // the same x positions 1 to 7 as the test values.
            if (audiogramType == 0) {
                List<Entry> entriesFullHL = new ArrayList<>();

                entriesFullHL.add(new Entry(1, calculateDBHLMaxValue(true, 125), null));
                entriesFullHL.add(new Entry(2, calculateDBHLMaxValue(true, 250), null));
                entriesFullHL.add(new Entry(3, calculateDBHLMaxValue(true, 500), null));
                entriesFullHL.add(new Entry(4, calculateDBHLMaxValue(true, 1000), null));
                entriesFullHL.add(new Entry(5, calculateDBHLMaxValue(true, 2000), null));
                entriesFullHL.add(new Entry(6, calculateDBHLMaxValue(true, 4000), null));
                entriesFullHL.add(new Entry(7, calculateDBHLMaxValue(true, 8000), null));
                LineDataSet lineDataSetFullHL = new LineDataSet(entriesFullHL, "");
                lineDataSetFullHL.setDrawIcons(false);
                lineDataSetFullHL.setColor(Color.BLACK);
                lineDataSetFullHL.setLineWidth(2f);
                lineDataSetFullHL.setDrawCircles(false);
                lineDataSetFullHL.setDrawValues(false);

                // Like the left ear, the left-channel curve gets X markers, while the
                // right-channel curve below uses circles.
                ScatterDataSet scatterDataSetFullHL = new ScatterDataSet(entriesFullHL, "");
                scatterDataSetFullHL.setScatterShape(ScatterChart.ScatterShape.X);
                scatterDataSetFullHL.setColor(Color.BLACK);
                scatterDataSetFullHL.setScatterShapeSize(20f);
                scatterDataSetFullHL.setDrawIcons(true);
                scatterDataSetFullHL.setScatterShapeHoleColor(Color.BLACK);
                scatterDataSetFullHL.setDrawValues(false);

                List<Entry> entriesFullHL2 = new ArrayList<>();

                entriesFullHL2.add(new Entry(1, calculateDBHLMaxValue(false, 125), null));
                entriesFullHL2.add(new Entry(2, calculateDBHLMaxValue(false, 250), null));
                entriesFullHL2.add(new Entry(3, calculateDBHLMaxValue(false, 500), null));
                entriesFullHL2.add(new Entry(4, calculateDBHLMaxValue(false, 1000), null));
                entriesFullHL2.add(new Entry(5, calculateDBHLMaxValue(false, 2000), null));
                entriesFullHL2.add(new Entry(6, calculateDBHLMaxValue(false, 4000), null));
                entriesFullHL2.add(new Entry(7, calculateDBHLMaxValue(false, 8000), null));
                LineDataSet lineDataSetFullHL2 = new LineDataSet(entriesFullHL2, "");
                lineDataSetFullHL2.setDrawIcons(false);
                lineDataSetFullHL2.setColor(Color.BLACK);
                lineDataSetFullHL2.setCircleColor(Color.BLACK);
                lineDataSetFullHL2.setLineWidth(2f);
                lineDataSetFullHL2.setCircleRadius(5f);
                lineDataSetFullHL2.setDrawCircleHole(true);
                lineDataSetFullHL2.setDrawValues(false);

                lineData = new LineData(leftEarSet, rightEarSet, setNormal, setMild, setModerate, setSevere, lineDataSetFullHL, lineDataSetFullHL2);
                scatterData = new ScatterData(scatterDataSet1, scatterDataSetFullHL);
            } else {
                lineData = new LineData(leftEarSet, rightEarSet, setNormal, setMild, setModerate, setSevere);
                scatterData = new ScatterData(scatterDataSet1);
            }
            // CombinedData keeps line and scatter data separately, so the second setData adds the
            // markers rather than replacing the lines.
            combinedData.setData(lineData);
            combinedData.setData(scatterData);

            combinedChart.setData(combinedData);
        });
    }

    private void launchResultApplyActivity() {
        Intent intent = new Intent(this, ResultApplyActivity.class);
        intent.putExtra("key_device_info", device);
        // Passes whatever the date label currently holds, which stays unchanged if no timestamp
        // was drawn.
        intent.putExtra("key_test_date", testResultDate.getText());
        intent.putExtra("key_app_type", appType);
        startActivityForResult(intent, ACTIVITY_RESULT);
    }

    private void launchReTest() {
        Intent intent = new Intent(this, HearTestDescriptionActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a description screen already lower in the stack and
        // closes the screens above it, and finishing here also removes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_device_info", device);
        intent.putExtra("key_app_type", appType);
        startActivity(intent);

        finish();
    }

    private void launchNoiseDetectionActivity() {
        // Opens the description screen again with the device and app type, without the clear-top
        // flag, then finishes this screen.
        Intent intent = new Intent(this, HearTestDescriptionActivity.class);
        intent.putExtra("key_device_info", device);
        intent.putExtra("key_app_type", appType);
        startActivityForResult(intent, ACTIVITY_RESULT);

        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestResultFound(OnTestResultFoundEvent event) {
        HearingTestResult hearingTestResult = event.hearingTestResult;
        if (hearingTestResult == null) {
            drawResult(new RealmList<>(), new RealmList<>(), 0L);
        } else {
            drawResult(hearingTestResult.leftResult, hearingTestResult.rightResult, hearingTestResult.timestamp);
        }
    }
}
