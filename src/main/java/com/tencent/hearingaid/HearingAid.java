package com.tencent.hearingaid;

import android.content.Context;
import android.util.Log;

/**
 * 助听器对象。<br>
 *
 * @see HearingAidData {@link #hearingAidDataOpen(int[], float[], int[], int, int, int[], int)}
 * @see SelfFittingLings {@link #selfFittingLingsOpen(HearingAidData)}
 * @see SelfFittingSpeech {@link #selfFittingSpeechOpen(HearingAidData)}
 */
public class HearingAid {

    static {
        // Each JNI class here loads the same library in its own static block, so whichever class
        // is touched first makes the native methods resolvable.
        System.loadLibrary("ha_jni"); /* 助听器库 */
    }

    /**
     * 0 means the license was accepted. -6 is set in Java when an argument is null, without
     * calling native code. Any other value comes from nativeSetLicenseFile.
     */
    private final int licenseResult; /* 调用申领授权文件的结果 */
    /**
     * These counts differ from HearingAidLegacy (6 pure-tone bands, 3 knees). Size arrays from the
     * instance in use, not from a shared constant.
     */
    public final int pureToneBandNum = 5; /* 用于获取助听器数据对应的纯音测试频段个数 */
    public final int selfFittingBandNum = 8; /* 用于获取助听器调节对应的调节频段个数 */
    public final int kneeNum = 4; /* 用于获取助听器每个频段压缩膝点的个数 */

    /**
     * 创建Android环境下的助听器实例，并设置授权文件。<br>
     *
     * @param application       用于获取包名的Context。
     * @param targetLicenseFile 授权文件。
     */
    public HearingAid(Context application, String targetLicenseFile) {
        // A null package name counts as an invalid argument, so the native call is skipped.
        if (null == application || null == application.getPackageName() || null == targetLicenseFile) {
            licenseResult = -6; /* 参数无效时的错误码 */
        } else {
            licenseResult = nativeSetLicenseFile(application.getPackageName(), targetLicenseFile);
        }
        // A failed license is only logged. The object is still built and the caller gets no
        // exception.
        if (0 != licenseResult) {
            Log.w("HearingAid", "[HearingAid] app not authorized, err code: " + licenseResult);
        }
    }

    /**
     * 创建助听器数据对象。<br>
     * <p>
     * 纯音频段频率数组与纯音测试值数组的长度必须一致，否则返回null。<br>
     * </p>
     *
     * @param pureToneCenterFrequency    纯音频段频率数组。
     * @param pureToneAudioGram          纯音测试值数组。
     * @param loudness                   响度补偿设置。
     * @param attackId                   耳聋病类型参数。
     * @param mpoId                      输出限制参数。
     * @param selfFittingCenterFrequency 自适应频段频率数组。
     * @param left0Right1                左右耳标记。
     * @return HearingAidData类的对象实例，参数无效时返回null。
     */
    public HearingAidData hearingAidDataOpen(int[] pureToneCenterFrequency, float[] pureToneAudioGram,
                                             int[] loudness, int attackId, int mpoId, int[] selfFittingCenterFrequency,
                                             int left0Right1) {
        // Only the two pure-tone arrays are compared by length. The loudness and
        // selfFittingCenterFrequency lengths go to native code as they are.
        if (null != pureToneCenterFrequency && null != pureToneAudioGram && null != loudness
                && null != selfFittingCenterFrequency
                && pureToneCenterFrequency.length == pureToneAudioGram.length) {
            return nativeHearingAidDataOpen(pureToneCenterFrequency, pureToneAudioGram, loudness, attackId, mpoId,
                    selfFittingCenterFrequency, left0Right1);
        }
        Log.w("HearingAid", "[hearingAidDataOpen] invalid parameter.");
        return null;
    }

    private native HearingAidData nativeHearingAidDataOpen(int[] pureToneCenterFrequency, float[] pureToneAudioGram,
                                                           int[] loudness, int attackId, int mpoId, int[] selfFittingCenterFrequency,
                                                           int left0Right1);

    /**
     * 创建自适应线性对象。<br>
     *
     * @param hearingAidData {@link #hearingAidDataOpen(int[], float[], int[], int, int, int[], int)}创建的对象
     * @return 助听器调节对象实例，参数为null时返回null。
     */
    public SelfFittingLings selfFittingLingsOpen(HearingAidData hearingAidData) {
        if (null == hearingAidData) {
            Log.w("HearingAid", "[selfFittingLingsOpen] hearingAidData is null.");
            return null;
        }

        // The returned object is created natively, because its constructor is private.
        return nativeSelfFittingLingsOpen(hearingAidData);
    }

    /**
     * 创建自适应对话对象。<br>
     *
     * @param hearingAidData {@link #hearingAidDataOpen(int[], float[], int[], int, int, int[], int)}创建的对象
     * @return 助听器调节对象实例，参数为null时返回null。
     */
    public SelfFittingSpeech selfFittingSpeechOpen(HearingAidData hearingAidData) {
        if (null == hearingAidData) {
            Log.w("HearingAid", "[selfFittingSpeechOpen] hearingAidData is null.");
            return null;
        }

        return nativeSelfFittingSpeechOpen(hearingAidData);
    }

    /**
     * 设置助听器的授权文件。<br>
     *
     * @param packageName 包名。
     * @param licenseUri  授权文件。
     * @return 成功返回0，否则返回错误码。
     */
    private native int nativeSetLicenseFile(String packageName, String licenseUri);

    private native SelfFittingLings nativeSelfFittingLingsOpen(HearingAidData contextNew_nativePointer);

    private native SelfFittingSpeech nativeSelfFittingSpeechOpen(HearingAidData contextNew_nativePointer);
}
