/*
 * Sets up process-wide services at app start: the default Realm configuration, a process lifecycle
 * observer, EventBus registration, SpUtil and ContextUtil, the static HearingAid instance, and
 * BleManager with its retry and timeout settings. HearingAid is built from a license.txt asset
 * copied into the app's files directory on each start. The class can also halve the music volume
 * and restore the saved level; the restore runs when an ApplicationStopEvent arrives on the bus.
 */
package com.norratix.earbuds.hearclarity;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.norratix.earbuds.hearclarity.events.ApplicationStopEvent;
import com.norratix.earbuds.hearclarity.utils.ContextUtil;
import com.clj.fastble.BleManager;
import com.tencent.hearingaid.HearingAid;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyApplication extends Application {

    /**
     * Null until onCreate assigns it; getHearingAid returns it as is.
     */
    private static HearingAid hearingAid;

    /**
     * Zero means nothing saved, and restoreVolume skips it, so a saved level of 0 is never written
     * back.
     */
    private int originalSoundVolume = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // allowWritesOnUiThread lets Realm write transactions run on the main thread, which the
        // activities' default instances rely on.
        final RealmConfiguration configuration =
                new RealmConfiguration.Builder()
                        .allowWritesOnUiThread(true)
                        .build();
        Realm.setDefaultConfiguration(configuration);
        //注册生命周期监听
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new MyLifeCycleObserver());
        EventBus.getDefault().register(this);

        //init SpUtil
        SpUtil.getInstance().init(this);
        // Must run before the HearingAid line, because getUpgradeFile reads its context from
        // ContextUtil.
        ContextUtil.setAppContext(this);
        // 初始化HearingAid
        hearingAid = new HearingAid(this, getUpgradeFile().getAbsolutePath());

        BleManager.getInstance().init(this);
        BleManager.getInstance()
                .init(this);
        // One reconnect attempt with a 5000 ms interval, a 20000 ms connect timeout and a 5000 ms
        // timeout per operation.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);
    }

    public static HearingAid getHearingAid() {

        return hearingAid;
    }

    @Override
    public void onTerminate() {
        Realm.getDefaultInstance().close();
        BleManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    public void reduceVolumeToHalf() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalSoundVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The current level is saved first for restoreVolume; the half uses integer division, so a
        // maximum of 15 gives 7 and Math.round leaves it at 7.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2), 0);
    }

    public void restoreVolume() {
        // Only a positive saved level is restored; volume is left alone if reduceVolumeToHalf
        // never ran or saved 0.
        if (originalSoundVolume > 0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // 恢复原来值
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalSoundVolume, 0);
        }
    }

    /**
     * Default thread mode, so restoreVolume runs on whichever thread posts the event.
     */
    @Subscribe
    public void OnApplicationStopEvent(ApplicationStopEvent event) {
        restoreVolume();
    }

    /**
     * Copies the license.txt asset into filesDir in 1024-byte chunks, truncating any earlier copy
     * since openFileOutput uses MODE_PRIVATE, and returns that file. Any IOException is rethrown
     * as a RuntimeException, which stops onCreate.
     */
    private File getUpgradeFile() {
        File fip;
        try {
            fip = new File(ContextUtil.getAppContext().getFilesDir(), "license.txt");
            OutputStream outputStream = ContextUtil.getAppContext().openFileOutput(fip.getName(), MODE_PRIVATE);
            InputStream open = ContextUtil.getAppContext().getAssets().open("license.txt", AssetManager.ACCESS_BUFFER);
            byte[] buf = new byte[1024];

            int len = 0;
            while ((len = open.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            open.close();
            outputStream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return fip;
    }
}
