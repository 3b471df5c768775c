package com.norratix.earbuds.hearclarity.events;

/**
 * The app went to the background.
 */
public class ApplicationStopEvent {
}
