/*
 * Holds raw notification bytes; the array reference is stored and returned without copying.
 */
package com.norratix.earbuds.hearclarity;

public class BluetoothNotificationEvent {
    private byte[] data;

    public BluetoothNotificationEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
