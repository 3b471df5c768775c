/*
 * Stand-in for the hearing-aid SDK's native library libha_jni (a licensed closed binary that cannot
 * be had here), with the natives the app reaches. Its licence check always refuses, as it does for
 * an app that holds no licence, and the data calls behind it return null.
 */
#include <jni.h>

/* The error code of a licence file that does not authorise this app. */
#define LICENSE_REFUSED (-3)

JNIEXPORT jint JNICALL Java_com_tencent_hearingaid_HearingAid_nativeSetLicenseFile(
        JNIEnv *env, jobject self, jstring packageName, jstring licenseFile) {
    return LICENSE_REFUSED;
}

JNIEXPORT jobject JNICALL Java_com_tencent_hearingaid_HearingAid_nativeHearingAidDataOpen(
        JNIEnv *env, jobject self, jintArray pureToneCenterFrequency, jfloatArray pureToneAudioGram,
        jintArray loudness, jint attackId, jint mpoId, jintArray selfFittingCenterFrequency, jint left0Right1) {
    return NULL;
}
