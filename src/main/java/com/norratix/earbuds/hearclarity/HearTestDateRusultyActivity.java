/*
 * Shows the chosen hearing test's left and right ear values as two lines on a chart. When the user
 * applies the result, it turns each ear's values into gain curves through the HearingAid library
 * and writes them to a BLE device. onCreate copies the test held by DeviceManager, or an empty
 * default item, into leftList and rightList. refreshChart plots those lists, and
 * processHearingAidData converts them later. Every write goes to bleDevice, read from the
 * launching intent. Each gain curve row is sent as two writes in a chain: first three values,
 * then, once that write succeeds, a packet carrying the fourth value.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.norratix.earbuds.hearclarity.Manager.DeviceManager;
import com.norratix.earbuds.hearclarity.data.TestResultItem;
import com.norratix.earbuds.hearclarity.utils.ByteUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.tencent.hearingaid.HearingAid;
import com.tencent.hearingaid.HearingAidData;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HearTestDateRusultyActivity extends BaseActivity {


    private static final String TAG = "data";
    /**
     * Plain copies of the test's per-ear values; index i is plotted at x = i + 0.5 and handed to
     * the library in the same order.
     */
    List<Float> leftList;
    List<Float> rightList;

    private View buttonReset;
    private View buttonUse;
    private CombinedChart combinedChart;
    /**
     * Text for x-axis positions 0 to 5; the formatter below picks the entry at the truncated
     * integer of each axis value.
     */
    private final String[] labels = {"0", "500", "", "", "", ""};
    private Realm realm;
    /**
     * Fallback when DeviceManager has no current test: built from two empty RealmLists, so both
     * lines have no points.
     */
    private TestResultItem chooseTest = new TestResultItem(0, new RealmList<>(), new RealmList<>(), false);
    /**
     * Read from the launching intent's "key_ble_device" extra; every BLE write in this activity
     * targets it.
     */
    BleDevice bleDevice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result2);
        // DeviceManager carries the item tapped on the list screen; a null result keeps the empty
        // default.
        TestResultItem currentTest = DeviceManager.getInstance().getCurrentTest();
        if (currentTest != null) chooseTest = currentTest;
        bleDevice = getIntent().getParcelableExtra("key_ble_device");
        RealmList<Float> leftData = chooseTest.getLeftData();
        RealmList<Float> rightData = chooseTest.getRightData();
        // addAll copies the elements into new ArrayLists, so the chart and the send path work on
        // lists separate from the item's RealmLists.
        leftList = new ArrayList<>();
        rightList = new ArrayList<>();
        leftList.addAll(leftData);
        rightList.addAll(rightData);
        // Paired with the unregister in onDestroy; keep both or neither.
        EventBus.getDefault().register(this);
        ImageView back_btn = findViewById(R.id.back_btn);
        combinedChart = findViewById(R.id.combined_chart);
        buttonReset = findViewById(R.id.reset_test);
        buttonUse = findViewById(R.id.use_listen_result);
        // 设置图表属性
        Description description = combinedChart.getDescription();
        // Empty text with zero size keeps the chart description from showing.
        description.setText("");
        description.setTextSize(0f);
        description.setTextColor(Color.RED);
        combinedChart.setDescription(description);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置 X 轴属性
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Six forced labels over 0..5 with granularity 1 put one label on each integer, one per
        // labels entry.
        xAxis.setLabelCount(6, true);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(5f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, so for example 2.7 uses labels[2]; any value outside 0..5
                // shows "Out of Range".
                int index = (int) value;
                if (index >= 0 && index < labels.length) {
                    return labels[index];
                } else {
                    return "Out of Range";
                }
            }
        });

        // 设置左侧 Y 轴值
        YAxis leftAxis = combinedChart.getAxisLeft();
        // Fixed 0 to 100 scale with 11 forced labels gives a label and gridline every 10 units.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setLabelCount(11, true);
        leftAxis.setGranularity(10f);

        // 设置右侧 Y 轴
        YAxis rightAxis = combinedChart.getAxisRight();

        // The right axis stays, but with no labels or grid, so only the left axis shows values.
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);


        combinedChart.getLegend().setEnabled(false); // 隐藏 Legend

        // Reset only closes this screen and returns to the one below it.
        buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Left ear goes as side 0 and right as side 1; the toast and finish run right after the
        // writes are issued, without waiting for their callbacks.
        buttonUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理左耳数据
                processHearingAidData(leftList, 0);

                // 处理右耳数据
                processHearingAidData(rightList, 1);

                // 显示成功提示
                Toast.makeText(HearTestDateRusultyActivity.this, "已应用到助听器", Toast.LENGTH_SHORT).show();

                // 关闭页面
                finish();
            }
        });

        refreshChart();
    }

    /**
     * Converts one ear's values into gain curves: the frequency array, the ear's values and fixed
     * settings go to hearingAidDataOpen. On a non-null result, each gainCurve row is written with
     * its row index and this side, then one more write of start follows. A null result is only
     * logged, so nothing is sent for that ear.
     */
    private void processHearingAidData(List<Float> dataList, int side) {
        // 获取 HearingAid 实例
        HearingAid hearingAid = MyApplication.getHearingAid();

        // 定义频率数组
        int[] freArray = {500, 1000, 2000, 4000, 6000};

        // 定义增益数组
        int[] gainLow = {};

        // 硬编码 gainMiddle
        int[] gainMiddle = {-3, -3, -3, -3, -3, -3, -3, -3};

        // 其他参数
        int unilateralGain = 0;
        int levelIDLeft = 0;
        int fittingMode = 0;

        // 转换 dataList 为 float[] 数组
        float[] dbArray = new float[dataList.size()];
        // Values keep list order, so dbArray[i] is paired by position with freArray[i].
        for (int i = 0; i < dataList.size(); i++) {
            dbArray[i] = dataList.get(i);
        }

        // 调用 hearingAidDataOpen 方法
        HearingAidData hearingAidData = hearingAid.hearingAidDataOpen(
                freArray, dbArray, gainLow, unilateralGain,
                fittingMode, gainMiddle, levelIDLeft
        );

        // 处理 hearingAidData，例如保存或发送到设备等
        if (hearingAidData == null) {
            // 记录错误
            Log.e("HearTestDateActivity", "hearingAidDataOpen returned null, check parameters or authorization.");
        } else {
            Log.d("HearTestDateActivity", "hearingAidDataOpen succeeded.");
            // Written once per ear as the last write, after the loop has issued every gain curve
            // row.
            byte[] start = new byte[10];
            // 逐个发送 gainCurve 数组里的数据
            for (int i = 0; i < hearingAidData.gainCurve.length; i++) {
                // Row index i becomes index 5 of the follow-up packet built in
                // processGainCurveArray.
                processGainCurveArray(hearingAidData.gainCurve[i], i, side);
            }
            // 监听回写
            BleManager.getInstance().write(
                    bleDevice,
                    String.valueOf(Constants.SERVICE_UUID),
                    String.valueOf(Constants.WRITE_UUID),
                    start,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Log.i("", "onWriteSuccess: 保存成功" + ByteUtil.bytesToClearHexString(justWrite));
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            Log.e("", "onWriteFailure: 发送失败");
                        }
                    });

        }
    }

    /**
     * Sends one gain curve row in two steps: bytes cast from gainCurveArray[0..2], then, only
     * after that write succeeds, an 8-byte packet with side, row index and gainCurveArray[3]. The
     * row needs at least four elements, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private void processGainCurveArray(float[] gainCurveArray, int i, int side) {
        byte[] start;

        // Each float cast to byte is truncated toward zero and then wrapped to a signed byte:
        // 12.7f gives 12, 200f gives -56.
        if (side == 0) {
            // 第一段前缀
            byte[] prefix = {};
            // 拼接数据
            byte[] data = new byte[]{
                    (byte) gainCurveArray[0],
                    (byte) gainCurveArray[1],
                    (byte) gainCurveArray[2]
            };
            start = ByteUtil.mergeArrays(prefix, data);
        } else {
            // 第二段前缀
            byte[] prefix = {};
            // 拼接数据
            byte[] data = new byte[]{
                    (byte) gainCurveArray[0],
                    (byte) gainCurveArray[1],
                    (byte) gainCurveArray[2]
            };
            start = ByteUtil.mergeArrays(prefix, data);
        }
        Log.i("", "processGainCurveArray: " + ByteUtil.bytesToClearHexString(start));
        // 监听回写
        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                start,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i("", "onWriteSuccess: 保存成功" + ByteUtil.bytesToClearHexString(justWrite));
                        // Same truncate-and-wrap cast; the int holds a byte value, so casting it
                        // back below loses nothing.
                        int b = (byte) gainCurveArray[3];
                        // Side goes at index 4 and the row index at index 5, both cast to byte, so
                        // a row index above 127 wraps; the fourth curve value is last.
                        byte[] gain = new byte[]{0, 10, 3, 1, (byte) side, (byte) i, 59, (byte) b};
                        // Nested in the success callback, so this packet goes out only after the
                        // three-byte write succeeds; on failure it is skipped and only an error is
                        // logged.
                        BleManager.getInstance().write(
                                bleDevice,
                                String.valueOf(Constants.SERVICE_UUID),
                                String.valueOf(Constants.WRITE_UUID),
                                gain,
                                new BleWriteCallback() {
                                    @Override
                                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                        Log.i("", "onWriteSuccess: 保存成功" + ByteUtil.bytesToClearHexString(justWrite));
                                    }

                                    @Override
                                    public void onWriteFailure(BleException exception) {
                                        Log.e("", "onWriteFailure: 发送失败");
                                    }
                                });
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e("", "onWriteFailure: 发送失败");
                    }
                });

    }


    /**
     * Rebuilds the chart from leftList (blue) and rightList (red); the null checks let it run even
     * if the lists were never set.
     */
    private void refreshChart() {
        if (leftList == null) {
            leftList = new ArrayList<>();
        }

        if (rightList == null) {
            rightList = new ArrayList<>();
        }

        // 创建第一组数据的 Entry 列表
        List<Entry> entries1 = new ArrayList<>();

        // 创建第二组数据的 Entry 列表
        List<Entry> entries2 = new ArrayList<>();

        // 填充第一组数据
        for (int i = 0; i < leftList.size(); i++) {
            // The 0.5 offset puts point i between axis labels i and i+1; five values land at 0.5,
            // 1.5 ... 4.5, inside the 0..5 axis.
            entries1.add(new Entry(i + 0.5f, leftList.get(i)));
        }

        // 填充第二组数据
        for (int i = 0; i < rightList.size(); i++) {
            entries2.add(new Entry(i + 0.5f, rightList.get(i)));
        }

        // 创建第一组数据的 LineDataSet
        LineDataSet dataSet1 = new LineDataSet(entries1, "Label 1");
        dataSet1.setColor(Color.BLUE);

        // 创建第二组数据的 LineDataSet
        LineDataSet dataSet2 = new LineDataSet(entries2, "Label 2");
        dataSet2.setColor(Color.RED);

        // 创建 LineData 并添加两个数据集
        LineData lineData = new LineData(dataSet1, dataSet2);

        // 创建 CombinedData 并设置 LineData
        CombinedData combinedData = new CombinedData();
        combinedData.setData(lineData);

        // 设置 CombinedChart 的数据并刷新图表
        combinedChart.setData(combinedData);
        // Forces a redraw with the newly set data.
        combinedChart.invalidate();
    }


    @Override
    protected void onDestroy() {
        // Removes the bus registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    protected void getDevice(Intent intent) {
        // Overrides the BaseActivity hook by reading the "key_device_info" extra into the
        // inherited device field.
        device = intent.getParcelableExtra("key_device_info");
    }

}
