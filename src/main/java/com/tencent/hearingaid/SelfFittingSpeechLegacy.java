/*
 * Conversation-mode tuning object for the older model, created only by
 * HearingAidLegacy.selfFittingSpeechOpen because its constructor is private. It forwards
 * gain-curve setup and level adjustments to native code and keeps loudnessID for
 * HearingAidDataLegacy.setMainGain.
 */
package com.tencent.hearingaid;

import android.util.Log;

/**
 * 由native创建的自适应对话调节对象。[旧版]<br>
 *
 * <p>
 * 此处对外字段均不实现getter/setter，请自行代理。
 * </p>
 */
@SuppressWarnings("JniMissingFunction")
public class SelfFittingSpeechLegacy {

    static {
        System.loadLibrary("ha_jni"); /* 助听器库 */
    }

    /**
     * HearingAidDataLegacy.setMainGain reads this as its mainGain index.
     */
    protected int loudnessID;

    protected float[] gainA, gainB, gainC, gainD;
    protected float[] deltaLowFrequency, deltaMidFrequency, deltaHighFrequency;
    protected float[] gainCurve;

    private SelfFittingSpeechLegacy() {
    }

    /**
     * 设置当前持有数据的LoudnessID，结合{@link HearingAidDataLegacy#setMainGain(SelfFittingSpeechLegacy, int)}使用。
     *
     * @param loudnessID 母带编号。
     */
    public void setLoudnessID(int loudnessID) {
        // No range check here; an ID outside mainGain fails only later, and is logged, when
        // setMainGain uses it.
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
        // A null data object is logged and skipped rather than passed to native code.
        if (null == hearingAidDataLegacy) {
            Log.w("SelfFittingSpeech", "[setGainCurve] hearingAidDataLegacy is null.");
            return;
        }
        nativeSetGainCurve(hearingAidDataLegacy);
    }

    /**
     * 调整低中高频段的增益级数。
     *
     * @param level 调整参数。
     */
    public void adjustGainCurve(int level) {
        // The level is passed to native code with no check on its range.
        nativeAdjustGainCurve(level);
    }

    private native void nativeSetGainCurve(HearingAidDataLegacy hearingAidDataLegacy_nativePointer);

    private native void nativeAdjustGainCurve(int level);
}
