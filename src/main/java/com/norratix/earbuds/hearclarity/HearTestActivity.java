/*
 * Shows a hearing-test start screen for a connected earbud and moves the user on from there.
 * EventBus delivers BLE connection events on the main thread between registration in onCreate and
 * unregistration in onDestroy. A disconnect or failure sends the user to BeginHaActivity. The
 * start button writes a fixed six-byte command over BLE and opens HearTest2Activity only after the
 * write succeeds. The two history icons open the date and list screens, and every next screen gets
 * the same "key_device_info" and "key_ble_device" extras.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HearTestActivity extends BaseActivity {
    Button btn_start;
    ImageView btn_history_sheet,btn_history_data;
    BleDevice bleDevice;
    /**
     * Any event that is not a connection counts as a failure or disconnect here, so either one
     * takes the user to BeginHaActivity before the exception text is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectionEvent(BleConnectionEvent event) {
        if (event.isConnected()) {
            BleDevice device = event.getDevice();
            Log.d("AnotherActivity", "Device connected: " + device.getName());
        } else {
            Intent intent = new Intent(this, BeginHaActivity.class);
            startActivity(intent);
            BleException exception = event.getException();
            Log.d("AnotherActivity", "Device connection failed or disconnected: " + exception.getDescription());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hear_test);
        btn_start = findViewById(R.id.btn_start);
        btn_history_sheet=findViewById(R.id.history_sheet);
        btn_history_data=findViewById(R.id.history_data);
        // Events reach onBleConnectionEvent only while the activity is registered, which is from
        // here until onDestroy.
        EventBus.getDefault().register(this);


        // getDevice is handed the launching intent before any listener reads device, because every
        // button handler below checks that field.
        getDevice(getIntent());
        ImageView btnBack = findViewById(R.id.iv_back);
        // The BLE handle comes from the "key_ble_device" extra and is forwarded unchanged to each
        // screen this activity starts.
        bleDevice = getIntent().getParcelableExtra("key_ble_device");

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The write runs only when device is set. Because HearTest2Activity opens from
                // onWriteSuccess, a failed write leaves the user on this screen.
                if (device != null) {
                    BleManager.getInstance().write(bleDevice,
                            String.valueOf(Constants.SERVICE_UUID),
                            String.valueOf(Constants.WRITE_UUID),
                            new byte[]{0x00, 0x0A, 0x03, (byte) 0xE0, 0x00, 0x01},
                            new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    // 写入成功后执行后续操作
                                    runTest();
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                }
                            });
                }


            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        btn_history_sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchHearTestDateActivity();
            }
        });
        btn_history_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchHearTestRusultActivity();

            }
        });
    }

    /**
     * Called from the write callback, so the test screen opens only after the device has accepted
     * the start command.
     */
    private void runTest() {
        Intent intent = new Intent(HearTestActivity.this, HearTest2Activity.class);
        intent.putExtra("key_device_info", device);
        intent.putExtra("key_ble_device", bleDevice);
        startActivity(intent);
    }

    /**
     * With device null this does nothing and shows no message; the same holds for the result-list
     * launcher below.
     */
    private void launchHearTestDateActivity() {
        if (device != null) {
            Intent intent = new Intent(HearTestActivity.this, HearTestDateActivity.class);
            intent.putExtra("key_device_info", device);
            intent.putExtra("key_ble_device", bleDevice);
            startActivity(intent);
        }
    }

    private void launchHearTestRusultActivity() {
        if (device != null) {
            Intent intent = new Intent(HearTestActivity.this, HearTestDatelistActivity.class);
            intent.putExtra("key_device_info", device);
            intent.putExtra("key_ble_device", bleDevice);
            startActivity(intent);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
