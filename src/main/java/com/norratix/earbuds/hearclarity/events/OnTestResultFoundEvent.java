package com.norratix.earbuds.hearclarity.events;

import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;

/**
 * The newest stored hearing test result, or null when none is stored.
 */
public class OnTestResultFoundEvent {
    public final HearingTestResult hearingTestResult;

    public OnTestResultFoundEvent(HearingTestResult hearingTestResult) {
        this.hearingTestResult = hearingTestResult;
    }
}
