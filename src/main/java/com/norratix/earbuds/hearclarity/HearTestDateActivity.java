/*
 * Lets the user set five per-band values for the left and right ear on vertical seek bars, then
 * sends them to a BLE device and saves them in Realm. Two buttons set the shared side field, which
 * decides both which array the bars show and which array a released bar writes into. On save, each
 * side's array goes through the hearing-aid library, and each resulting gain-curve row is written
 * to the device as two chained BLE frames. One record with both arrays is then stored and the
 * screen closes. The activity is registered on EventBus from onCreate to onDestroy, so a
 * disconnect event arriving meanwhile opens BeginHaActivity.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.earbuds.hearclarity.data.TestResultItem;
import com.norratix.earbuds.hearclarity.utils.ByteUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.tencent.hearingaid.HearingAidData;

import io.realm.Realm;
import io.realm.RealmList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that edits two five-element value arrays, one per ear, and pushes them to the connected
 * device and the database on save.
 */
public class HearTestDateActivity extends BaseActivity {

    private ImageView back;

    private Button  btn_save;
    private VerticalRangeSeekBar seekbar1,seekbar2,seekbar3,seekbar4,seekbar5;//进度
    private TextView tv_seekbar1,tv_seekbar2,tv_seekbar3,tv_seekbar4,tv_seekbar5;//进度值
    private float progress1,progress2,progress3,progress4,progress5;

    private Realm realm;
    private int rightHearTestResult,leftHearTestResult,rightHearTestResult2,leftHearTestResult2;
    /**
     * Left-ear values for bands 0 to 4, starting at 20 each; updated only when a bar is released
     * while side is 0, and read by the save handler and the left button.
     */
    private float[] leftData = {20, 20, 20, 20,  20};
    private float[] rightData = {20, 20, 20, 20,  20};
    /**
     * Shared selector read by every seek bar release handler; switching it without reloading the
     * bars would let left values land in rightData or the reverse, so both toggle buttons reload
     * the bars right after setting it.
     */
    private int side = 0; // 0 for left, 1 for right

    private Button  btn_on,btn_off; // Toggle buttons

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so starting an activity here is
     * allowed; the failure branch reads the event's exception for the log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectionEvent(BleConnectionEvent event) {
        if (event.isConnected()) {
            // Handle connection success
            Log.d("AnotherActivity", "Device connected: " + event.getDevice().getName());
        } else {
            startActivity(new Intent(this, BeginHaActivity.class));
            // Handle connection failure
            Log.d("AnotherActivity", "Device connection failed or disconnected: " + event.getException().getDescription());
        }
    }
    /**
     * Target of every BLE write in this class, read from the "key_ble_device" extra;
     * getParcelableExtra gives null when the extra is absent.
     */
    BleDevice bleDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_hear_data);
       // Fills the inherited device field from a different extra than the one bleDevice comes
       // from.
       getDevice(getIntent());
       bleDevice = getIntent().getParcelableExtra("key_ble_device");

       // Paired with unregister in onDestroy; without it onBleConnectionEvent is never called.
       EventBus.getDefault().register(this);

        // Used by saveDataToDatabase, which closes it after its transaction; onDestroy closes it
        // only if that has not happened yet.
        realm = Realm.getDefaultInstance(); // 获取数据库实例


        seekbar1 = findViewById(R.id.seekbar_1);
        seekbar2 = findViewById(R.id.seekbar_2);
        seekbar3 = findViewById(R.id.seekbar_3);
        seekbar4 = findViewById(R.id.seekbar_4);
        seekbar5 = findViewById(R.id.seekbar_5);
        btn_on = findViewById(R.id.btn_on);


        tv_seekbar1 = findViewById(R.id.tv_seekbar1);
        back = findViewById(R.id.iv_back);
        tv_seekbar2 = findViewById(R.id.tv_seekbar2);
        tv_seekbar3 = findViewById(R.id.tv_seekbar3);
        tv_seekbar4 = findViewById(R.id.tv_seekbar4);
        tv_seekbar5 = findViewById(R.id.tv_seekbar5);

        // Initialize seekbars with left data
        seekbar1.setProgress(leftData[0]);
        seekbar2.setProgress(leftData[1]);
        seekbar3.setProgress(leftData[2]);
        seekbar4.setProgress(leftData[3]);
        seekbar5.setProgress(leftData[4]);

        // String.valueOf(float) shows 20 as "20.0", while the range listeners below show rounded
        // integers such as "20".
        tv_seekbar1.setText(String.valueOf(leftData[0]));
        tv_seekbar2.setText(String.valueOf(leftData[1]));
        tv_seekbar3.setText(String.valueOf(leftData[2]));
        tv_seekbar4.setText(String.valueOf(leftData[3]));
        tv_seekbar5.setText(String.valueOf(leftData[4]));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_off = findViewById(R.id.btn_off);

        // Set up button click listeners
        btn_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_on.setBackgroundResource(R.drawable.bg_button5);
                btn_off.setBackground(null);
                side = 1; // Set side to right
                seekbar1.setProgress(rightData[0]);
                seekbar2.setProgress(rightData[1]);
                seekbar3.setProgress(rightData[2]);
                seekbar4.setProgress(rightData[3]);
                seekbar5.setProgress(rightData[4]);

                tv_seekbar1.setText(String.valueOf(rightData[0]));
                tv_seekbar2.setText(String.valueOf(rightData[1]));
                tv_seekbar3.setText(String.valueOf(rightData[2]));
                tv_seekbar4.setText(String.valueOf(rightData[3]));
                tv_seekbar5.setText(String.valueOf(rightData[4]));

            }
        });

        // Mirror of btn_on for the left ear: side becomes 0 and the bars reload from leftData.
        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_off.setBackgroundResource(R.drawable.bg_button5);
                btn_on.setBackground(null);
                side = 0; // Set side to left
                seekbar1.setProgress(leftData[0]);
                seekbar2.setProgress(leftData[1]);
                seekbar3.setProgress(leftData[2]);
                seekbar4.setProgress(leftData[3]);
                seekbar5.setProgress(leftData[4]);

                tv_seekbar1.setText(String.valueOf(leftData[0]));
                tv_seekbar2.setText(String.valueOf(leftData[1]));
                tv_seekbar3.setText(String.valueOf(leftData[2]));
                tv_seekbar4.setText(String.valueOf(leftData[3]));
                tv_seekbar5.setText(String.valueOf(leftData[4]));
            }
        });

        // Listen to seekbar value changes
        seekbar1.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_seekbar1.setText(String.valueOf(Math.round(leftValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Math.round(float) returns an int, so the float array only ever receives whole
                // numbers from the bars.
                int progress = Math.round(view.getLeftSeekBar().getProgress());
                if (side == 0) {
                    leftData[0] = progress;
                } else {
                    rightData[0] = progress;
                }
            }
        });

        // Band index 1; same store-on-release rule as the first bar.
        seekbar2.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_seekbar2.setText(String.valueOf(Math.round(leftValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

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

        // Band index 2; same store-on-release rule.
        seekbar3.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_seekbar3.setText(String.valueOf(Math.round(leftValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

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

        // Band index 3; same store-on-release rule.
        seekbar4.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_seekbar4.setText(String.valueOf(Math.round(leftValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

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

        // Band index 4, the last element of each five-element array.
        seekbar5.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_seekbar5.setText(String.valueOf(Math.round(leftValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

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


        btn_save = findViewById(R.id.btn_save);
        // Left is processed with side 0 and right with side 1, then both arrays are saved and the
        // screen closes; BLE writes are asynchronous, so finish() runs without waiting for their
        // callbacks.
        btn_save.setOnClickListener(v -> {
            // 保存数据到Realm
            processHearingAidData(leftData,0);
            processHearingAidData(rightData,1);
            saveDataToDatabase(leftData, rightData);
            finish();
        });
    }

    /**
     * Copies both arrays into new RealmLists inside one transaction and stores them as a single
     * TestResultItem stamped with the current time in milliseconds.
     */
    private void saveDataToDatabase(float[] leftData, float[] rightData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<Float> leftList = new RealmList<>();
                for (float value : leftData) {
                    leftList.add(value);
                }

                RealmList<Float> rightList = new RealmList<>();
                for (float value : rightData) {
                    rightList.add(value);
                }

                TestResultItem result = new TestResultItem();
                result.setLeftData(leftList);
                result.setRightData(rightList);
                result.setTime(System.currentTimeMillis());

                // 记录保存的数据到日志
                Log.d("saveDataToDatabase", "Saving data: " + result);

                // insertOrUpdate replaces a stored object with the same primary key if
                // TestResultItem defines one; otherwise it inserts.
                realm.insertOrUpdate(result); // 插入或更新到数据库
            }
        });

        // After this call the field realm is closed, which is why onDestroy checks isClosed before
        // closing.
        realm.close(); // 关闭Realm实例
    }




    /**
     * Passes values as the second argument together with empty arrays and zeros. A null result
     * ends the method before any BLE write; otherwise each gainCurve row is sent with its row
     * index, and then the 10-byte buffer is written.
     */
    private void processHearingAidData(float[] values, int side) {
        // 调用hearingAidDataOpen方法并获取返回的数据
        // 请确保这些数组初始化为有效值，当前代码中它们为空
        HearingAidData hearingAidData = MyApplication.getHearingAid().hearingAidDataOpen(
                new int[]{},
                values,
                new int[]{},
                0,
                0,
                new int[]{},
                0
        );
        if (hearingAidData == null) {
            // 处理空的 hearingAidData
            Log.e("HearTestDateActivity", "hearingAidDataOpen returned null, check parameters or authorization.");
            return;
        } else {
            // 成功处理
            Log.d("HearTestDateActivity", "hearingAidDataOpen succeeded.");
        }

        byte[] byteArrayEnv = new byte[10];

        // 逐组解析增益曲线数据
        for (int i = 0; i < hearingAidData.gainCurve.length; i++) {
            // The loop index becomes the curve index byte in the follow-up frame; writes for
            // successive rows are started without waiting for earlier rows to complete.
            processGainCurveArray(hearingAidData.gainCurve[i],i,side); // 调用方法处理每一组数据
        }


        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                byteArrayEnv,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // Only logs the written bytes as hex; neither callback retries or reports
                        // to the user.
                        Log.i("", "onWriteSuccess: 保存成功" + ByteUtil.bytesToClearHexString(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e("", "onWriteFailure: 发送失败");
                    }
                }
        );

    }

    // 处理每组数据的方法：先写前三个增益值，成功后再写第四个值
    private void processGainCurveArray(float[] dataArray, int i,int side) {
        // Both branches give an empty prefix, so the frame is exactly the three gain bytes.
        byte[] prefix = side == 0 ? new byte[]{} : new byte[]{};

        byte [] gains = new byte[]{(byte) dataArray[0],(byte) dataArray[1],(byte) dataArray[2]};
        byte[] frame = ByteUtil.mergeArrays(prefix, gains);
        Log.i("", "processGainCurveArray: "+ByteUtil.bytesToClearHexString(frame));

        // The second frame is written only from this success callback, so a failed first write
        // also drops that row's fourth value.
        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                frame,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i("", "onWriteSuccess: 保存成功"+ByteUtil.bytesToClearHexString(justWrite));
                        float lastEle = dataArray[3];
                        // Eight bytes: four fixed leading bytes, side at index 4, curve index at
                        // index 5, a fixed byte, then the fourth element. Example: side 1, i 2,
                        // dataArray[3] 12.7 gives bytes 4 to 7 as 01 02 3B 0C.
                        byte[] bytes = new byte[]{0x00, 0x0A, 0x03, 0x01,(byte) side, (byte) i,0x3B,(byte) lastEle};
                        BleManager.getInstance().write(
                                bleDevice,
                                String.valueOf(Constants.SERVICE_UUID),
                                String.valueOf(Constants.WRITE_UUID),
                                bytes,
                                new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                Log.i("", "onWriteSuccess: 保存成功"+ByteUtil.bytesToClearHexString(justWrite));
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
                }
        );


    }

    /**
     * Unregisters from EventBus and closes Realm only when saveDataToDatabase has not already
     * closed it, since leaving without saving skips that close.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    protected void getDevice(Intent intent) {
        device = intent.getParcelableExtra("key_device_info");
}


}
