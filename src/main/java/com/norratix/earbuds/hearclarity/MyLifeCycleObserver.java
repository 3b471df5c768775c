package com.norratix.earbuds.hearclarity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norratix.earbuds.hearclarity.events.ApplicationStopEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the whole process: when the app goes to the background, it posts ApplicationStopEvent.
 */
public class MyLifeCycleObserver implements DefaultLifecycleObserver {
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        EventBus.getDefault().post(new ApplicationStopEvent());
    }
}
