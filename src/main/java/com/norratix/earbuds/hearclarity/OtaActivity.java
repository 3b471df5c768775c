/*
 * Shows the firmware update layout and, when getDevice leaves a device set, puts that device's
 * name in the device_name view.
 */
package com.norratix.earbuds.hearclarity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The firmware update screen for the device it was given.
 */
public class OtaActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ota);
        setupEssentialComponents(1);
        getDevice(getIntent());
        // Without a device, the name view keeps the text the layout gives it.
        if (device != null) {
            TextView deviceName = findViewById(R.id.device_name);
            deviceName.setText(device.getDeviceName());
        }
    }
}
