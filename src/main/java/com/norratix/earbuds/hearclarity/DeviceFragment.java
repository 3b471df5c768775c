/*
 * Shows one earbud device and keeps its settings in step with the device over BLE, through the
 * FastBle BleManager singleton. Taps on the five mode buttons, drags of the two volume sliders and
 * toggles of the two switches each write a six-byte frame to the write characteristic. Device
 * state comes back through EventBus on the main thread, where onBluetoothNotificationEvent decodes
 * frames by bytes 2 to 5 and updates the matching views. On resume, or on a connected event, a
 * chain of query writes runs in a fixed order, and each write starts only from the previous
 * write's success callback. The BleDevice and Device arrive as extras of the host activity's
 * intent and are passed on to the activities this screen opens.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.utils.BatteryView;
import com.norratix.earbuds.hearclarity.utils.ByteUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.android.material.slider.Slider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that owns every view reference used by the BLE callbacks below, so those callbacks
 * touch views only while this fragment's view exists.
 */
public class DeviceFragment extends Fragment {
    TextView tv_device_name;
    BatteryView battery_left;
    BatteryView battery_right;
    TextView tv_battery_left;
    TextView tv_battery_right;
    Slider left_slider;
    Slider right_slider;
    CustomSwitch  swithmax;
    CustomSwitch  swithhear;
    /**
     * Target of every write and query. It is read from the host activity's intent in onCreateView
     * and may be null; updateDeviceStatus and most query methods return early in that case.
     */
    BleDevice bleDevice;

    /**
     * Display info for the header. It gets bleDevice attached and is forwarded to HearTestActivity
     * and FirmwareInfoActivity.
     */
    Device device;
    Button btn_listen;
    ImageView button_1;
    ImageView button_2;
    ImageView button_3;
    ImageView button_4;
    ImageView button_5;


    /**
     * Log tag shared with the callback classes, which read it through their fragment reference.
     */
    String TAG="";
    /**
     * Milliseconds a switch stays disabled after a tap, so a second tap cannot send another write
     * within 2 s.
     */
    private static final long CLICK_INTERVAL = 2000;
    /**
     * Bound to the main looper, so delayed switch re-enabling and query retries run on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Drops the BLE connection and the EventBus subscription when the fragment is destroyed, so no
     * further events reach its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("DeviceFragment", "onDestroy");
        BleManager.getInstance().disconnect(bleDevice);
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread for each connection change. A connect starts the status query chain.
     * A disconnect or failure opens BeginHaActivity and logs the event's exception description,
     * which this branch needs to be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectionEvent(BleConnectionEvent event) {
        if(event.isConnected()) {
            Log.d("AnotherActivity", "Device connected: " + event.getDevice().getName());
            // 连接成功后，更新UI或者启动查询
            updateDeviceStatus();
        } else {
            startActivity(new Intent(getActivity(), BeginHaActivity.class));

            Log.d("AnotherActivity", "Device connection failed or disconnected: " + event.getException().getDescription());
        }
    }
    /**
     * Decodes one notification frame: byte 2 must be 0x04, byte 3 picks the setting, byte 4 picks
     * the side where that matters and byte 5 carries the value. The array must hold at least six
     * bytes, because bytes 2 to 5 are read without a length check. The branches are independent,
     * so a frame that matches none of the codes is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothNotificationEvent(BluetoothNotificationEvent event) {
        byte[] data = event.getData();
        Log.i("deviceInfo", "onBluetoothNotificationEvent: "+ByteUtil.bytesToHexString(data));

        if (data[2]==0x04&&data[3]==(byte) 0xF0){
            // The single value in byte 5 fills both the left and the right battery views and
            // labels; for example, byte 5 = 80 shows 80% on both sides.
            battery_left.setPower(data[5]);
            tv_battery_left.setText(data[5]+"%");
            battery_right.setPower(data[5]);
            tv_battery_right.setText(data[5]+"%");

        }


        // Switch state for code 0xDA: 0x00 sets it off, 0x01 sets it on, and any other value
        // leaves it unchanged.
        if (data[2]==0x04&&data[3]== (byte)0xDA){

            if (data[5]==0x00){
                swithmax.setSelected2(false);
            }
            if (data[5]==0x01){
                swithmax.setSelected2(true);
            }
        }
        // Same decoding as above for the second switch, keyed by code 0xD3.
        if (data[2]==0x04&&data[3]== (byte)0xD3){

            if (data[5]==0x00){
                swithhear.setSelected2(false);
            }
            if (data[5]==0x01){
                swithhear.setSelected2(true);
            }
        }



        //音量
        if (data[2]==0x04&&data[3]== (byte)0xD6&&data[4]== 0x00){
            // The device's volume is one less than the slider position, so byte 5 = 4 puts the
            // slider at 5. The slider listeners subtract 1 before writing, which makes the two
            // directions inverse.
            left_slider.setValue(data[5]+1);

        }
        if (data[2]==0x04&&data[3]== (byte)0xD6&&data[4]== 0x01){
            right_slider.setValue(data[5]+1);

        }

        // Mode frame, code 0x0B. Byte 4 is not checked, and byte 5 goes straight to
        // updateModeSelection.
        if (data[2]==0x04&&data[3]== 0x0B){
            updateModeSelection(data[5]);
        }

    }

    /**
     * Clears all five buttons, then selects the one that matches the mode code, so at most one is
     * selected. The mapping does not follow button order: 0x01 selects button_3 and 0x04 selects
     * button_2. An unknown code leaves every button cleared.
     */
    private void updateModeSelection(int modeData) {
        // 默认情况下先取消所有按钮的选择状态
        button_1.setSelected(false);
        button_2.setSelected(false);
        button_3.setSelected(false);
        button_4.setSelected(false);
        button_5.setSelected(false);

        switch (modeData) {
            case 0x00:
                button_1.setSelected(true); // 安静模式
                break;
            case 0x01:
                button_3.setSelected(true); // 降噪模式
                break;
            case 0x02:
                button_4.setSelected(true); // 通透模式
                break;
            case 0x03:
                button_5.setSelected(true); // 均衡模式
                break;
            case 0x04:
                button_2.setSelected(true); // 静音模式
                break;
        }
    }





    /**
     * Binds the views, registers for events, loads the device from the host activity's intent and
     * wires each control to a BLE write. Every listener closes over the fields set here.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_device, container, false);
        tv_device_name=rootView.findViewById(R.id.tv_device_name);
        battery_left=rootView.findViewById(R.id.iv_battery_left);
        battery_right=rootView.findViewById(R.id.iv_battery_right);
        tv_battery_left=rootView.findViewById(R.id.tv_battery_left);
        tv_battery_right=rootView.findViewById(R.id.tv_battery_right);
        btn_listen=rootView.findViewById(R.id.bt_listen);
        swithmax=rootView.findViewById(R.id.max_switch);
        button_1=rootView.findViewById(R.id.iv_mode1);
        button_2=rootView.findViewById(R.id.iv_mode2);
        button_3=rootView.findViewById(R.id.iv_mode3);
        button_4=rootView.findViewById(R.id.iv_mode4);
        button_5=rootView.findViewById(R.id.iv_mode5);
        left_slider=rootView.findViewById(R.id.volume_left_slider);
        right_slider=rootView.findViewById(R.id.volume_right_slider);
        swithhear=rootView.findViewById(R.id.apply_audiogram_switch);
        // The guard matters because onCreateView can run again for the same fragment instance, and
        // EventBus rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // These extra keys are the same ones the click handlers below put on outgoing intents, so
        // the next screen receives the same device.
        bleDevice = getActivity().getIntent().getParcelableExtra("key_ble_device");
        device = getActivity().getIntent().getParcelableExtra("key_device_info");
        // Device info is optional. Without it the name keeps the layout's default and no BleDevice
        // is attached to it.
        if (device!=null) {
            device.setBleDevice(bleDevice);
            tv_device_name.setText(device.getDeviceName());
        }

        // Opens HearTestActivity with the same device pair; no BLE write happens here.
        btn_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), HearTestActivity.class);
                intent.putExtra("key_device_info", device);
                intent.putExtra("key_ble_device", bleDevice);
                startActivity(intent);
            }
        });
        // Opens FirmwareInfoActivity with the same pair of extras.
        rootView.findViewById(R.id.tv_setting).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FirmwareInfoActivity.class);
            intent.putExtra("key_device_info", device);
            intent.putExtra("key_ble_device", bleDevice);
            startActivity(intent);
        });
        // Each mode button writes the mode-set frame (code 0x0B) with its mode code in the last
        // byte; these are the same codes updateModeSelection decodes. The selection changes only
        // in the success callback, so a failed write leaves the old selection on screen.
        button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 向蓝牙设备发送指令，设置按钮为安静模式
                BleManager.getInstance().write(
                        bleDevice,
                        String.valueOf(Constants.SERVICE_UUID),
                        String.valueOf(Constants.WRITE_UUID),
                        new byte[]{0x00, 0x0A, 0x03, 0x0B, 0x00, 0x00},
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                // 收到成功响应后改变按钮状态
                                Log.i(TAG, "onWriteSuccess: 安静模式设置成功");

                                // Sets the selection by hand: the chosen button on and the other
                                // four off, matching what updateModeSelection would show for code
                                // 0x00.
                                button_1.setSelected(true);
                                button_2.setSelected(false);
                                button_3.setSelected(false);
                                button_4.setSelected(false);
                                button_5.setSelected(false);
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                Log.d(TAG, "onWriteFailure: "+exception.getDescription());
                            }
                        }
                );
            }
        });
         // Sends code 0x01, which updateModeSelection also maps to button_3.
         button_3.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // 向蓝牙设备发送指令，设置按钮为降噪模式
                 BleManager.getInstance().write(
                         bleDevice,
                         String.valueOf(Constants.SERVICE_UUID),
                         String.valueOf(Constants.WRITE_UUID),
                         new byte[]{0x00, 0x0A, 0x03, 0x0B, 0x00, 0x01},
                         new BleWriteCallback() {
                             @Override
                             public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                 // 收到成功响应后改变按钮状态
                                 Log.i(TAG, "onWriteSuccess: 降噪模式设置成功");

                                 button_1.setSelected(false);
                                 button_2.setSelected(false);
                                 button_3.setSelected(true);
                                 button_4.setSelected(false);
                                 button_5.setSelected(false);
                             }

                             @Override
                             public void onWriteFailure(BleException exception) {
                                 Log.d(TAG, "onWriteFailure: "+exception.getDescription());
                             }
                         }
                 );
             }
         });
        // Sends code 0x02, which maps to button_4.
        button_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 向蓝牙设备发送指令，设置按钮为通透模式
                BleManager.getInstance().write(
                        bleDevice,
                        String.valueOf(Constants.SERVICE_UUID),
                        String.valueOf(Constants.WRITE_UUID),
                        new byte[]{0x00, 0x0A, 0x03, 0x0B, 0x00, 0x02},
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                // 收到成功响应后改变按钮状态
                                Log.i(TAG, "onWriteSuccess: 通透模式设置成功");

                                button_1.setSelected(false);
                                button_2.setSelected(false);
                                button_3.setSelected(false);
                                button_4.setSelected(true);
                                button_5.setSelected(false);
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                Log.d(TAG, "onWriteFailure: "+exception.getDescription());
                            }
                        }
                );
            }
        });
        // Sends code 0x03, which maps to button_5.
        button_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 向蓝牙设备发送指令，设置按钮为均衡模式
                BleManager.getInstance().write(
                        bleDevice,
                        String.valueOf(Constants.SERVICE_UUID),
                        String.valueOf(Constants.WRITE_UUID),
                        new byte[]{0x00, 0x0A, 0x03, 0x0B, 0x00, 0x03},
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                // 收到成功响应后改变按钮状态
                                Log.i(TAG, "onWriteSuccess: 均衡模式设置成功");

                                button_1.setSelected(false);
                                button_5.setSelected(true);
                                button_3.setSelected(false);
                                button_4.setSelected(false);
                                button_2.setSelected(false);
                            }

                            // A failed write here is ignored without logging, and the selection
                            // stays as it was.
                            @Override
                            public void onWriteFailure(BleException exception) {
                            }
                        }
                );
            }
        });
        // Sends code 0x04, which maps to button_2 even though this is the last handler.
        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 向蓝牙设备发送指令，设置按钮为静音模式
                BleManager.getInstance().write(
                        bleDevice,
                        String.valueOf(Constants.SERVICE_UUID),
                        String.valueOf(Constants.WRITE_UUID),
                        new byte[]{0x00, 0x0A, 0x03, 0x0B, 0x00, 0x04},
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                // 收到成功响应后改变按钮状态
                                Log.i(TAG, "onWriteSuccess: 静音模式设置成功");

                                button_1.setSelected(false);
                                button_2.setSelected(true);
                                button_3.setSelected(false);
                                button_4.setSelected(false);
                                button_5.setSelected(false);
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                            }
                        }
                );
            }
        });
        // Volume is written only when a drag ends, not on every change, so one frame goes out per
        // gesture.
        left_slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // The slider's float value is truncated to an int before use.
                int value = (int) slider.getValue(); // 获取新值
                // Sends value - 1 with side byte 0x00; for example, slider position 5 writes byte
                // 4. This is the inverse of the +1 in the notification handler.
                BleManager.getInstance().write(
                        bleDevice,
                        String.valueOf(Constants.SERVICE_UUID),
                        String.valueOf(Constants.WRITE_UUID),
                        new byte[]{0x00, 0x0A, 0x03, (byte) 0xD6, 0x00, (byte) (value - 1)},
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                Log.i(TAG, "onWriteSuccess: 左耳音量设置成功");
                            }
                            @Override
                            public void onWriteFailure(BleException exception) {
                                Log.d(TAG, "onWriteFailure: "+exception.getDescription());
                            }
                        }
                );
            }
        });
        // Same as the left slider, but with side byte 0x01.
        right_slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // Truncated the same way, and sent as value - 1.
                int value = (int) slider.getValue(); // 获取新值
                BleManager.getInstance().write(
                        bleDevice,
                        String.valueOf(Constants.SERVICE_UUID),
                        String.valueOf(Constants.WRITE_UUID),
                        new byte[]{0x00, 0x0A, 0x03, (byte) 0xD6, 0x01, (byte) (value - 1)},
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                Log.i(TAG, "onWriteSuccess: 右耳音量设置成功");

                            }
                            @Override
                            public void onWriteFailure(BleException exception) {
                                Log.d(TAG, "onWriteFailure: "+exception.getDescription());

                            }
                        }
                );
            }
        });
        // Disables the switch for CLICK_INTERVAL to throttle taps, then writes code 0xDA with 0x00
        // or 0x01 in the last byte for the new state.
        swithmax.setSwitchClickListener(new CustomSwitch.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(boolean isSelected) {
                // 禁用开关
                swithmax.setEnabled(false);
                // The re-enable is posted on mainHandler independently of the write, so it fires
                // whether or not the write ever calls back.
                mainHandler.postDelayed(() -> swithmax.setEnabled(true), CLICK_INTERVAL);

                // isSelected is the state after the tap, and exactly one of the two branches below
                // runs.
                if (!isSelected) {
                    // 开关状态变为关闭时，向蓝牙模块发送指令
                    BleManager.getInstance().write(
                            bleDevice, String.valueOf(Constants.SERVICE_UUID),
                            String.valueOf(Constants.WRITE_UUID),
                            new byte[]{0x00, 0x0A, 0x03, (byte) 0xDA, 0x00, 0x00}, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    Log.i(TAG, "onWriteSuccess: 关闭混响");
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    // The write failed, so the switch goes back to the state it
                                    // had before the tap.
                                    swithmax.setSelected2(!isSelected);
                                }
                            });
                }
                if (isSelected) {
                    // 开关状态变为打开时，向蓝牙模块发送指令
                    BleManager.getInstance().write(
                            bleDevice, String.valueOf(Constants.SERVICE_UUID),
                            String.valueOf(Constants.WRITE_UUID),
                            new byte[]{0x00, 0x0A, 0x03, (byte) 0xDA, 0x00, 0x01}, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                // Turning this switch on clears all mode button selections in the
                                // UI only; no mode frame is written.
                                closemode();
                                    Log.i(TAG, "onWriteSuccess: 打开混响");
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    swithmax.setSelected2(!isSelected);
                                }
                            });
                }
            }
        });
        // Same throttle-then-write pattern as swithmax, using code 0xD3.
        swithhear.setSwitchClickListener(new CustomSwitch.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(boolean isSelected) {
                // 禁用开关
                swithhear.setEnabled(false);
                mainHandler.postDelayed(() -> swithhear.setEnabled(true), CLICK_INTERVAL);

                if (!isSelected) {
                    // 开关状态变为关闭时，向蓝牙模块发送指令
                    BleManager.getInstance().write(
                            bleDevice, String.valueOf(Constants.SERVICE_UUID),
                            String.valueOf(Constants.WRITE_UUID),
                            new byte[]{0x00, 0x0A, 0x03, (byte) 0xD3, 0x00, 0x00}, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    Log.i(TAG, "onWriteSuccess: 打开助听");
                                   }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    // The write failed, so the switch goes back to its previous
                                    // state.
                                    swithhear.setSelected2(!isSelected);
                                }
                            });
                }
                if (isSelected) {
                    // 开关状态变为打开时，向蓝牙模块发送指令
                    BleManager.getInstance().write(
                            bleDevice, String.valueOf(Constants.SERVICE_UUID),
                            String.valueOf(Constants.WRITE_UUID),
                            new byte[]{0x00, 0x0A, 0x03, (byte) 0xD3, 0x00, 0x01}, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    // As with swithmax, turning this switch on clears the mode
                                    // buttons locally.
                                    closemode();

                                    Log.i(TAG, "onWriteSuccess: 关闭助听");
                                 }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    swithhear.setSelected2(!isSelected);
                                }
                            });
                }
            }
        });







        if (device != null) {
            tv_device_name.setText(device.getDeviceName());
        }
        return rootView;
    }

    /**
     * Refreshes the device state each time the screen comes back to the foreground, for example on
     * return from HearTestActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 在Fragment变为活动状态时更新设备状态
        updateDeviceStatus();
    }
    /**
     * Starts the query chain only when a device is present and BleManager reports it connected;
     * otherwise the chain waits for a connected event.
     */
    private void updateDeviceStatus() {
        if (bleDevice != null&& BleManager.getInstance().isConnected(bleDevice)) {
            queryDeviceStatus(); // 查询设备状态
        }

    }


    /**
     * First link of the status chain. It writes the five-byte query for code 0xF0, the battery
     * code the notification handler decodes, and DeviceStatusCallback continues with
     * queryHearingAidStatus on success.
     */
    private void queryDeviceStatus() {
        if (bleDevice == null) {
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{0x00, 0x0A, 0x03, (byte) 0xF0, 0x00},
                new DeviceStatusCallback(this)
        );

    }


     /**
      * Package-private and final so that DeviceStatusCallback can call it. It queries code 0xD3
      * and, on success, moves on to queryLeftVolume.
      */
     final void queryHearingAidStatus() {
        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{0x00, 0x0A, 0x03, (byte) 0xD3, 0x00},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess: 查询助听开关成功");

                        // Each step starts the next only after a successful write, so a failure
                        // anywhere ends the chain. The order is 0xF0, 0xD3, 0xD6 left, 0xD6 right,
                        // 0x0B, 0xDA.
                        queryLeftVolume();
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.d(TAG, "查询助听开关失败: " + exception.getDescription());
                    }
                }
        );
    }

    /**
     * Queries the left volume (code 0xD6, side 0x00), then queries the right volume on success.
     */
    private void queryLeftVolume() {
        if (bleDevice == null) {
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{0x00, 0x0A, 0x03, (byte) 0xD6, 0x00},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess: 查询左耳音量成功");
                         queryRightVolume();
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.d(TAG, ""+exception.getDescription());
                    }
                }
        );
    }

    /**
     * Queries the right volume (code 0xD6, side 0x01), then queries the mode on success.
     */
    private void queryRightVolume() {
        if (bleDevice == null) {
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{0x00, 0x0A, 0x03, (byte) 0xD6, 0x01},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess: 查询右耳音量成功");

                        queryMode();
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.d(TAG, ""+exception.getDescription());
                    }
                }
        );
    }
    /**
     * Queries the mode (code 0x0B), then queries the reverb switch on success.
     */
    private void queryMode() {
        if (bleDevice == null) {
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{0x00, 0x0A, 0x03, 0x0B, 0x00},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess: 查询模式成功");
                        queryReverbMode();
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.d(TAG, ""+exception.getDescription());
                    }
                }
        );
    }


    /**
     * Last query of the chain (code 0xDA); its success only logs.
     */
    private void queryReverbMode() {
        if (bleDevice == null) {
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{0x00, 0x0A, 0x03, (byte) 0xDA, 0x00},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess: 查询混响模式成功");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.d(TAG, ""+exception.getDescription());
                    }
                }
        );
    }

    /**
     * Retry variant of the first step. It writes an empty payload and, on failure, reschedules
     * itself after 1000 ms with one fewer try; retryCount = 3 gives at most three writes. On
     * success it continues with queryHearingAidStatus.
     */
    private void queryDeviceStatusWithRetry(int retryCount) {
        // Zero or a negative count stops without writing.
        if (retryCount <= 0) {
            Log.d(TAG, "查询设备状态重试次数已用完");
            return;
        }

        BleManager.getInstance().write(
                bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess: 查询电量成功");
                        queryHearingAidStatus();
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.d(TAG, ""+exception.getDescription());
                        // 使用Handler来延迟后调用自己
                        mainHandler.postDelayed(() -> queryDeviceStatusWithRetry(retryCount - 1), 1000);
                    }
                }
        );
    }



    /**
     * Clears every mode button's selection without writing anything to the device.
     */
    private void closemode(){
        button_1.setSelected(false);
        button_2.setSelected(false);
        button_3.setSelected(false);
        button_4.setSelected(false);
        button_5.setSelected(false);
    }
}
