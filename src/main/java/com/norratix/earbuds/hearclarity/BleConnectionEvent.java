/*
 * Immutable message carrying a BLE connection outcome: the connected flag, the BleDevice and a
 * BleException, all fixed at construction and exposed only through getters.
 */
package com.norratix.earbuds.hearclarity;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public class BleConnectionEvent {
    private final boolean isConnected;
    private final BleDevice device;
    private final BleException exception;

    public BleConnectionEvent(boolean isConnected, BleDevice device, BleException exception) {
        this.isConnected = isConnected;
        this.device = device;
        this.exception = exception;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public BleDevice getDevice() {
        return device;
    }

    public BleException getException() {
        return exception;
    }
}
