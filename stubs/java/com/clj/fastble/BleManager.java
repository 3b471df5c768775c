/*
 * Stand-in for FastBLE's BleManager (no registry here serves FastBLE), written from the app's calls:
 * scan, connect, notify, write, disconnect through android.bluetooth. Callbacks arrive on the main
 * thread; writes to one device go out one at a time, in order.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every scan runs for this fixed 10 s. FastBLE takes its scan timeout (also 10 s by default) and
 * its name, MAC and service filters from the rule set through initScanRule, which this stub does
 * not have.
 */
public class BleManager {
    private static final String TAG = "BleManager";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long SCAN_TIME = 10000;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private Context context;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private ScanCallback scanCallback;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int time) {
        operateTimeout = time;
        return this;
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public void scan(BleScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        cancelScan();
        List<BleDevice> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BleDevice bleDevice = new BleDevice(result.getDevice());
                if (seen.contains(bleDevice.getMac())) return;
                seen.add(bleDevice.getMac());
                found.add(bleDevice);
                handler.post(() -> callback.onScanning(bleDevice));
            }
        };
        ScanCallback current = scanCallback;
        scanner.startScan(current);
        callback.onScanStarted(true);
        handler.postDelayed(() -> {
            if (scanCallback == current) {
                cancelScan();
                callback.onScanFinished(found);
            }
        }, SCAN_TIME);
    }

    public void cancelScan() {
        BluetoothAdapter adapter = adapter();
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
    }

    /**
     * Starts connecting without checking that Bluetooth is on. FastBLE's connect reports
     * onConnectFail and returns null when Bluetooth is disabled.
     */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        Link link = new Link(bleDevice, callback);
        links.put(bleDevice.getMac(), link);
        callback.onStartConnect();
        return link.connect(reConnectCount);
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Link link = connected(bleDevice);
        BluetoothGattCharacteristic characteristic = link == null ? null : link.characteristic(serviceUuid, notifyUuid);
        if (characteristic == null || !link.gatt.setCharacteristicNotification(characteristic, true)) {
            handler.post(() -> callback.onNotifyFailure(new BleException(101, "notify characteristic not found")));
            return;
        }
        link.notifyCallbacks.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            handler.post(callback::onNotifySuccess);
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(descriptor)) {
            handler.post(() -> callback.onNotifyFailure(new BleException(101, "descriptor write failed")));
        }
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Link link = connected(bleDevice);
        if (link == null) {
            handler.post(() -> callback.onWriteFailure(new BleException(102, "device is not connected")));
            return;
        }
        link.writes.add(new Write(serviceUuid, writeUuid, data, callback));
        link.nextWrite();
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connected(bleDevice) != null;
    }

    public void disconnect(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (link != null) link.disconnect();
    }

    public void disconnectAllDevice() {
        for (Link link : new ArrayList<>(links.values())) link.disconnect();
    }

    public void destroy() {
        cancelScan();
        disconnectAllDevice();
    }

    private Link connected(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        return link != null && link.connected ? link : null;
    }

    private static final class Write {
        final String service;
        final String characteristic;
        final byte[] data;
        final BleWriteCallback callback;

        Write(String service, String characteristic, byte[] data, BleWriteCallback callback) {
            this.service = service;
            this.characteristic = characteristic;
            this.data = data;
            this.callback = callback;
        }
    }

    /** One device's GATT link: its state, its write queue and its notification listeners. */
    private final class Link extends BluetoothGattCallback {
        final BleDevice bleDevice;
        final BleGattCallback callback;
        final ArrayDeque<Write> writes = new ArrayDeque<>();
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BluetoothGatt gatt;
        Write current;
        boolean connected;
        boolean activeDisconnect;
        int retriesLeft;

        Link(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        BluetoothGatt connect(int retries) {
            retriesLeft = retries;
            gatt = bleDevice.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            BluetoothGatt attempt = gatt;
            handler.postDelayed(() -> {
                if (!connected && gatt == attempt && links.get(bleDevice.getMac()) == this) {
                    failed(new BleException(100, "connect timeout"));
                }
            }, connectOverTime);
            return gatt;
        }

        void failed(BleException exception) {
            if (gatt != null) gatt.close();
            if (retriesLeft > 0) {
                handler.postDelayed(() -> connect(retriesLeft - 1), reConnectInterval);
                return;
            }
            links.remove(bleDevice.getMac());
            handler.post(() -> callback.onConnectFail(bleDevice, exception));
        }

        BluetoothGattCharacteristic characteristic(String service, String uuid) {
            BluetoothGattService gattService = gatt.getService(UUID.fromString(service));
            return gattService == null ? null : gattService.getCharacteristic(UUID.fromString(uuid));
        }

        void nextWrite() {
            if (current != null || writes.isEmpty()) return;
            Write write = writes.poll();
            current = write;
            BluetoothGattCharacteristic characteristic = characteristic(write.service, write.characteristic);
            if (characteristic == null) {
                writeDone(write, BluetoothGatt.GATT_FAILURE);
                return;
            }
            characteristic.setValue(write.data);
            handler.postDelayed(() -> {
                if (current == write) writeDone(write, -1);
            }, operateTimeout);
            if (!gatt.writeCharacteristic(characteristic) && current == write) {
                writeDone(write, BluetoothGatt.GATT_FAILURE);
            }
        }

        void writeDone(Write write, int status) {
            current = null;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Reports the whole array as a single packet, 1 of 1. FastBLE's write by default
                // splits data longer than 20 bytes into 20-byte packets and calls onWriteSuccess
                // once per packet, with its index and the packet count.
                handler.post(() -> write.callback.onWriteSuccess(1, 1, write.data));
            } else {
                String why = status == -1 ? "write timeout" : "write failed, status " + status;
                handler.post(() -> write.callback.onWriteFailure(new BleException(102, why)));
            }
            nextWrite();
        }

        void disconnect() {
            activeDisconnect = true;
            if (gatt != null) gatt.disconnect();
            closed(BluetoothGatt.GATT_SUCCESS);
        }

        void closed(int status) {
            boolean wasConnected = connected;
            connected = false;
            links.remove(bleDevice.getMac());
            if (gatt != null) gatt.close();
            for (Write write : writes) {
                handler.post(() -> write.callback.onWriteFailure(new BleException(102, "disconnected")));
            }
            writes.clear();
            current = null;
            if (wasConnected) {
                handler.post(() -> callback.onDisConnected(activeDisconnect, bleDevice, gatt, status));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (log) Log.d(TAG, bleDevice.getMac() + " state " + newState + " status " + status);
            if (gatt != this.gatt) return;
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!gatt.discoverServices()) failed(new BleException(100, "service discovery failed"));
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (connected || activeDisconnect) {
                    closed(status);
                } else {
                    failed(new BleException(status, "connect failed, status " + status));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failed(new BleException(status, "service discovery failed"));
                return;
            }
            connected = true;
            handler.post(() -> callback.onConnectSuccess(bleDevice, gatt, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (current != null) writeDone(current, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback notifyCallback = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
            if (notifyCallback == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handler.post(notifyCallback::onNotifySuccess);
            } else {
                handler.post(() -> notifyCallback.onNotifyFailure(new BleException(status, "descriptor write failed")));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
            if (notifyCallback != null) handler.post(() -> notifyCallback.onCharacteristicChanged(value));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }
    }
}
