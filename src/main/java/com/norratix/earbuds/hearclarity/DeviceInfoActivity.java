/*
 * Shows the app's version name in the settings layout. The view is inflated without being
 * attached, because the fragment framework attaches the returned root itself.
 */
package com.norratix.earbuds.hearclarity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norratix.earbuds.hearclarity.databinding.FragmentSettingInfoBinding;

/**
 * The settings page of HomeActivity; it shows the app's version.
 */
public class DeviceInfoActivity extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSettingInfoBinding binding = FragmentSettingInfoBinding.inflate(inflater, container, false);
        // VERSION_NAME comes from the build config, so it changes only with a new build.
        binding.tvAppVersion.setText(BuildConfig.VERSION_NAME);
        return binding.getRoot();
    }
}
