/*
 * Holds hearing-profile and fitting state as public fields for the native library to fill, and the
 * private constructor leaves creation to HearingAid.hearingAidDataOpen. Each method pairs this
 * data with a SelfFittingLings or SelfFittingSpeech object. setGainCurve, respondButton and
 * respondReturn reject a null tuning object with a warning and otherwise pass both objects to
 * native code. setMainGain writes straight into mainGain at the tuning object's loudnessID, so
 * setLoudnessID must be called on that object first to pick the slot.
 */
package com.tencent.hearingaid;

import android.util.Log;

/**
 * 由native创建的助听器数据对象，可直接访问数据。<br>
 *
 * <p>
 * 此处对外字段均不实现getter/setter，请自行代理。
 * </p>
 */
@SuppressWarnings("JniMissingFunction")
public class HearingAidData {

    static {
        // Every class in the package loads the same library, so the native methods resolve
        // whichever class is initialised first.
        System.loadLibrary("ha_jni"); /* 助听器库 */
    }

    public int[] pureToneCenterFrequency; /* 纯音频段频率数组 */
    public float[] pureToneAudioGram; /* 纯音测试值数组 */
    public int[] loudness; /* 响度补偿设置 */
    public int numOfChannels; /* 通道数 */
    public float[][] gainCurve; /* 当前频段Gain值 */
    public int[] selfFittingCenterFrequency; /* 分频段频率数组 */

    public int[] attackTime; /* 上升时间、下降时间、保持时间 */
    public int[] releaseTime;
    public int[] holdTime;
    /**
     * Indexed by a tuning object's loudnessID; its length bounds the IDs that setMainGain can
     * store.
     */
    public int[] mainGain; /* 按loudnessID保存的母带增益 */

    public float[] uncomfortableLevel; /* 不适阈 */

    /**
     * Private, so Java callers cannot construct one; instances come from HearingAid's native open
     * call.
     */
    private HearingAidData() {
    }

    /**
     * 设置助听器对象持有的增益。
     *
     * @param selfFittingLings 线性频段对象，使用此对象持有数据计算增益。
     */
    public void setGainCurve(SelfFittingLings selfFittingLings) {
        // A null argument is logged and dropped, so the native method never receives null from
        // this wrapper.
        if (null == selfFittingLings) {
            Log.w("HearingAidData", "[setGainCurve] selfFittingLings is null.");
            return;
        }
        nativeSetGainCurve(selfFittingLings);
    }

    /**
     * 设置当前loudnessID对应的母带增益。
     *
     * @param selfFittingLings 线性频段对象，提供loudnessID。
     * @param mainGain         母带音量级数
     */
    public void setMainGain(SelfFittingLings selfFittingLings, int mainGain) {
        try {
            // Both failure kinds are caught and logged, and mainGain is left unchanged. A null
            // tuning object or a null mainGain throws NullPointerException. An ID outside the
            // array throws ArrayIndexOutOfBoundsException, for example loudnessID 3 with a
            // three-element mainGain.
            this.mainGain[selfFittingLings.loudnessID] = mainGain;
        } catch (NullPointerException e) {
            Log.e("HearingAidData", "[setMainGain] selfFittingLings should be non-null pointer!", e);
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("HearingAidData", "[setMainGain] Array hearingAidData.mainGain index out of bounds!",
                    e);
        }
    }

    /**
     * 响应前端用户在对话自适应中的按钮操作。
     *
     * @param selfFittingSpeech 对话模式对象。
     * @param which             用户选择的按钮。
     */
    public void respondButton(SelfFittingSpeech selfFittingSpeech, int which) {
        if (null == selfFittingSpeech) {
            Log.w("HearingAidData", "[respondButton] selfFittingSpeech is null.");
            return;
        }
        nativeRespondButton(selfFittingSpeech, which);
    }

    /**
     * 响应前端用户在对话自适应中的返回操作。
     *
     * @param selfFittingSpeech 对话模式对象。
     */
    public void respondReturn(SelfFittingSpeech selfFittingSpeech) {
        if (null == selfFittingSpeech) {
            Log.w("HearingAidData", "[respondReturn] selfFittingSpeech is null.");
            return;
        }
        nativeRespondReturn(selfFittingSpeech);
    }

    /**
     * 设置助听器对象持有的增益。
     *
     * @param selfFittingSpeech 对话模式对象，使用此对象持有数据计算增益。
     */
    public void setGainCurve(SelfFittingSpeech selfFittingSpeech) {
        if (null == selfFittingSpeech) {
            Log.w("HearingAidData", "[setGainCurve] selfFittingSpeech is null.");
            return;
        }
        nativeSetGainCurve(selfFittingSpeech);
    }

    /**
     * 设置当前loudnessID对应的母带增益。
     *
     * @param selfFittingSpeech 对话模式对象，提供loudnessID。
     * @param mainGain          母带音量级数
     */
    public void setMainGain(SelfFittingSpeech selfFittingSpeech, int mainGain) {
        try {
            this.mainGain[selfFittingSpeech.loudnessID] = mainGain;
        } catch (NullPointerException e) {
            Log.e("HearingAidData", "[setMainGain] selfFittingSpeech should be non-null pointer!", e);
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("HearingAidData", "[setMainGain] Array hearingAidData.mainGain index out of bounds!",
                    e);
        }
    }

    /**
     * The overload is chosen by the argument's static type, and each one is reached only through a
     * public wrapper that has already rejected null.
     */
    private native void nativeSetGainCurve(SelfFittingLings selfFittingLings_nativePointer);

    private native void nativeSetGainCurve(SelfFittingSpeech selfFittingSpeech_nativePointer);

    private native void nativeRespondButton(SelfFittingSpeech selfFittingSpeech_nativePointer,
                                            int which);

    private native void nativeRespondReturn(SelfFittingSpeech selfFittingSpeech_nativePointer);
}
