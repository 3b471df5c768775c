package com.norratix.earbuds.hearclarity.heartest;

import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

/**
 * Steps through the test frequencies and stores finished tests.
 */
public class HearingTestOperator {
    /**
     * Stores both ears' values with the current time.
     */
    public void saveTestResultToRealm(List<Integer> left, List<Integer> right) {
        HearingTestResult result = new HearingTestResult();
        result.leftResult = new RealmList<>();
        result.leftResult.addAll(left);
        result.rightResult = new RealmList<>();
        result.rightResult.addAll(right);
        result.timestamp = System.currentTimeMillis();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(result));
        realm.close();
    }

    /**
     * The frequency after the given one; the last stays the last.
     */
    public SoundFrequencyChanel advanceToNextLevel(SoundFrequencyChanel current) {
        SoundFrequencyChanel[] levels = SoundFrequencyChanel.values();
        return levels[Math.min(current.ordinal() + 1, levels.length - 1)];
    }
}
