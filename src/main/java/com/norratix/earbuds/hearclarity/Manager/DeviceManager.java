/*
 * Keeps one process-wide current TestResultItem that callers store with setCurrentTest and read
 * back with getCurrentTest through getInstance().
 */
package com.norratix.earbuds.hearclarity.Manager;

import com.norratix.earbuds.hearclarity.data.TestResultItem;

public class DeviceManager {

    private final String TAG = "Devicemanager";
    private TestResultItem testResultItem;

    private DeviceManager() {
    }

    public TestResultItem getCurrentTest() {
        return testResultItem;
    }

    public void setCurrentTest(TestResultItem testResultItem) {
        this.testResultItem = testResultItem;
    }

    public static DeviceManager getInstance() {
        return Singleton.instance;
    }

    /**
     * The JVM creates instance once, on the first getInstance call, and class initialization makes
     * that creation thread-safe.
     */
    private static final class Singleton {
        private static final DeviceManager instance = new DeviceManager();
    }
}
