package com.norratix.earbuds.hearclarity.events;

/**
 * A hearing test result has been stored.
 */
public class OnSaveToRealmCompletedEvent {
}
