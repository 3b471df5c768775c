package com.norratix.earbuds.hearclarity;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Plays the earbuds' part through Robolectric's Bluetooth shadows: offers the app's GATT service,
 * records every frame the app writes, sends notifications and drops the link.
 */
final class Earbuds {
    final BluetoothDevice device;
    final BluetoothGattCharacteristic notifier;
    final List<byte[]> written = new ArrayList<>();
    private final BluetoothGattService service;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    Earbuds(String address, String name) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        service = new BluetoothGattService(Constants.serviceUuidServiceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(Constants.serviceUuid2WriterUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifier = new BluetoothGattCharacteristic(Constants.serviceUuid2NotifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifier.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifier);
    }

    /** Answers the app's latest connection request: the link comes up and the service is found. */
    void accept() {
        ShadowBluetoothGatt shadow = takeRequest();
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifier);
        shadow.notifyConnection(device.getAddress());
        idle();
    }

    /** Refuses the app's latest connection request. */
    void refuse() {
        takeRequest();
        app.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
        idle();
    }

    /** Connects through the app's BLE manager, as the device search does, and returns the device. */
    Device connect() {
        BleDevice bleDevice = new BleDevice(device, -40);
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            }

            @Override
            public void onDisConnected(boolean isActive, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
        accept();
        Device earbuds = new Device("Earbuds", device.getAddress(), "1.2", "1.3");
        earbuds.setBleDevice(bleDevice);
        return earbuds;
    }

    void notify(int... data) {
        app.onCharacteristicChanged(gatt, notifier, bytes(data));
        idle();
    }

    /** The link is lost without the app asking. */
    void drop() {
        app.onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED);
        idle();
    }

    byte[] last() {
        return written.get(written.size() - 1);
    }

    private ShadowBluetoothGatt takeRequest() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written.add(c.getValue());
                app.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }
        });
        return shadow;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * EventBus's default bus outlives a test in Robolectric's sandbox: a new one for each test keeps
     * the screens of one test from hearing the next test's events.
     */
    static void newEventBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }
}
