/*
 * Lists named BLE devices found by a scan and connects to the entry the user taps. A scan runs
 * when the screen is created and again on each tap of the scan button. The list and its adapter
 * share one backing list, so each change to the list is followed by a notify call on the adapter.
 * On success, the BleDevice and the Device go to HomeActivity as extras.
 */
package com.norratix.earbuds.hearclarity;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceDisconnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.adapter.SearchListAdapter2;
import com.norratix.earbuds.hearclarity.databinding.ActivityDeviceSearch2Binding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for earbuds and lists them; a tap connects. Once connected, the earbuds' notifications go
 * out as BluetoothNotificationEvent and HomeActivity opens. The connection's outcome goes out as
 * BleConnectionEvent, and a link lost later, without the app asking, also as
 * DeviceDisconnectedEvent.
 */
public class DeviceSearch2Activity extends BaseActivity {
    private static final String TAG = "DeviceSearch2Activity";
    /**
     * The adapter reads this list directly, so it must change only together with a notify call on
     * the adapter.
     */
    private final List<Device> devices = new ArrayList<>();
    private ActivityDeviceSearch2Binding binding;
    private SearchListAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceSearch2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivArrow.setOnClickListener(v -> finish());
        // The adapter gets this list and calls connect with the tapped Device.
        adapter = new SearchListAdapter2(this, devices, this::connect, false);
        binding.deviceListRcy.setLayoutManager(new LinearLayoutManager(this));
        binding.deviceListRcy.setAdapter(adapter);
        binding.tvScanDevice.setOnClickListener(v -> scan());
        // The first scan starts as soon as the screen is built, without a tap.
        scan();
    }

    @Override
    protected void onDestroy() {
        // Stops any scan that is still running when the screen goes away.
        BleManager.getInstance().cancelScan();
        super.onDestroy();
    }

    private void scan() {
        // Each scan starts from an empty list, so repeated scans do not pile up old results.
        devices.clear();
        adapter.notifyDataSetChanged();
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // The scanning indicator shows only if the scan actually started.
                binding.ivScanDevice.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Devices that advertise no name are left out of the list.
                if (bleDevice.getName() == null) {
                    return;
                }
                devices.add(new Device(bleDevice));
                // Only the new row is announced, so the rows already shown are not redrawn.
                adapter.notifyItemInserted(devices.size() - 1);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                binding.ivScanDevice.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void connect(Device device) {
        adapter.notifyDataSetChanged();
        // Scanning stops before the connect attempt starts.
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().connect(device.getBleDevice(), new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.d(TAG, "connect failed: " + exception.getDescription());
                EventBus.getDefault().post(new BleConnectionEvent(false, bleDevice, exception));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Notifications are subscribed before the success event is posted and the next
                // screen starts.
                listen(bleDevice);
                EventBus.getDefault().post(new BleConnectionEvent(true, bleDevice, null));
                Intent intent = new Intent(DeviceSearch2Activity.this, HomeActivity.class);
                // The connected BleDevice and the tapped Device both travel as Parcelable extras
                // under these keys.
                intent.putExtra("key_ble_device", bleDevice);
                intent.putExtra("key_device_info", device);
                startActivity(intent);
                // Closes the search screen so it drops out of the back stack.
                finish();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // A disconnect the app asked for posts nothing; only an unrequested loss posts
                // both events.
                if (isActiveDisConnected) {
                    return;
                }
                // The GATT status becomes the code of the BleException sent with the failure
                // event.
                EventBus.getDefault().post(new BleConnectionEvent(false, bleDevice, new BleException(status, "link lost")));
                EventBus.getDefault().post(new DeviceDisconnectedEvent());
            }
        });
    }

    private void listen(BleDevice bleDevice) {
        BleManager.getInstance().notify(bleDevice, String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.NOTIFY_UUID), new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(TAG, "notify failed: " + exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Each notification's raw bytes are posted unchanged, one event per
                        // notification.
                        EventBus.getDefault().post(new BluetoothNotificationEvent(data));
                    }
                });
    }
}
