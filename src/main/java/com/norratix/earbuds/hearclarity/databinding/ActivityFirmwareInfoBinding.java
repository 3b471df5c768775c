/*
 * Looks up each required view of activity_firmware_info by id and keeps it as a field, so screens
 * can reach the views without their own lookups. Both inflate overloads end in bind. bind checks
 * the views one at a time in a fixed order and stops at the first missing one with a
 * NullPointerException that names its resource.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;

/**
 * Binding for activity_firmware_info: the title bar, the device name twice, the two firmware
 * versions and the update button.
 */
public final class ActivityFirmwareInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdateFirmware;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView leftFmVersionText;

  @NonNull
  public final TextView rightFmVersionText;

  @NonNull
  public final CustomTitleBar titleBar;

  private ActivityFirmwareInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdateFirmware,
      @NonNull TextView deviceName, @NonNull TextView deviceNameText, @NonNull TextView leftFmVersionText,
      @NonNull TextView rightFmVersionText, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.btnUpdateFirmware = btnUpdateFirmware;
    this.deviceName = deviceName;
    this.deviceNameText = deviceNameText;
    this.leftFmVersionText = leftFmVersionText;
    this.rightFmVersionText = rightFmVersionText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so bind always
    // receives the layout's own root; passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_firmware_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error, with id still holding
    // the id that was just tried.
    missingId: {
      id = R.id.btn_update_firmware;
      Button btnUpdateFirmware = rootView.findViewById(id);
      if (btnUpdateFirmware == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_text;
      TextView deviceNameText = rootView.findViewById(id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.left_fm_version_text;
      TextView leftFmVersionText = rootView.findViewById(id);
      if (leftFmVersionText == null) {
        break missingId;
      }

      id = R.id.right_fm_version_text;
      TextView rightFmVersionText = rootView.findViewById(id);
      if (rightFmVersionText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ActivityFirmwareInfoBinding((LinearLayout) rootView, btnUpdateFirmware, deviceName,
          deviceNameText, leftFmVersionText, rightFmVersionText, titleBar);
    }
    // getResourceName turns the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
