package com.norratix.earbuds.hearclarity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.bluetooth.le.ScanResult;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.time.Duration;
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
        service = new BluetoothGattService(Constants.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(Constants.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifier = new BluetoothGattCharacteristic(Constants.NOTIFY_UUID,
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

    /** Advertises, and the app's search screen scans and lists the earbuds. */
    DeviceSearch2Activity search() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -40, 0));
        DeviceSearch2Activity search = Robolectric.buildActivity(DeviceSearch2Activity.class).setup().get();
        idle();
        RecyclerView list = search.findViewById(R.id.device_list_rcy);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return search;
    }

    /** Connects as the user does: search, tap the earbuds, accept; returns what HomeActivity gets. */
    Device connect() {
        DeviceSearch2Activity search = search();
        ((RecyclerView) search.findViewById(R.id.device_list_rcy)).getChildAt(0).performClick();
        accept();
        return shadowOf(search).getNextStartedActivity().getParcelableExtra("key_device_info");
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

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** An intent for the screen carrying the device as the app's screens hand it on. */
    static Intent with(Class<?> screen, Device device) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_device_info", device)
                .putExtra("key_ble_device", device == null ? null : device.getBleDevice());
    }

    /** Answers the screen's latest permission request as the system does, through the activity's result. */
    static void answerPermissions(Activity activity, int... results) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    /** Drags a vertical seek bar to the fraction of its height and lets go. */
    static void drag(View bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() * (1 - fraction);
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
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
