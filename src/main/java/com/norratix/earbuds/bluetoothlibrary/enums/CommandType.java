package com.norratix.earbuds.bluetoothlibrary.enums;

/**
 * What a command asks of the earbuds. The values a command carries are staged in
 * bluetooth.Constants before it is sent.
 */
public enum CommandType {
    SET_HA_SWITCH_ON,
    SET_SURROUND_1,
    SET_SURROUND_2,
    SET_HA_LEVEL_INDEX,
    SET_HA_USEREQ_GAIN,
    SET_HA_PURE_TONE_GENERATOR,
    STOP_HA_PURE_TONE_GENERATOR
}
