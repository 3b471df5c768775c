package com.norratix.earbuds.hearclarity.helper;

import android.content.Context;
import android.media.AudioManager;

/**
 * Silences the ringer during a hearing test and brings it back afterwards.
 */
public class SilentModeHelper {
    public static void setSilentMode(Context context) {
        setRingerMode(context, AudioManager.RINGER_MODE_SILENT);
    }

    public static void setNormalMode(Context context) {
        setRingerMode(context, AudioManager.RINGER_MODE_NORMAL);
    }

    private static void setRingerMode(Context context, int mode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(mode);
    }
}
