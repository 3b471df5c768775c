package com.tencent.hearingaid;

import android.util.Log;

/**
 * 由native创建的自适应线性调节对象。[旧版]<br>
 *
 * <p>
 * 此处对外字段均不实现getter/setter，请自行代理。
 * </p>
 */
@SuppressWarnings("JniMissingFunction")
public class SelfFittingLingsLegacy {

    static {
        System.loadLibrary("ha_jni"); /* 助听器库 */
    }

    /**
     * Starts at the Java default of 0 unless native code sets it. It indexes
     * HearingAidDataLegacy.mainGain.
     */
    protected int loudnessID;
    protected float[] gainCurve;
    protected float[] deltaS, deltaA1, deltaI1;
    protected float[] deltaM, deltaA2, deltaI2, deltaU, deltaSh;

    /**
     * Only native code creates instances, through HearingAidLegacy.selfFittingLingsOpen.
     */
    private SelfFittingLingsLegacy() {
    }

    /**
     * 设置当前持有数据的LoudnessID，结合{@link HearingAidDataLegacy#setMainGain(SelfFittingLingsLegacy, int)}使用。
     *
     * @param loudnessID 母带编号。
     */
    public void setLoudnessID(int loudnessID) {
        // There is no range check here. A bad value is only caught, and logged, later in
        // setMainGain.
        this.loudnessID = loudnessID;
    }

    /**
     * 设置助听器对象持有的增益。
     *
     * @param hearingAidDataLegacy 助听器数据对象。
     * @see HearingAidDataLegacy
     * @see HearingAidLegacy#hearingAidDataOpen(int[], int[], float[], float[], int)
     */
    public void setGainCurve(HearingAidDataLegacy hearingAidDataLegacy) {
        if (null == hearingAidDataLegacy) {
            Log.w("SelfFittingLings", "[setGainCurve] hearingAidDataLegacy is null.");
            return;
        }
        nativeSetGainCurve(hearingAidDataLegacy);
    }

    /**
     * 调整指定频段的增益。
     *
     * @param level 调整的频段。
     * @param key   调整操作。
     */
    public void adjustGainCurve(int level, int key) {
        // level and key go to native code without any check in Java.
        nativeAdjustGainCurve(level, key);
    }

    private native void nativeSetGainCurve(HearingAidDataLegacy hearingAidDataLegacy_nativePointer);

    private native void nativeAdjustGainCurve(int level, int key);
}
