package com.norratix.earbuds.hearclarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsVersion() {
        BeginHaActivity activity = Robolectric.buildActivity(BeginHaActivity.class).setup().get();
        TextView version = activity.findViewById(R.id.versionInfo);
        assertEquals("Version 1.0.21(100021)", version.getText().toString());
        assertTrue(MyApplication.getHearingAid() != null);
    }
}
