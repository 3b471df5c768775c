/*
 * Realm-stored record of one test result: a timestamp in time plus a list of float values in each
 * of leftData and rightData, read and written through plain getters and setters.
 */
package com.norratix.earbuds.hearclarity.data;

import io.realm.RealmList;
import io.realm.RealmObject;

public class TestResultItem extends RealmObject {
    private long time;
    private RealmList<Float> leftData;
    private RealmList<Float> rightData;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads objects back.
     */
    public TestResultItem() {
    }

    public TestResultItem(int time, RealmList<Float> leftData, RealmList<Float> rightData, boolean isOrange) {
        // The int argument widens to the long field.
        this.time = time;
        this.leftData = leftData;
        this.rightData = rightData;
    }

    public RealmList<Float> getLeftData() {
        return leftData;
    }

    public RealmList<Float> getRightData() {
        return rightData;
    }

    public void setLeftData(RealmList<Float> leftData) {
        this.leftData = leftData;
    }

    public void setRightData(RealmList<Float> rightData) {
        this.rightData = rightData;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "TestResultItem{" +
                "time=" + time +
                ", leftData=" + leftData +
                ", rightData=" + rightData +
                '}';
    }
}
