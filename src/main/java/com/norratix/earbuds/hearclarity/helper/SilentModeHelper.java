package com.norratix.earbuds.hearclarity.helper;

import android.content.Context;
import android.media.AudioManager;

/**
 * Silences the ringer during a hearing test; setRingerMode brings back the mode from before.
 */
public class SilentModeHelper {
    public static void setSilentMode(Context context) {
        setRingerMode(context, AudioManager.RINGER_MODE_SILENT);
    }

    public static void setRingerMode(Context context, int mode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(mode);
    }
}
