/*
 * Entry point to the older hearing-aid model. Constructing it registers a license file with the
 * native library. Its open methods then create the native-backed data object and, from that data,
 * the two tuning objects. Call the constructor first, then hearingAidDataOpen, then
 * selfFittingLingsOpen or selfFittingSpeechOpen with the returned data. Each open method checks
 * its arguments for null in Java and returns null with a warning instead of calling native code.
 */
package com.tencent.hearingaid;

import android.content.Context;
import android.util.Log;

/**
 * 助听器对象。[旧版]<br>
 *
 * @see HearingAidDataLegacy {@link #hearingAidDataOpen(int[], int[], float[], float[], int)}
 * @see SelfFittingLingsLegacy {@link #selfFittingLingsOpen(HearingAidDataLegacy)}
 * @see SelfFittingSpeechLegacy {@link #selfFittingSpeechOpen(HearingAidDataLegacy)}
 */
public class HearingAidLegacy {
    static {
        // Loaded here too, so license and open calls resolve even if no other class of the package
        // is initialised yet.
        System.loadLibrary("ha_jni"); /* 助听器库 */
    }

    /**
     * Only the constructor sets this: -6 when the context, its package name or the path is null,
     * otherwise the native result, where 0 means success.
     */
    private final int licenseResult; /* 调用申领授权文件的结果 */
    /**
     * These band counts differ from HearingAid's: it reports 5 pure-tone bands and 4 knee points,
     * against 6 and 3 here, while the adjustment band count is 8 in both.
     */
    public final int pureToneBandNum = 6; /* 用于获取助听器数据对应的纯音测试频段个数 */
    public final int selfFittingBandNum = 8; /* 用于获取助听器调节对应的调节频段个数 */
    public final int kneeNum = 3; /* 用于获取助听器每个频段压缩膝点的个数 */

    /**
     * 构造函数，构造时设置授权文件。<br>
     *
     * @param application     用于获取包名的Context。
     * @param licenseFilePath 授权文件路径。
     */
    public HearingAidLegacy(Context application, String licenseFilePath) {
        // A license failure never throws; the object is still built and the error code is only
        // logged.
        if (null == application || null == application.getPackageName() || null == licenseFilePath) {
            licenseResult = -6; /* 参数无效时的错误码 */
        } else {
            licenseResult = nativeSetLicenseFile(application.getPackageName(), licenseFilePath);
        }
        if (0 != licenseResult) {
            Log.w("HearingAidLegacy", "[HearingAidLegacy] app not authorized, err code: " + licenseResult);
        }
    }

    /**
     * 创建助听器数据对象。<br>
     *
     * @param pureToneCenterFrequency 纯音频段频率数组。
     * @param loudness                响度补偿设置。
     * @param audioGramIntegers       纯音测试值数组。
     * @param uncomfortableLevel      不适阈数组。
     * @param useSameEarHearingLoss   左右耳设置标记。
     * @return 返回该类的一个对象，用于后续的{@link #selfFittingLingsOpen(HearingAidDataLegacy)}等，参数无效时返回null。
     */
    public HearingAidDataLegacy hearingAidDataOpen(int[] pureToneCenterFrequency, int[] loudness, float[] audioGramIntegers,
                                                   float[] uncomfortableLevel, int useSameEarHearingLoss) {
        // Only null is checked here. Unlike HearingAid.hearingAidDataOpen, the array lengths are
        // not compared, and useSameEarHearingLoss goes to native code unchecked.
        if (null == pureToneCenterFrequency || null == audioGramIntegers || null == loudness || null == uncomfortableLevel) {
            Log.w("HearingAidLegacy", "[hearingAidDataOpen] invalid parameter.");
            return null;
        }

        return nativeHearingAidDataOpen(pureToneCenterFrequency, loudness, audioGramIntegers, uncomfortableLevel,
                useSameEarHearingLoss);
    }

    private native HearingAidDataLegacy nativeHearingAidDataOpen(int[] pureToneCenterFrequency, int[] loudness,
                                                                 float[] audioGramIntegers, float[] uncomfortableLevel,
                                                                 int useSameEarHearingLoss);

    /**
     * 设置助听器授权文件。<br>
     *
     * @param packageName 包名。
     * @param licenseFile 授权文件路径。
     * @return 成功返回0，否则返回错误码。
     */
    private native int nativeSetLicenseFile(String packageName, String licenseFile);

    private native SelfFittingLingsLegacy nativeSelfFittingLingsOpen(HearingAidDataLegacy nativePointer);

    private native SelfFittingSpeechLegacy nativeSelfFittingSpeechOpen(HearingAidDataLegacy nativePointer);

    /**
     * 创建自适应调音用对象。<br>
     *
     * @param hearingAidDataLegacy 助听器数据对象。
     * @return 自适应调音用对象，参数为null时返回null。
     */
    public SelfFittingLingsLegacy selfFittingLingsOpen(HearingAidDataLegacy hearingAidDataLegacy) {
        // A null data object is logged and yields null, so both tuning objects can only be built
        // from data that hearingAidDataOpen actually returned.
        if (null == hearingAidDataLegacy) {
            Log.w("HearingAidLegacy", "[selfFittingLingsOpen] hearingAidDataLegacy is null.");
            return null;
        }

        return nativeSelfFittingLingsOpen(hearingAidDataLegacy);
    }

    /**
     * 创建自适应对话调音用对象。<br>
     *
     * @param hearingAidDataLegacy 助听器数据对象。
     * @return 自适应对话调音用对象，参数为null时返回null。
     */
    public SelfFittingSpeechLegacy selfFittingSpeechOpen(HearingAidDataLegacy hearingAidDataLegacy) {
        if (null == hearingAidDataLegacy) {
            Log.w("HearingAidLegacy", "[selfFittingSpeechOpen] hearingAidDataLegacy is null.");
            return null;
        }

        return nativeSelfFittingSpeechOpen(hearingAidDataLegacy);
    }
}
