/*
 * Holds the two states a bar can be in, CLOSED and EXPAND.
 */
package com.norratix.earbuds.hearclarity.custom;

public enum BarExpandStatus {
    CLOSED, EXPAND
}
