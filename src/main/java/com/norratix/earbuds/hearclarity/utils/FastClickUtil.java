/*
 * Debounces clicks with one static timestamp shared by both overloads. Each returns false and
 * records the time when more than the interval has passed since the last accepted click (1000ms by
 * default), and true otherwise.
 */
package com.norratix.earbuds.hearclarity.utils;

public class FastClickUtil {
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME=1000;

    /**
     * 双击无效
     *
     * @return boolean
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > MIN_DELAY_TIME) {
            // Only accepted clicks move the timestamp, so taps at 0, 600 and 1100ms give false,
            // true and false.
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * @param time 毫秒，双击无效的间隔时间
     * @return boolean
     */
    public static boolean isFastClick(int time) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > time) {
            lastClickTime = currentTime;
            return false; //非快速双击，可以响应事件
        }
        return true; //属于快速双击，不响应事件
    }

}
