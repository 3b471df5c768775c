/*
 * Plays the same role as HearingAidData for the older model: public fields for the native library
 * to fill, with instances created only through HearingAidLegacy.hearingAidDataOpen because the
 * constructor is private. It works only with SelfFittingLingsLegacy and SelfFittingSpeechLegacy
 * objects. The gain-curve, button and return calls drop a null argument with a warning and
 * otherwise hand both objects to native code. setMainGain stores a volume step directly in
 * mainGain at the tuning object's loudnessID, so that ID must be set first through setLoudnessID.
 */
package com.tencent.hearingaid;

import android.util.Log;

/**
 * 由native创建的助听器数据对象。[旧版]<br>
 *
 * <p>
 * 该类对象不应该自行创建。请使用{@link HearingAidLegacy#hearingAidDataOpen(int[], int[], float[], float[], int)}创建。<br>
 * 此处对外字段均不实现getter/setter，请自行代理。
 * </p>
 */
@SuppressWarnings("JniMissingFunction")
public class HearingAidDataLegacy {

    static {
        // Loading the library here as well means native calls work even when this is the first
        // class of the package to be initialised.
        System.loadLibrary("ha_jni"); /* 助听器库 */
    }

    public int[] pureToneCenterFrequency; /* 纯音频段频率数组 */
    public float[] pureToneAudioGram; /* 纯音测试值数组 */
    public float[][] gainCurve; /* 当前频段Gain值 */
    public int[] selfFittingCenterFrequency; /* 分频段频率数组 */
    public int[] loudness;

    /**
     * The legacy open method takes these levels as a required, non-null argument, unlike
     * HearingAid.hearingAidDataOpen, which has no such parameter.
     */
    public float[] uncomfortableLevel; /* 不适阈 */

    public int[] attackTime; /* 上升时间、下降时间、保持时间 */
    public int[] releaseTime;
    public int[] holdTime;
    public int[] mainGain; /* 按loudnessID保存的母带增益 */

    /**
     * Private, so only native code creates instances.
     */
    private HearingAidDataLegacy() {
    }

    /**
     * 设置助听器对象持有的增益。
     *
     * @param selfFittingLingsLegacy 线性频段对象，使用此对象持有数据计算增益。
     * @see SelfFittingLingsLegacy
     */
    public void setGainCurve(SelfFittingLingsLegacy selfFittingLingsLegacy) {
        // A null tuning object is logged and skipped, so native code is never called with null
        // from here.
        if (null == selfFittingLingsLegacy) {
            Log.w("HearingAidDataLegacy", "[setGainCurve] selfFittingLingsLegacy is null.");
            return;
        }
        nativeSetGainCurve(selfFittingLingsLegacy);
    }

    /**
     * 设置当前loudnessID对应的母带增益。
     *
     * @param mainGain               母带音量级数
     * @param selfFittingLingsLegacy 线性频段对象，提供loudnessID。
     */
    public void setMainGain(SelfFittingLingsLegacy selfFittingLingsLegacy, int mainGain) {
        try {
            // Any failure is caught and logged, and mainGain is left unchanged.
            // NullPointerException covers a null tuning object or a null mainGain.
            // ArrayIndexOutOfBoundsException covers an ID outside the array, for example
            // loudnessID -1 or a value equal to mainGain.length.
            this.mainGain[selfFittingLingsLegacy.loudnessID] = mainGain;
        } catch (NullPointerException e) {
            Log.e("HearingAidDataLegacy", "[setMainGain] selfFittingLingsLegacy should be non-null pointer!", e);
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e(
                    "HearingAidDataLegacy", "[setMainGain] Array hearingAidDataLegacy.mainGain index out " +
                    "of bounds!",
                    e);
        }
    }

    /**
     * 响应前端用户在对话自适应中的按钮操作。
     *
     * @param selfFittingSpeechLegacy 对话模式对象。
     * @param which                   用户选择的按钮。
     */
    public void respondButton(SelfFittingSpeechLegacy selfFittingSpeechLegacy, int which) {
        if (null == selfFittingSpeechLegacy) {
            Log.w("HearingAidDataLegacy", "[respondButton] selfFittingSpeechLegacy is null.");
            return;
        }
        nativeRespondButton(selfFittingSpeechLegacy, which);
    }

    /**
     * 响应前端用户在对话自适应中的返回操作。
     *
     * @param selfFittingSpeechLegacy 对话模式对象。
     */
    public void respondReturn(SelfFittingSpeechLegacy selfFittingSpeechLegacy) {
        if (null == selfFittingSpeechLegacy) {
            Log.w("HearingAidDataLegacy", "[respondReturn] selfFittingSpeech is null.");
            return;
        }
        nativeRespondReturn(selfFittingSpeechLegacy);
    }

    /**
     * 设置助听器对象持有的增益。
     *
     * @param selfFittingSpeechLegacy 对话模式对象，使用此对象持有数据计算增益。
     * @see SelfFittingSpeechLegacy
     */
    public void setGainCurve(SelfFittingSpeechLegacy selfFittingSpeechLegacy) {
        // This overload repeats the lings version but takes the speech object, so the static
        // argument type decides which native overload runs.
        if (null == selfFittingSpeechLegacy) {
            Log.w("HearingAidDataLegacy", "[setGainCurve] selfFittingSpeech is null.");
            return;
        }
        nativeSetGainCurve(selfFittingSpeechLegacy);
    }

    /**
     * 设置当前loudnessID对应的母带增益。
     *
     * @param mainGain                母带音量级数
     * @param selfFittingSpeechLegacy 对话模式对象，提供loudnessID。
     */
    public void setMainGain(SelfFittingSpeechLegacy selfFittingSpeechLegacy, int mainGain) {
        try {
            // The catch pattern matches the lings overload, but the index comes from the speech
            // object's own loudnessID, which is separate from any lings object's ID.
            this.mainGain[selfFittingSpeechLegacy.loudnessID] = mainGain;
        } catch (NullPointerException e) {
            Log.e("HearingAidDataLegacy",
                    "[setMainGain] selfFittingSpeechLegacy should be non-null pointer!", e);
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e(
                    "HearingAidDataLegacy", "[setMainGain] Array hearingAidDataLegacy.mainGain index out " +
                    "of bounds!",
                    e);
        }
    }

    /**
     * These private overloads are selected by static argument type, and each is reached only
     * through a wrapper that has already rejected null.
     */
    private native void nativeSetGainCurve(SelfFittingLingsLegacy selfFittingLingsLegacy_nativePointer);

    private native void nativeSetGainCurve(SelfFittingSpeechLegacy selfFittingSpeechLegacy_nativePointer);

    private native void nativeRespondButton(SelfFittingSpeechLegacy selfFittingSpeechLegacy_nativePointer, int which);

    private native void nativeRespondReturn(SelfFittingSpeechLegacy selfFittingSpeechLegacy_nativePointer);
}
