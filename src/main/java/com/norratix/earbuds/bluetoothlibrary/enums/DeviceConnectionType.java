/*
 * Connection state of a Device; Device parcels it as its ordinal.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

public enum DeviceConnectionType {
    Disconnected, Selected
}
