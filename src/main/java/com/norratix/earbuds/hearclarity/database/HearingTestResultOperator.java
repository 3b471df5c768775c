package com.norratix.earbuds.hearclarity.database;

import com.norratix.earbuds.hearclarity.events.OnTestResultFoundEvent;
import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds stored hearing test results.
 */
public class HearingTestResultOperator {
    /**
     * Posts OnTestResultFoundEvent with the newest stored result, or with null when none is stored.
     */
    public void queryTestResult() {
        Realm realm = Realm.getDefaultInstance();
        HearingTestResult newest = null;
        for (HearingTestResult result : realm.copyFromRealm(realm.where(HearingTestResult.class).findAll())) {
            if (newest == null || result.timestamp >= newest.timestamp) {
                newest = result;
            }
        }
        realm.close();
        EventBus.getDefault().post(new OnTestResultFoundEvent(newest));
    }
}
