/*
 * Robolectric tests that drive the app's screens against Earbuds, a test double used here to list
 * one device in the search, accept, refuse or drop a connection, feed notification bytes in and
 * record each written frame in its written list. EventLog collects the events posted during a
 * test, and idle and idleFor run posted and delayed work, such as retries and deferred writes,
 * before an assertion looks. Frames are compared as whole byte arrays: the same two leading bytes,
 * then 0x03 for queries and writes or 0x04 for notifications, the command, the sub-index and,
 * except in queries, one value byte.
 */
package com.norratix.earbuds.hearclarity;

import static com.norratix.earbuds.hearclarity.Earbuds.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowDialog;


/**
 * Finding and connecting the earbuds, the home screen's two pages, the device's status and
 * controls, and the firmware screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private final Earbuds earbuds = new Earbuds("00:11:22:33:44:55", "HC Buds");

    @After
    public void tearDown() throws Exception {
        // Runs after every test so the next test gets a new event bus from Earbuds instead of one
        // still holding subscribers from the activities of the test before.
        Earbuds.newEventBus();
    }

    @Test
    public void eitherDeviceTypeOpensTheSearch() {
        for (int id : new int[]{R.id.device_type1, R.id.device_type2}) {
            // A new activity per button, so each started intent is read from a screen that has
            // started nothing else.
            DeviceTypeActivity activity = Robolectric.buildActivity(DeviceTypeActivity.class).setup().get();
            activity.findViewById(id).performClick();
            assertEquals(DeviceSearch2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static RecyclerView list(DeviceSearch2Activity search) {
        return search.findViewById(R.id.device_list_rcy);
    }

    @Test
    public void searchListsConnectsAndHandsOnNotifications() {
        EventLog log = new EventLog();
        DeviceSearch2Activity search = earbuds.search();
        RecyclerView list = list(search);
        // The one device Earbuds offers is listed before any scan is asked for.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("HC Buds", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.device_mac)).getText().toString());

        // A rescan finds the same device again; the list still has one row, not a duplicate.
        search.findViewById(R.id.tv_scan_device).performClick();
        Earbuds.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        row = list.getChildAt(0);
        row.performClick();
        // A click only marks the device Selected; the connection outcome comes from earbuds.accept
        // below.
        assertEquals(DeviceConnectionType.Selected, ((com.norratix.earbuds.hearclarity.adapter.SearchListAdapter2) list.getAdapter()).getDeviceList().get(0).getConnectionType());
        earbuds.accept();
        // The connected event is posted first, then the search hands over to HomeActivity and
        // finishes.
        assertTrue(log.of(BleConnectionEvent.class).get(0).isConnected());
        Intent home = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The app's Device and the library's BleDevice both carry the address the row showed.
        Device device = home.getParcelableExtra("key_device_info");
        assertEquals("00:11:22:33:44:55", device.getDeviceAddress());
        assertEquals("00:11:22:33:44:55", ((com.clj.fastble.data.BleDevice) home.getParcelableExtra("key_ble_device")).getMac());
        assertTrue(search.isFinishing());

        // A notification after connecting is posted as a BluetoothNotificationEvent with its bytes
        // unchanged.
        earbuds.notify(0x00, 0x0A, 0x04, 0xF0, 0x00, 0x50);
        assertArrayEquals(bytes(0x00, 0x0A, 0x04, 0xF0, 0x00, 0x50), log.of(BluetoothNotificationEvent.class).get(0).getData());
    }

    @Test
    public void aRefusedConnectionIsTriedAgainThenReportedWithItsException() {
        EventLog log = new EventLog();
        DeviceSearch2Activity search = earbuds.search();
        list(search).getChildAt(0).performClick();
        earbuds.refuse();
        // The first refusal is tried again without posting anything; only the second, after the
        // 5000 ms wait, posts a failed BleConnectionEvent whose exception describes status 133.
        assertTrue(log.events.isEmpty());
        Earbuds.idleFor(5000);
        earbuds.refuse();
        BleConnectionEvent event = log.of(BleConnectionEvent.class).get(0);
        assertFalse(event.isConnected());
        assertEquals("connect failed, status 133", event.getException().getDescription());
        // A failed connection starts no screen.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aLostLinkReturnsToTheStartButAnAskedDisconnectDoesNot() {
        DeviceSearch2Activity search = earbuds.search();
        list(search).getChildAt(0).performClick();
        earbuds.accept();
        Device device = shadowOf(search).getNextStartedActivity().getParcelableExtra("key_device_info");

        HearTestActivity listening = Robolectric.buildActivity(HearTestActivity.class, Earbuds.with(HearTestActivity.class, device)).setup().get();
        EventLog log = new EventLog();
        // A disconnect asked for through BleManager posts nothing and leaves the open screen
        // alone.
        BleManager.getInstance().disconnect(device.getBleDevice());
        Earbuds.idle();
        assertTrue(log.events.isEmpty());
        assertFalse(listening.isFinishing());

        // A second connection made after the EventLog started, so its connected event is index 0
        // and the dropped one index 1.
        list(earbuds.search()).getChildAt(0).performClick();
        earbuds.accept();
        earbuds.drop();
        assertEquals(1, log.of(DeviceDisconnectedEvent.class).size());
        assertFalse(log.of(BleConnectionEvent.class).get(1).isConnected());
        // HearTestActivity hears both: its own BleConnectionEvent handler and BaseActivity's.
        Intent back = shadowOf(listening).getNextStartedActivity();
        // An unexpected drop sends the user back to BeginHaActivity, clearing the screens above
        // it, and finishes the open screen.
        assertEquals(BeginHaActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(listening.isFinishing());
    }

    private HomeActivity home(Device device) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Earbuds.with(HomeActivity.class, device)).setup().get();
        // Idles after setup so the status queries HomeActivity sends are already in
        // earbuds.written when a test counts them.
        Earbuds.idle();
        return home;
    }

    @Test
    public void bottomNavigationSwitchesBetweenDeviceAndSettingsPages() {
        HomeActivity home = home(earbuds.connect());
        BottomNavigationView navigation = home.findViewById(R.id.home_navigation);
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        // The settings item shows pager page 1 and the home item page 0.
        navigation.setSelectedItemId(R.id.action_setting);
        assertEquals(1, pager.getCurrentItem());
        navigation.setSelectedItemId(R.id.action_home);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void settingsPageShowsTheAppVersion() {
        HomeActivity home = home(earbuds.connect());
        ((BottomNavigationView) home.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.action_setting);
        // Runs the work the navigation switch posts before the settings page's version text is
        // read.
        Earbuds.idle();
        assertEquals("1.0.21", ((TextView) home.findViewById(R.id.tv_app_version)).getText().toString());
    }

    @Test
    public void devicePageQueriesTheStatusAndShowsWhatTheEarbudsTell() {
        HomeActivity home = home(earbuds.connect());
        assertEquals("HC Buds", ((TextView) home.findViewById(R.id.tv_device_name)).getText().toString());
        // battery, hearing aid, left volume, right volume, mode, reverb: each asked once written
        int[][] queries = {{0xF0, 0x00}, {0xD3, 0x00}, {0xD6, 0x00}, {0xD6, 0x01}, {0x0B, 0x00}, {0xDA, 0x00}};
        // Exactly these six frames at startup, in this order, none with a value byte.
        assertEquals(queries.length, earbuds.written.size());
        for (int i = 0; i < queries.length; i++) {
            assertArrayEquals(bytes(0x00, 0x0A, 0x03, queries[i][0], queries[i][1]), earbuds.written.get(i));
        }
        // Picks the device page out of the home screen's fragments; if none were a DeviceFragment
        // it would stay null and the callback below would fail.
        DeviceFragment page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceFragment) page = (DeviceFragment) f;
        }
        // the hearing-aid switch's callback class asks for the left, then the right volume
        new HearingAidStatusCallback(new DeviceStatusCallback(page)).onWriteSuccess(1, 1, null);
        Earbuds.idle();
        // The two follow-up reads come right after the six startup queries, left before right.
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xD6, 0x00), earbuds.written.get(queries.length));
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xD6, 0x01), earbuds.written.get(queries.length + 1));

        // 0x55 is 85: both battery views take the one value, and the right text shows it with a
        // percent sign.
        earbuds.notify(0x00, 0x0A, 0x04, 0xF0, 0x00, 0x55);
        assertEquals(85, ((BatteryView) home.findViewById(R.id.iv_battery_left)).getPower());
        assertEquals(85, ((BatteryView) home.findViewById(R.id.iv_battery_right)).getPower());
        assertEquals("85%", ((TextView) home.findViewById(R.id.tv_battery_right)).getText().toString());
        earbuds.notify(0x00, 0x0A, 0x04, 0xDA, 0x00, 0x01);
        assertTrue(((CustomSwitch) home.findViewById(R.id.max_switch)).isSwitchOn());
        earbuds.notify(0x00, 0x0A, 0x04, 0xD3, 0x00, 0x01);
        assertTrue(((CustomSwitch) home.findViewById(R.id.apply_audiogram_switch)).isSwitchOn());
        earbuds.notify(0x00, 0x0A, 0x04, 0xD3, 0x00, 0x00);
        assertFalse(((CustomSwitch) home.findViewById(R.id.apply_audiogram_switch)).isSwitchOn());
        // Volume values 0x05 and 0x09 show as 6 and 10 on the sliders, one more than the value the
        // earbuds report.
        earbuds.notify(0x00, 0x0A, 0x04, 0xD6, 0x00, 0x05);
        earbuds.notify(0x00, 0x0A, 0x04, 0xD6, 0x01, 0x09);
        assertEquals(6f, ((Slider) home.findViewById(R.id.volume_left_slider)).getValue(), 0);
        assertEquals(10f, ((Slider) home.findViewById(R.id.volume_right_slider)).getValue(), 0);
        // Mode values map back to buttons: 0x02 selects the fourth and 0x04 the second, matching
        // what those buttons write below.
        earbuds.notify(0x00, 0x0A, 0x04, 0x0B, 0x00, 0x02);
        assertSelectedMode(home, R.id.iv_mode4);
        earbuds.notify(0x00, 0x0A, 0x04, 0x0B, 0x00, 0x04);
        assertSelectedMode(home, R.id.iv_mode2);

        // the page's view made again, as when it comes back from the back stack, still hears the earbuds
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // 0x50 is 80; the text is read through page.getView(), the view made by attach, so only an
        // update reaching the new view passes.
        earbuds.notify(0x00, 0x0A, 0x04, 0xF0, 0x00, 0x50);
        assertEquals("80%", ((TextView) page.getView().findViewById(R.id.tv_battery_left)).getText().toString());
    }

    private static void assertSelectedMode(HomeActivity home, int selected) {
        // Every mode button but the selected one must be unselected; passing 0, which matches no
        // id, checks that none is selected.
        for (int id : new int[]{R.id.iv_mode1, R.id.iv_mode2, R.id.iv_mode3, R.id.iv_mode4, R.id.iv_mode5}) {
            assertEquals(id == selected, home.findViewById(id).isSelected());
        }
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Touches at mid-height of the view, x from its left edge, with no meta keys, at the
        // current uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void modeButtonsSlidersAndSwitchesWrite() {
        HomeActivity home = home(earbuds.connect());
        int before = earbuds.written.size();
        int[] ids = {R.id.iv_mode1, R.id.iv_mode2, R.id.iv_mode3, R.id.iv_mode4, R.id.iv_mode5};
        // Button order differs from value order: the second button writes 0x04 and the third 0x01.
        int[] modes = {0x00, 0x04, 0x01, 0x02, 0x03};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Earbuds.idle();
            assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0x0B, 0x00, modes[i]), earbuds.last());
            assertSelectedMode(home, ids[i]);
        }
        // One write per click, nothing more.
        assertEquals(before + 5, earbuds.written.size());

        // released at the middle and at the far end of 0..16: shown as 8 and 16, sent as one less
        int[][] sliders = {{R.id.volume_left_slider, 0x00, 2, 7}, {R.id.volume_right_slider, 0x01, 1, 15}};
        for (int[] slider : sliders) {
            Slider bar = home.findViewById(slider[0]);
            // Dividing the width by 2 or 1 gives the middle or the far end; down and up at the
            // same x make a tap that releases there.
            float x = bar.getWidth() / (float) slider[2];
            touch(bar, MotionEvent.ACTION_DOWN, x);
            touch(bar, MotionEvent.ACTION_UP, x);
            Earbuds.idle();
            assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xD6, slider[1], slider[3]), earbuds.last());
        }
        // Each release writes once: 5 mode writes plus 2 slider writes.
        assertEquals(before + 7, earbuds.written.size());

        CustomSwitch max = home.findViewById(R.id.max_switch);
        max.findViewById(R.id.switch_container).performClick();
        // 300 ms lets the switch's write go out; the switch then stays on but disabled until the
        // following 2000 ms have passed.
        Earbuds.idleFor(300);
        assertTrue(max.isSwitchOn());
        assertFalse(max.isEnabled());
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xDA, 0x00, 0x01), earbuds.last());
        // turning it on clears the mode selection once written
        assertSelectedMode(home, 0);
        Earbuds.idleFor(2000);
        assertTrue(max.isEnabled());

        // A mode is selected again so that turning on the hearing-aid switch has a selection to
        // clear.
        home.findViewById(R.id.iv_mode3).performClick();
        Earbuds.idle();
        CustomSwitch hearing = home.findViewById(R.id.apply_audiogram_switch);
        hearing.findViewById(R.id.switch_container).performClick();
        Earbuds.idleFor(300);
        assertTrue(hearing.isSwitchOn());
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xD3, 0x00, 0x01), earbuds.last());
        assertSelectedMode(home, 0);
        // Waits out the disabled period before the second click, which turns the switch off and
        // writes 0x00.
        Earbuds.idleFor(2000);
        hearing.findViewById(R.id.switch_container).performClick();
        Earbuds.idleFor(300);
        assertFalse(hearing.isSwitchOn());
        assertArrayEquals(bytes(0x00, 0x0A, 0x03, 0xD3, 0x00, 0x00), earbuds.last());
        // Four more writes after the sliders: max on, mode 3, hearing aid on and off, 11 in all.
        assertEquals(before + 11, earbuds.written.size());
    }

    @Test
    public void firmwareInfoShowsVersionsAndUpdateAsksThenDisconnectsForTheOtaScreen() {
        // The two version strings come back on the info screen with L_ and R_ in front.
        Device device = new Device("Earbuds", "00:11:22:33:44:55", "1.2", "1.3");
        device.setBleDevice(earbuds.connect().getBleDevice());
        HomeActivity home = home(device);
        home.findViewById(R.id.tv_setting).performClick();
        FirmwareInfoActivity info = Robolectric.buildActivity(FirmwareInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Earbuds", ((TextView) info.findViewById(R.id.device_name)).getText().toString());
        assertEquals("L_1.2", ((TextView) info.findViewById(R.id.left_fm_version_text)).getText().toString());
        assertEquals("R_1.3", ((TextView) info.findViewById(R.id.right_fm_version_text)).getText().toString());

        info.findViewById(R.id.btn_update_firmware).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Earbuds.idle();
        assertNull(shadowOf(info).getNextStartedActivity());
        assertTrue(BleManager.getInstance().isConnected(device.getBleDevice()));

        info.findViewById(R.id.btn_update_firmware).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Earbuds.idle();
        assertFalse(BleManager.getInstance().isConnected(device.getBleDevice()));
        Intent ota = shadowOf(info).getNextStartedActivity();
        assertEquals(OtaActivity.class.getName(), ota.getComponent().getClassName());
        assertEquals("Earbuds", ((Device) ota.getParcelableExtra("key_device_info")).getDeviceName());
    }

    @Test
    public void otaScreenShowsItsDeviceAndBackReturns() {
        Device device = new Device("Earbuds", "00:11:22:33:44:55", "1.2", "1.3");
        OtaActivity ota = Robolectric.buildActivity(OtaActivity.class, new Intent().putExtra("key_device_info", device)).setup().get();
        assertEquals("Earbuds", ((TextView) ota.findViewById(R.id.device_name)).getText().toString());
        // The back button finishes the OTA screen.
        ota.findViewById(R.id.back_button).performClick();
        assertTrue(ota.isFinishing());
    }
}
