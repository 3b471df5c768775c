package com.norratix.earbuds.hearclarity;

import java.util.UUID;

/**
 * The earbuds' GATT service: the app writes its frames to one characteristic and the earbuds
 * answer through notifications of the other.
 */
public class Constants {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ae30-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
}
