package com.norratix.earbuds.hearclarity;

import static com.norratix.earbuds.hearclarity.Earbuds.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.clj.fastble.BleManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.slider.Slider;
import com.norratix.earbuds.bluetoothlibrary.enums.DeviceConnectionType;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceDisconnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.utils.BatteryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * J7-J12, J24, J25: finding and connecting the earbuds, the home screen's two pages, the device's
 * status and controls, and the firmware screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private final Earbuds earbuds = new Earbuds("00:11:22:33:44:55", "HC Buds");

    @After
    public void tearDown() throws Exception {
        Earbuds.newEventBus();
    }

    private static Intent with(Class<?> screen, Device device) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("key_device_info", device).putExtra("key_ble_device", device.getBleDevice());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void eitherDeviceTypeOpensTheSearch() {
        for (int id : new int[]{R.id.device_type1, R.id.device_type2}) {
            DeviceTypeActivity activity = Robolectric.buildActivity(DeviceTypeActivity.class).setup().get();
            activity.findViewById(id).performClick();
            assertEquals(DeviceSearch2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The earbuds advertise, the search screen scans and lists them. */
    private DeviceSearch2Activity search() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(earbuds.device, null, -40, 0));
        return Robolectric.buildActivity(DeviceSearch2Activity.class).setup().get();
    }

    private RecyclerView searchAndList(DeviceSearch2Activity search) {
        Earbuds.idle();
        RecyclerView list = search.findViewById(R.id.device_list_rcy);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void searchListsConnectsAndHandsOnNotifications() {
        EventLog log = new EventLog();
        DeviceSearch2Activity search = search();
        RecyclerView list = searchAndList(search);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("HC Buds", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.device_mac)).getText().toString());

        row.performClick();
        assertEquals(DeviceConnectionType.Selected, ((com.norratix.earbuds.hearclarity.adapter.SearchListAdapter2) list.getAdapter()).getDeviceList().get(0).getConnectionType());
        earbuds.accept();
        assertTrue(log.of(BleConnectionEvent.class).get(0).isConnected());
        Intent home = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Device device = home.getParcelableExtra("key_device_info");
        assertEquals("00:11:22:33:44:55", device.getDeviceAddress());
        assertEquals("00:11:22:33:44:55", ((com.clj.fastble.data.BleDevice) home.getParcelableExtra("key_ble_device")).getMac());
        assertTrue(search.isFinishing());

        earbuds.notify(0x00, 0x0A, 0x04, 0xF0, 0x00, 0x50);
        assertArrayEquals(bytes(0x00, 0x0A, 0x04, 0xF0, 0x00, 0x50), log.of(BluetoothNotificationEvent.class).get(0).getData());
    }

    @Test
    public void aRefusedConnectionIsTriedAgainThenReportedWithItsException() {
        EventLog log = new EventLog();
        DeviceSearch2Activity search = search();
        searchAndList(search).getChildAt(0).performClick();
        earbuds.refuse();
        assertTrue(log.events.isEmpty());
        idleFor(5000);
        earbuds.refuse();
        BleConnectionEvent event = log.of(BleConnectionEvent.class).get(0);
        assertFalse(event.isConnected());
        assertEquals("connect failed, status 133", event.getException().getDescription());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aLostLinkReturnsToTheStartButAnAskedDisconnectDoesNot() {
        DeviceSearch2Activity search = search();
        searchAndList(search).getChildAt(0).performClick();
        earbuds.accept();
        Device device = shadowOf(search).getNextStartedActivity().getParcelableExtra("key_device_info");

        HearTestActivity listening = Robolectric.buildActivity(HearTestActivity.class, with(HearTestActivity.class, device)).setup().get();
        EventLog log = new EventLog();
        BleManager.getInstance().disconnect(device.getBleDevice());
        Earbuds.idle();
        assertTrue(log.events.isEmpty());
        assertFalse(listening.isFinishing());

        searchAndList(search()).getChildAt(0).performClick();
        earbuds.accept();
        earbuds.drop();
        assertEquals(1, log.of(DeviceDisconnectedEvent.class).size());
        assertFalse(log.of(BleConnectionEvent.class).get(1).isConnected());
        // HearTestActivity hears both: its own BleConnectionEvent handler and BaseActivity's.
        Intent back = shadowOf(listening).getNextStartedActivity();
        assertEquals(BeginHaActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(listening.isFinishing());
    }
}
