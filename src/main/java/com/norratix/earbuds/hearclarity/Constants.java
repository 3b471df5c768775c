package com.norratix.earbuds.hearclarity;

import java.util.UUID;

/**
 * The earbuds' GATT service: the app writes its frames to one characteristic and the earbuds
 * answer through notifications of the other.
 */
public class Constants {
    public static final UUID serviceUuidServiceUuid = UUID.fromString("0000ae30-0000-1000-8000-00805f9b34fb");
    public static final UUID serviceUuid2WriterUuid = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID serviceUuid2NotifyUuid = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
}
