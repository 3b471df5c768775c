package com.norratix.earbuds.bluetoothlibrary.model;

import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;

/**
 * A command for one device.
 */
public class Command {
    public Device device;
    public CommandType commandType;
}
