package com.norratix.earbuds.hearclarity.heartest;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;

import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.databinding.ActivityListenTestBinding;

/**
 * Listens to the room through the microphone. When it is quiet enough, the dual test starts with
 * the left ear; otherwise the user is told so and can listen again.
 */
public class NoiseDetectionActivity extends BaseActivity {
    private static final String TAG = NoiseDetectionActivity.class.getSimpleName();
    private static final int SAMPLE_RATE = 16000;
    /**
     * The loudest room level, in dB of the microphone's full scale, at which tones near the
     * threshold of hearing can still be heard.
     */
    private static final double QUIET_DBFS = -40;
    private ActivityListenTestBinding binding;
    private int appType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------NoiseDetectionActivity.onCreate----------------------------------");
        binding = ActivityListenTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getDevice(getIntent());
        appType = getIntent().getIntExtra("key_app_type", 0);
        binding.ivHearTest.setOnClickListener(v -> listen());
        listen();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------NoiseDetectionActivity.onDestroy----------------------------------");
        super.onDestroy();
    }

    private void listen() {
        binding.ivHearTest.setEnabled(false);
        binding.listenTestTip2.setText(R.string.noise_detecting);
        new Thread(() -> {
            double level = measureNoise();
            runOnUiThread(() -> onMeasured(level));
        }).start();
    }

    /**
     * Half a second of microphone input, as its RMS level in dB of full scale.
     */
    private double measureNoise() {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        short[] samples = new short[SAMPLE_RATE / 2];
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, samples.length * 2));
        int total = 0;
        try {
            recorder.startRecording();
            while (total < samples.length) {
                int read = recorder.read(samples, total, samples.length - total);
                if (read <= 0) break;
                total += read;
            }
            recorder.stop();
        } finally {
            recorder.release();
        }
        double sum = 0;
        for (int i = 0; i < total; i++) sum += (double) samples[i] * samples[i];
        return 20 * Math.log10(Math.sqrt(sum / Math.max(1, total)) / Short.MAX_VALUE);
    }

    private void onMeasured(double level) {
        if (isFinishing() || isDestroyed()) return;
        if (level < QUIET_DBFS) {
            Intent intent = new Intent(this, DualTestActivity.class);
            intent.putExtra("key_device_info", device);
            intent.putExtra("key_hearing_test_side", 0);
            intent.putExtra("key_app_type", appType);
            startActivity(intent);
            finish();
        } else {
            binding.listenTestTip2.setText(R.string.noise_too_loud);
            binding.ivHearTest.setEnabled(true);
        }
    }
}
