/*
 * Only runs the BaseActivity setup; no layout of its own is set.
 */
package com.norratix.earbuds.hearclarity;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class ModeDetailActivity2 extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
