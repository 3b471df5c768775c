/*
 * Registers on the default EventBus when constructed and appends each connection, notification and
 * disconnect event posted there to one list, in arrival order, for tests to read or filter by
 * type.
 */
package com.norratix.earbuds.hearclarity;

import com.norratix.earbuds.bluetoothlibrary.event.DeviceDisconnectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the app posts on its event bus.
 */
public class EventLog {
    public final List<Object> events = new ArrayList<>();

    EventLog() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void on(BleConnectionEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(BluetoothNotificationEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(DeviceDisconnectedEvent event) {
        events.add(event);
    }

    <T> List<T> of(Class<T> type) {
        // Uses isInstance, so subclasses of the requested type match too, and keeps the order the
        // events arrived in.
        List<T> found = new ArrayList<>();
        for (Object event : events) if (type.isInstance(event)) found.add(type.cast(event));
        return found;
    }
}
