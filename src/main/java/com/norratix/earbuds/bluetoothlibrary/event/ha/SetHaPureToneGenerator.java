package com.norratix.earbuds.bluetoothlibrary.event.ha;

/**
 * The earbuds accepted a pure tone to play.
 */
public class SetHaPureToneGenerator {
}
