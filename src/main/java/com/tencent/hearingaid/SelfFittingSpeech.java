package com.tencent.hearingaid;

import android.util.Log;

/**
 * 由native创建的自适应对话调节对象。<br>
 *
 * <p>
 * 此处对外字段均不实现getter/setter，请自行代理。
 * </p>
 */
@SuppressWarnings("JniMissingFunction")
public class SelfFittingSpeech {

    static {
        System.loadLibrary("ha_jni"); /* 助听器库 */
    }

    /**
     * Starts at the Java default of 0 unless native code sets it. setMainGain uses it as the index
     * into mainGain.
     */
    protected int loudnessID;

    protected float[] gainA, gainB, gainC, gainD;
    protected float[] deltaLowFrequency, deltaMidFrequency, deltaHighFrequency;
    protected float[] gainCurve;

    /**
     * Only native code creates instances, through HearingAid.selfFittingSpeechOpen.
     */
    private SelfFittingSpeech() {
    }

    /**
     * 设置当前持有数据的LoudnessID，结合{@link HearingAidData#setMainGain(SelfFittingSpeech, int)}使用。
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
     * @param hearingAidData 助听器数据对象。
     * @see HearingAidData
     * @see HearingAid#hearingAidDataOpen(int[], float[], int[], int, int, int[], int)
     */
    public void setGainCurve(HearingAidData hearingAidData) {
        if (null == hearingAidData) {
            Log.w("SelfFittingSpeech", "[setGainCurve] hearingAidData is null.");
            return;
        }
        nativeSetGainCurve(hearingAidData);
    }

    /**
     * 调整低中高频段的增益级数。
     *
     * @param level 调整参数。
     */
    public void adjustGainCurve(int level) {
        // level goes to native code without any check in Java.
        nativeAdjustGainCurve(level);
    }

    private native void nativeSetGainCurve(HearingAidData hearingAidData_nativePointer);

    private native void nativeAdjustGainCurve(int level);
}
