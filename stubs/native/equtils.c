/*
 * Stand-in for the chip vendor's EQ library behind EqUtilityWrapper (a closed binary that cannot be
 * had here). From an audiogram it computes the hearing-aid level and 16 per-band user gains:
 * the level is how many of the given level thresholds the mean hearing loss reaches; each band's
 * gain is half the loss above that level's threshold, the loss read at the band's centre by
 * interpolating the audiogram over log frequency. The result holds the level first, then the gains.
 */
#include <jni.h>
#include <math.h>

#define BANDS 16

static float loss_at(float f, const jint *freqs, const jfloat *loss, int n) {
    if (f <= freqs[0]) return loss[0];
    for (int i = 1; i < n; i++) {
        if (f <= freqs[i]) {
            float t = logf(f / freqs[i - 1]) / logf((float) freqs[i] / freqs[i - 1]);
            return loss[i - 1] + t * (loss[i] - loss[i - 1]);
        }
    }
    return loss[n - 1];
}

JNIEXPORT jintArray JNICALL
Java_com_norratix_earbuds_hearclarity_nativeLibrary_EqUtilityWrapper_equtils_1awHaCalculateLevelAndUserGains(
        JNIEnv *env, jobject self, jintArray levelThresholds, jint levelCount, jintArray frequencies,
        jint frequencyCount, jfloatArray userValues, jint userCount) {
    int n = frequencyCount < userCount ? frequencyCount : userCount;
    jint out[BANDS + 1] = {0};
    if (n > 0) {
        jint *levels = (*env)->GetIntArrayElements(env, levelThresholds, NULL);
        jint *freqs = (*env)->GetIntArrayElements(env, frequencies, NULL);
        jfloat *loss = (*env)->GetFloatArrayElements(env, userValues, NULL);
        float mean = 0;
        for (int i = 0; i < n; i++) mean += loss[i];
        mean /= n;
        int level = 0;
        while (level < levelCount && levels[level] <= mean) level++;
        float base = level > 0 ? levels[level - 1] : 0;
        for (int k = 0; k < BANDS; k++) {
            float f = freqs[0] * powf((float) freqs[n - 1] / freqs[0], k / (float) (BANDS - 1));
            float gain = (loss_at(f, freqs, loss, n) - base) / 2;
            out[k + 1] = (jint) lroundf(fmaxf(-20, fminf(40, gain)));
        }
        out[0] = level;
        (*env)->ReleaseFloatArrayElements(env, userValues, loss, JNI_ABORT);
        (*env)->ReleaseIntArrayElements(env, frequencies, freqs, JNI_ABORT);
        (*env)->ReleaseIntArrayElements(env, levelThresholds, levels, JNI_ABORT);
    }
    jintArray result = (*env)->NewIntArray(env, BANDS + 1);
    (*env)->SetIntArrayRegion(env, result, 0, BANDS + 1, out);
    return result;
}
