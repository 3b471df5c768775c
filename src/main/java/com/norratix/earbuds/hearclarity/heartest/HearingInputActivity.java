package com.norratix.earbuds.hearclarity.heartest;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norratix.earbuds.hearclarity.BaseActivity;

/**
 * Audiogram input; like ModeDetailActivity2, an empty screen in this version.
 */
public class HearingInputActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
