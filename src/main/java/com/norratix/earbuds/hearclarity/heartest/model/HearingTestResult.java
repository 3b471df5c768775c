package com.norratix.earbuds.hearclarity.heartest.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One stored hearing test: the dB value per frequency for each ear, and when it was taken.
 */
public class HearingTestResult extends RealmObject {
    public RealmList<Integer> leftResult;
    public RealmList<Integer> rightResult;
    public long timestamp;
}
