package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;

import com.norratix.earbuds.hearclarity.databinding.ActivityDeviceTypeBinding;

/**
 * Lets the user pick the kind of earbuds; either kind goes on to the device search.
 */
public class DeviceTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDeviceTypeBinding binding = ActivityDeviceTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.deviceType1.setOnClickListener(v -> launchDeviceSearch());
        binding.deviceType2.setOnClickListener(v -> launchDeviceSearch());
    }

    private void launchDeviceSearch() {
        startActivity(new Intent(this, DeviceSearch2Activity.class));
    }
}
