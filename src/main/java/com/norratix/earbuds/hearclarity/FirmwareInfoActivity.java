/*
 * Shows the firmware versions of the device handed in through the intent, and lets the user start
 * a firmware update after confirming a warning dialog. Confirming disconnects the device through
 * the shared BluetoothDeviceManager, then starts OtaActivity with that device for a result. The
 * result launcher is registered in onCreate, so it is ready before any click can use it. Whatever
 * result OtaActivity returns is routed to launchMyDeviceActivity.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.hearclarity.databinding.ActivityFirmwareInfoBinding;

public class FirmwareInfoActivity extends BaseActivity {
    private static final String TAG = "FirmwareInfoActivity";

    private ActivityResultLauncher<Intent> activityResultLauncher;
    private BluetoothDeviceManager deviceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFirmwareInfoBinding binding = ActivityFirmwareInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEssentialComponents(1);
        // Fills the inherited device field from the intent; the null check below shows it can stay
        // unset, and then the name and version texts keep their layout defaults.
        getDevice(getIntent());
        setActionBarColorToLightGray();
        this.deviceManager = BluetoothDeviceManager.getInstance(this, false);
        customTitleBar.setBackButtonClickListener(this::finish);
        if (device != null) {
            binding.deviceName.setText(device.getDeviceName());
            binding.deviceNameText.setText(device.getDeviceName());
            // Version texts get an "L_" or "R_" prefix, so a left version of 12 shows as "L_12".
            binding.leftFmVersionText.setText("L_" + device.getVersionLeft());
            binding.rightFmVersionText.setText("R_" + device.getVersionRight());
        }
        binding.btnUpdateFirmware.setOnClickListener(v -> {
            AlertDialog tipDialog = new AlertDialog.Builder(this).create();
            tipDialog.setTitle(getString(R.string.warning_title));
            tipDialog.setMessage(getString(R.string.disconnect_device_message));
            tipDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok), (dialog, which) -> {
                dialog.dismiss();
                launchOtaActivity();
            });
            tipDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
            tipDialog.show();
        });
        // AndroidX requires registration before the activity is started, which is why this happens
        // in onCreate and not in the click path.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> launchMyDeviceActivity());
    }
    private void launchMyDeviceActivity() {
    }
    private void launchOtaActivity() {
        // The device is disconnected first, and then passed to OtaActivity under
        // "key_device_info".
        deviceManager.disconnectDevice(this.device);
        Intent intent = new Intent(this, OtaActivity.class);
        intent.putExtra("key_device_info", this.device);
        activityResultLauncher.launch(intent);
    }
}
