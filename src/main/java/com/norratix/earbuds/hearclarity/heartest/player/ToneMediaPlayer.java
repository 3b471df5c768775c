package com.norratix.earbuds.hearclarity.heartest.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.hearclarity.heartest.SoundFrequencyChanel;

/**
 * Plays the test tones on the phone: a looping pure tone in one ear. The level in dB HL becomes a
 * digital level through the frequency's RETSPL, the audio correction and the DAC gain.
 */
public class ToneMediaPlayer {
    private static final int SAMPLE_RATE = 44100;
    private AudioTrack audioTrack;
    private ToneMediaPlayerListener listener;
    private int correction;
    private int dacGain;

    public interface ToneMediaPlayerListener {
        void onSoundCompleted();

        void onSoundReady();
    }

    public ToneMediaPlayer(Context context) {
    }

    public void setCorrectionAndDacGain(int correction, int dacGain) {
        this.correction = correction;
        this.dacGain = dacGain;
    }

    public void setListener(ToneMediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the frequency in one ear (side 0 is left) at db, then tells the listener it plays.
     */
    public void startTone(SoundFrequencyChanel frequency, int side, float db) {
        stopPlay();
        // One second of stereo 16-bit PCM holds a whole number of periods of every test frequency,
        // so the loop has no seam.
        byte[] pcm = new byte[SAMPLE_RATE * 4];
        for (int i = 0; i < SAMPLE_RATE; i++) {
            short sample = (short) (Short.MAX_VALUE * Math.sin(2 * Math.PI * frequency.getValue() * i / SAMPLE_RATE));
            int offset = i * 4 + (side == 0 ? 0 : 2);
            pcm[offset] = (byte) sample;
            pcm[offset + 1] = (byte) (sample >> 8);
        }
        audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build())
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(pcm.length)
                .build();
        audioTrack.write(pcm, 0, pcm.length);
        audioTrack.setLoopPoints(0, SAMPLE_RATE, -1);
        setVolumeFromDB(db, frequency, side);
        audioTrack.play();
        if (listener != null) {
            listener.onSoundReady();
        }
    }

    /**
     * Sets the playing tone's level: db HL plus the RETSPL gives dB SPL, and the correction (the
     * dB SPL of full scale) and the DAC gain turn that into a gain of at most full scale.
     */
    public void setVolumeFromDB(float db, SoundFrequencyChanel frequency, int side) {
        if (audioTrack == null) {
            return;
        }
        float dBFS = db + BluetoothDeviceManager.getRETSPLLevel((short) frequency.getValue()) - correction - dacGain;
        audioTrack.setVolume((float) Math.min(1.0, Math.pow(10, dBFS / 20)));
    }

    public void stopPlay() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    public void shutdownTonePlayer() {
        stopPlay();
        listener = null;
    }
}
