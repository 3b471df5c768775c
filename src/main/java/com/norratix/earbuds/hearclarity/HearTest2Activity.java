/*
 * Runs a hearing test over BLE, five frequencies for the left ear and then five for the right,
 * sending each tone as a byte frame and finding the level where the user presses the button. Each
 * frequency uses three chained Handler phases, recyle1, recyle2 and recyle3, that tick every 3
 * seconds on the main thread and share currentY, firstLoopY, isButtonClicked, side, soundIndex and
 * yValues. After ten results, the left and right arrays go to DeviceManager and Realm, and the
 * result screen opens. A disconnect event, the close dialog or onDestroy sets isDestroying and
 * clears pending ticks, so queued runnables stop.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norratix.earbuds.hearclarity.Manager.DeviceManager;
import com.norratix.earbuds.hearclarity.data.TestResultItem;
import com.norratix.earbuds.hearclarity.utils.FastClickUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HearTest2Activity extends BaseActivity {
    private ImageView backImageView;
    private ProgressBar progressBar;
    private BleDevice bleDevice;
    private TextView textdp,textpercent,tx_side,textsound;
    private Realm realm;
    private Button btn_listen;
    /**
     * Bound to the main looper, so every tick runs on the UI thread and can touch views and shared
     * fields without locking.
     */
    private final Handler handler = new Handler();
    /**
     * Indexed by soundIndex, which runs 0 to 4 once per ear.
     */
    private List<Integer> soundValues = new ArrayList<>(Arrays.asList(500, 1000, 2000, 4000, 6000));
    private int soundIndex = 0;
    private int soundFrequency;
    /**
     * One result per frequency, in order: entries 0 to 4 are the left ear and 5 to 9 the right,
     * and its size drives every phase transition.
     */
    private List<Integer> yValues = new ArrayList<>();
    /**
     * Each round starts at 55; firstLoopY keeps the level where recyle1 stopped, which caps how
     * far recyle3 may climb.
     */
    private int currentY = 55, firstLoopY;
    /**
     * 0 selects the left-ear label, and any other value the right; the same value is sent as a
     * byte in every tone frame.
     */
    private int side = 0;
    private MsgDialogFragment msgDialogFragment;
    private boolean isFirstRun = true;
    private String TAG = "测听环节";
    /**
     * Set by the button, then read and reset by the phase runnables on their next tick.
     */
    private boolean isButtonClicked = false;
    private boolean isDestroying = false;

    private MsgDialogFragment getMsgDialogFragment(){
        if (msgDialogFragment == null){
            msgDialogFragment =  new MsgDialogFragment();
        }
        return msgDialogFragment;
    }


    /**
     * A disconnect abandons the test and returns to BeginHaActivity; isDestroying makes any tick
     * already queued return at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectionEvent(BleConnectionEvent event) {
        if (event.isConnected()) {
            // 设备连接成功
            Log.d("AnotherActivity", "Device connected: " + event.getDevice().getName());
        } else {
            // 设备连接失败或断开
            Intent intent = new Intent(this, BeginHaActivity.class);
            startActivity(intent);
            isDestroying = true;
            finish();
            Log.d("AnotherActivity", "Device connection failed or disconnected: " + event.getException().getDescription());
        }
    }


    private void updateProgressBar() {
        // Each stored result is 10 percent, so 3 results give (3/10.0)*100 = 30.
        int progress = (int)((yValues.size()/10.0)*100);
        progressBar.setProgress(progress);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hear_test2);
        getDevice(getIntent());
        backImageView = findViewById(R.id.iv_back);
        progressBar = findViewById(R.id.heartest_percentr);
        textpercent = findViewById(R.id.percent_text);

        // The target of every tone frame and of the exit frame written in finishCustom.
        bleDevice = getIntent().getParcelableExtra("key_ble_device");
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Must run before initializeVariables, because updateText writes into these views.
        initializeViews();
        initializeVariables();
        realm = Realm.getDefaultInstance();

        btn_listen.setOnClickListener(view -> handleButtonClick());
        backImageView.setOnClickListener(v -> showCloseTestTip(getMsgDialogFragment()));
        recyle1();
    }

    /**
     * Rising phase: plays 55 at once, then every 3 seconds adds 5 until the button is pressed or
     * the level reaches 100. For example, a press after two steps stops at 65, which becomes
     * firstLoopY before recyle2 starts.
     */
    private void recyle1() {
        currentY = 55;
        isButtonClicked = false;
        // updateText also reloads soundFrequency from soundIndex, so a new round sends the next
        // frequency.
        updateText();
        sendsound(currentY, side, soundFrequency);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isDestroying) {
                    return;
                }
                if (!isButtonClicked && currentY < 100) {
                    currentY += 5;
                    updateText();
                    sendsound(currentY, side, soundFrequency);
                    handler.postDelayed(this, 3000);
                }else {
                    firstLoopY = currentY;
                    Log.i(TAG, "循环结束1, Y = " + currentY);
                    recyle2();
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Falling phase: drops 10 at once, then each press drops 10 more, down to a floor of 20. A
     * tick with no press above 20 hands over to recyle3. For example, 65 becomes 55, a press takes
     * it to 45, and no press then starts recyle3 from 45.
     */
    private void recyle2() {
        currentY -= 10;
        updateText();
        sendsound(currentY, side, soundFrequency);
        isButtonClicked = false;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isDestroying) {
                    return;
                }
                if (isButtonClicked && currentY > 20) {
                    currentY -= 10;
                    // Levels from recyle1 are 55 to 100, so after these steps the floor is always
                    // reached as exactly 20, and 20 is what gets recorded.
                    currentY = Math.max(currentY, 20);
                    updateText();
                    sendsound(currentY, side, soundFrequency);
                    isButtonClicked = false;
                    handler.postDelayed(this, 3000);
                }else if(currentY <=20){
                    yValues.add(currentY);
                    Log.i(TAG, "循环结束2" + yValues);
                    // Sizes 1 to 4 move to the next left frequency, 5 switches to the right ear
                    // and restarts at index 0, 6 to 9 move to the next right frequency, and 10
                    // saves both ears.
                    if(yValues.size()<5) {
                        soundIndex++;
                        recyle1();
                        Log.d(TAG, "重新循环第一次");
                    } else if(yValues.size()==5) {
                        side = 2;
                        soundIndex = 0;
                        recyle1();
                        Log.d(TAG,"切换右耳");
                    }else if(yValues.size()<10 && yValues.size()>5){
                        side = 2;
                        soundIndex ++;
                        recyle1();
                    }else if(yValues.size() == 10){
                        Log.d(TAG,"y值总列表" + yValues);
                        Toast.makeText(HearTest2Activity.this, "测试成功已保存到记录中", Toast.LENGTH_SHORT).show();
                        float[] arrayLeft =convertToFloatArray(yValues.subList(0,5));
                        float[] arrayRight =convertToFloatArray(yValues.subList(5,10));
                        saveDataToDatabase(arrayLeft, arrayRight);
                        finishCustom();
                    }
                }else {
                    Log.i(TAG, "循环结束2, Y = " + currentY);
                    // This branch runs only with no pending press, so recyle3 starts with
                    // isButtonClicked false.
                    recyle3();
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Climbs back by 5 per tick until a press, until the level is more than 10 above firstLoopY,
     * or until it reaches 100, then records it. With firstLoopY 65 and a start at 45, the steps
     * are 50 to 75, then 80; at 80 the gap is 15, so 80 is recorded.
     */
    private void recyle3() {
        currentY += 5;
        updateText();
        Log.d(TAG, "A的值" + firstLoopY);
        sendsound(currentY, side, soundFrequency);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isDestroying) {
                    return;
                }
                if (!isButtonClicked && (currentY - firstLoopY <= 10) && currentY < 100) {
                    currentY += 5;
                    updateText();
                    sendsound(currentY, side, soundFrequency);
                    handler.postDelayed(this, 3000);
                } else {
                    Log.d(TAG,"循环第三次结束" + currentY);
                    yValues.add(currentY);
                    Log.d(TAG,"Y值列表" + yValues);
                    if(yValues.size()<5) {
                        soundIndex++;
                        recyle1();
                        Log.d(TAG, "重新循环第一次");
                    } else if(yValues.size()==5) {
                        side = 2;
                        soundIndex = 0;
                        recyle1();
                        Log.d(TAG,"切换右耳");
                    }else if(yValues.size()<10 && yValues.size()>5){
                        side = 2;
                        soundIndex ++;
                        recyle1();
                    }else if(yValues.size() == 10){
                        Log.d(TAG,"y值总列表" + yValues);
                        Toast.makeText(HearTest2Activity.this, "测试成功已保存到记录中", Toast.LENGTH_SHORT).show();
                        float[] arrayLeft =convertToFloatArray(yValues.subList(0,5));
                        float[] arrayRight =convertToFloatArray(yValues.subList(5,10));
                        saveDataToDatabase(arrayLeft, arrayRight);
                        finishCustom();
                    }
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }
    private float[] convertToFloatArray(List<Integer> list) {
        float[] array = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i); // 自动拆箱
        }
        return array;
    }

    /**
     * Copies both arrays into RealmLists, timestamps the item, makes it the current test in
     * DeviceManager and inserts it. Then it opens HearTestDateRusultyActivity and finishes this
     * screen.
     */
    private void saveDataToDatabase(float[] dataLeft, float[] dataRight) {
        RealmList<Float> realmDataLeft = new RealmList<>();
        for (float data : dataLeft) {
            realmDataLeft.add(data);
        }

        RealmList<Float> realmDataRight = new RealmList<>();
        for (float data : dataRight) {
            realmDataRight.add(data);
        }

        final TestResultItem testData = new TestResultItem();
        testData.setLeftData(realmDataLeft);
        testData.setRightData(realmDataRight);
        testData.setTime(System.currentTimeMillis()); // 设置当前时间
        DeviceManager.getInstance().setCurrentTest(testData);
        // Runs the block on this thread and commits before returning, using the Realm opened in
        // onCreate.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // 在此处保存数据到数据库
                Log.d("saveDataToDatabase", "Saving data: " + testData);
                realm.insertOrUpdate(testData);
            }
        });



        Intent intent = new Intent(HearTest2Activity.this, HearTestDateRusultyActivity.class);
        startActivity(intent);
        finishCustom();
    }

    private void initializeViews() {
        this.textdp = findViewById(R.id.hear_tip3);
        this.textsound = findViewById(R.id.hear_tip4);
        this.btn_listen = findViewById(R.id.btn_had_listen1);
        this.tx_side = findViewById(R.id.textView);
    }

    private void initializeVariables() {
        this.soundFrequency = soundValues.get(soundIndex);
        updateText();
    }

    /**
     * Besides labels, this is where soundFrequency follows soundIndex; the percent text is the
     * result count times 10.
     */
    private void updateText() {
        textdp.setText(currentY +"dp");
        updateProgressBar();
        textpercent.setText(yValues.size()*10+"％");
        soundFrequency  = soundValues.get(soundIndex);
        textsound.setText(soundFrequency+"Hz");
        if(side ==0){
            tx_side.setText(R.string.hear_test1_left);
        }else {
            tx_side.setText(R.string.hear_test1_right);
        }
    }

    /**
     * FastClickUtil drops rapid repeats; the flag takes effect only at the next 3-second tick of
     * the running phase.
     */
    private void handleButtonClick() {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        isButtonClicked = true;

        if (btn_listen != null) {
            btn_listen.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction(() -> btn_listen.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100));
        }
        Toast.makeText(this, getString(R.string.hear_test_tip), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a 9-byte frame from fixed bytes plus side, level, the frequency's two bytes and a
     * fixed last byte, and writes it to the write characteristic.
     */
    private  void sendsound(int  addChange,int side1,int sFrequency) {
        // 将频率转换为两个字节
        int[] addChangeBytes = changeMath(sFrequency);
//数据组帧
        byte[] data = new byte[]{0x00, 0x0a, 0x03, (byte) 0xe1, (byte) side1, (byte) addChange, (byte) addChangeBytes[0], (byte) addChangeBytes[1], 0x02};
        // 发送数据到蓝牙设备
        BleManager.getInstance().write(bleDevice, String.valueOf(Constants.SERVICE_UUID), String.valueOf(Constants.WRITE_UUID), data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // 处理写入成功的情况
                Log.i(TAG, "onWriteSuccess: 发送成功");
            }

            @Override
            public void onWriteFailure(BleException exception) {
            }
        });
    }

    private void showCloseTestTip(MsgDialogFragment dialogFragment) {
        // 检查Fragment当前是否已经添加到Activity
        if (dialogFragment.isAdded()) {
            return; // 如果已经添加，不执行任何操作
        }


        // 设置对话框内容
        dialogFragment.setIconResId(0);
        dialogFragment.setShowCancel(true);
        dialogFragment.setTitle(getString(R.string.please_close_test_tip));
        dialogFragment.setMsg(getString(R.string.close_test_tip));

        // 设置对话框的点击监听器
        dialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // 用户确认结束测试
                isDestroying = true;
                // Clears pending ticks and partial results before leaving, so a queued tick cannot
                // start a new phase.
                handler.removeCallbacksAndMessages(null);
                yValues.clear();
                finishCustom(); // 关闭当前活动
            }

            @Override
            public void onCancel() {
            }
        });

        // 显示Fragment对话框
        dialogFragment.show(getSupportFragmentManager(), TAG);
    }


    @Override
    protected void onDestroy() {
        // Set before anything else so a tick already dequeued returns; the Realm is closed only if
        // still open.
        isDestroying = true;
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);

        if (yValues.size() < 10) {
            Log.d(TAG, "测试未完成，清理部分数据");
            yValues.clear();
        }

        if (realm != null && !realm.isClosed()) {
            realm.close();
            realm = null; // 将realm对象设置为null，帮助垃圾回收器清理资源
        }
        bleDevice = null;
        msgDialogFragment = null;

    }

    /**
     * Stops all ticks and keeps yValues only when all ten results exist. If a device is known, it
     * writes a 6-byte frame that differs from the tone frame in its fourth byte, then finishes.
     */
    private void finishCustom() {
        isDestroying = true;
        handler.removeCallbacksAndMessages(null);

        if (yValues.size() == 10) {
            // 测试完成，数据已保存
            Log.d(TAG, "测试已完成，数据已保存");
        } else {
            // 测试未完成，清理数据
            Log.d(TAG, "测试未完成，清理部分数据");
            yValues.clear();
        }

        if (bleDevice != null) {
            byte[] data = new byte[]{0x00, 0x0a, 0x03, (byte)0xe0, 0x00, 0x00};
            BleManager.getInstance().write(bleDevice, String.valueOf(Constants.SERVICE_UUID), String.valueOf(Constants.WRITE_UUID), data, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    Log.d(TAG, "退出测听");
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    Log.e(TAG, "退出测听失败: " + exception.getDescription());
                }
            });
        }

        finish(); // 结束当前Activity
    }





    /**
     * Writes the value as hex left-padded to four digits and splits it into high and low bytes:
     * 1000 becomes "03e8", giving 0x03 and 0xe8, and 6000 gives 0x17 and 0x70.
     */
    private int[] changeMath(int addChange) {
        String addHex = Integer.toHexString(addChange);
        //补全
        while (addHex.length() < 4) {
            addHex = "0" + addHex;
        }
        int[] bytes = new int[2];
        bytes[0] = Integer.parseInt(addHex.substring(0, 2), 16);
        bytes[1] = Integer.parseInt(addHex.substring(2, 4), 16);

        return bytes;
    }

}
