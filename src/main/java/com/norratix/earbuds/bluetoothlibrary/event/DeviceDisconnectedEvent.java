package com.norratix.earbuds.bluetoothlibrary.event;

/**
 * The link to the earbuds was lost without the app asking for it.
 */
public class DeviceDisconnectedEvent {
}
