/*
 * Holds typed references to 39 views of the activity_ha_device_settings layout, plus its root, so
 * callers reach them as fields instead of repeating lookups. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated tree to bind. Both routes
 * end in bind, which resolves every ID under the root and only then calls the private constructor.
 * A layout that lacks any listed ID, or gives one of them a different widget type, makes bind
 * throw rather than return a partly filled binding. Once built, the object never changes.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.custom.CustomModeSelection;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.google.android.material.slider.Slider;

/**
 * Each public field matches one layout ID and is typed as the concrete widget class. A layout edit
 * that removes an ID or changes a widget's type must be matched here, or bind fails at runtime.
 */
@SuppressWarnings("NullableProblems")
public final class ActivityHaDeviceSettingsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audiogramIcon;

  @NonNull
  public final TextView audiogramText;

  @NonNull
  public final TextView audiogrameDate;

  /**
   * Space views are looked up and required like every other field, so deleting one from the layout
   * breaks bind just as deleting a control would.
   */
  @NonNull
  public final Space audiogrameSpace2;

  @NonNull
  public final LinearLayout batteryInfo;

  @NonNull
  public final Space batteryInfoSpace;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final TextView caseBatteryText;

  @NonNull
  public final LinearLayout changeName;

  /**
   * Typed RelativeLayout, unlike most of the other containers here, which are LinearLayout. The
   * XML element with this ID must match that type.
   */
  @NonNull
  public final RelativeLayout connectingDialog;

  @NonNull
  public final LinearLayout connectionStatus;

  @NonNull
  public final TextView connectionStatusText;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout goToAudiograme;

  @NonNull
  public final RelativeLayout goToHearingTest;

  @NonNull
  public final LinearLayout goToTuning;

  @NonNull
  public final CustomSwitch haMixed;

  @NonNull
  public final Space haMixedModel;

  @NonNull
  public final CustomSwitch haSwitch;

  @NonNull
  public final Space haSwitchSpace;

  @NonNull
  public final TextView leftBatteryText;

  /**
   * The four Slider fields form two left/right pairs, each slider with its own TextView. The
   * binding does not connect a slider to its text; callers do that.
   */
  @NonNull
  public final Slider leftSlider;

  @NonNull
  public final TextView leftSliderTextView;

  @NonNull
  public final CustomSwitch levelOnOffSwitch;

  @NonNull
  public final LinearLayout loadingDeviceSettings;

  @NonNull
  public final LinearLayout magnification;

  @NonNull
  public final CustomModeSelection modeSelector;

  @NonNull
  public final TextView modeSelectorText;

  @NonNull
  public final LinearLayout reconnectButton;

  @NonNull
  public final TextView rightBatteryText;

  @NonNull
  public final Slider rightSlider;

  @NonNull
  public final TextView rightSliderTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final Slider volumeLeftSlider;

  @NonNull
  public final TextView volumeLeftSliderTextView;

  @NonNull
  public final CustomSwitch volumeOnOffSwitch;

  @NonNull
  public final Slider volumeRightSlider;

  @NonNull
  public final TextView volumeRightSliderTextView;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches this call only after
   * every lookup has returned non-null. Arguments follow the field order and are stored as given.
   */
  private ActivityHaDeviceSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audiogramIcon, @NonNull TextView audiogramText,
      @NonNull TextView audiogrameDate, @NonNull Space audiogrameSpace2,
      @NonNull LinearLayout batteryInfo, @NonNull Space batteryInfoSpace,
      @NonNull LinearLayout btnMore, @NonNull TextView caseBatteryText,
      @NonNull LinearLayout changeName, @NonNull RelativeLayout connectingDialog,
      @NonNull LinearLayout connectionStatus, @NonNull TextView connectionStatusText,
      @NonNull TextView deviceName, @NonNull LinearLayout goToAudiograme,
      @NonNull RelativeLayout goToHearingTest, @NonNull LinearLayout goToTuning,
      @NonNull CustomSwitch haMixed, @NonNull Space haMixedModel, @NonNull CustomSwitch haSwitch,
      @NonNull Space haSwitchSpace, @NonNull TextView leftBatteryText, @NonNull Slider leftSlider,
      @NonNull TextView leftSliderTextView, @NonNull CustomSwitch levelOnOffSwitch,
      @NonNull LinearLayout loadingDeviceSettings, @NonNull LinearLayout magnification,
      @NonNull CustomModeSelection modeSelector, @NonNull TextView modeSelectorText,
      @NonNull LinearLayout reconnectButton, @NonNull TextView rightBatteryText,
      @NonNull Slider rightSlider, @NonNull TextView rightSliderTextView,
      @NonNull ScrollView scrollView, @NonNull CustomTitleBar titleBar,
      @NonNull Slider volumeLeftSlider, @NonNull TextView volumeLeftSliderTextView,
      @NonNull CustomSwitch volumeOnOffSwitch, @NonNull Slider volumeRightSlider,
      @NonNull TextView volumeRightSliderTextView) {
    this.rootView = rootView;
    this.audiogramIcon = audiogramIcon;
    this.audiogramText = audiogramText;
    this.audiogrameDate = audiogrameDate;
    this.audiogrameSpace2 = audiogrameSpace2;
    this.batteryInfo = batteryInfo;
    this.batteryInfoSpace = batteryInfoSpace;
    this.btnMore = btnMore;
    this.caseBatteryText = caseBatteryText;
    this.changeName = changeName;
    this.connectingDialog = connectingDialog;
    this.connectionStatus = connectionStatus;
    this.connectionStatusText = connectionStatusText;
    this.deviceName = deviceName;
    this.goToAudiograme = goToAudiograme;
    this.goToHearingTest = goToHearingTest;
    this.goToTuning = goToTuning;
    this.haMixed = haMixed;
    this.haMixedModel = haMixedModel;
    this.haSwitch = haSwitch;
    this.haSwitchSpace = haSwitchSpace;
    this.leftBatteryText = leftBatteryText;
    this.leftSlider = leftSlider;
    this.leftSliderTextView = leftSliderTextView;
    this.levelOnOffSwitch = levelOnOffSwitch;
    this.loadingDeviceSettings = loadingDeviceSettings;
    this.magnification = magnification;
    this.modeSelector = modeSelector;
    this.modeSelectorText = modeSelectorText;
    this.reconnectButton = reconnectButton;
    this.rightBatteryText = rightBatteryText;
    this.rightSlider = rightSlider;
    this.rightSliderTextView = rightSliderTextView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.volumeLeftSlider = volumeLeftSlider;
    this.volumeLeftSliderTextView = volumeLeftSliderTextView;
    this.volumeOnOffSwitch = volumeOnOffSwitch;
    this.volumeRightSlider = volumeRightSlider;
    this.volumeRightSliderTextView = volumeRightSliderTextView;
  }

  /**
   * Satisfies ViewBinding. Whether the returned view already has a parent depends on how the
   * binding was created: the one-argument inflate leaves it detached, while the three-argument
   * inflate with attachToParent true has already added it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller places it.
   */
  @NonNull
  public static ActivityHaDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView is called on parent whenever attachToParent is true, so that case needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityHaDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens separately below. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search the wrong view. Passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_ha_device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses findViewById, which searches rootView and all its descendants. Because each
   * local is declared with the widget's class, an ID that exists but names another widget type
   * fails with ClassCastException at that assignment, not at the throw below.
   */
  @NonNull
  public static ActivityHaDeviceSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id still
    // holding the failed lookup. Lookups run in alphabetical ID order, so if several IDs are
    // missing, only the alphabetically first is reported. Example: if battery_info is absent, the
    // four lookups before it succeed, id stays R.id.battery_info, and the exception names that
    // resource.
    missingId: {
      id = R.id.audiogram_icon;
      ImageView audiogramIcon = rootView.findViewById(id);
      if (audiogramIcon == null) {
        break missingId;
      }

      id = R.id.audiogram_text;
      TextView audiogramText = rootView.findViewById(id);
      if (audiogramText == null) {
        break missingId;
      }

      id = R.id.audiograme_date;
      TextView audiogrameDate = rootView.findViewById(id);
      if (audiogrameDate == null) {
        break missingId;
      }

      id = R.id.audiograme_space2;
      Space audiogrameSpace2 = rootView.findViewById(id);
      if (audiogrameSpace2 == null) {
        break missingId;
      }

      id = R.id.battery_info;
      LinearLayout batteryInfo = rootView.findViewById(id);
      if (batteryInfo == null) {
        break missingId;
      }

      id = R.id.battery_info_space;
      Space batteryInfoSpace = rootView.findViewById(id);
      if (batteryInfoSpace == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.case_battery_text;
      TextView caseBatteryText = rootView.findViewById(id);
      if (caseBatteryText == null) {
        break missingId;
      }

      id = R.id.change_name;
      LinearLayout changeName = rootView.findViewById(id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.connecting_dialog;
      RelativeLayout connectingDialog = rootView.findViewById(id);
      if (connectingDialog == null) {
        break missingId;
      }

      id = R.id.connection_status;
      LinearLayout connectionStatus = rootView.findViewById(id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.connection_status_text;
      TextView connectionStatusText = rootView.findViewById(id);
      if (connectionStatusText == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.go_to_audiograme;
      LinearLayout goToAudiograme = rootView.findViewById(id);
      if (goToAudiograme == null) {
        break missingId;
      }

      id = R.id.go_to_hearing_test;
      RelativeLayout goToHearingTest = rootView.findViewById(id);
      if (goToHearingTest == null) {
        break missingId;
      }

      id = R.id.go_to_tuning;
      LinearLayout goToTuning = rootView.findViewById(id);
      if (goToTuning == null) {
        break missingId;
      }

      // Custom widget types such as CustomSwitch are checked the same way as platform ones, so the
      // layout must declare exactly this class or a subclass.
      id = R.id.ha_mixed;
      CustomSwitch haMixed = rootView.findViewById(id);
      if (haMixed == null) {
        break missingId;
      }

      id = R.id.ha_mixed_model;
      Space haMixedModel = rootView.findViewById(id);
      if (haMixedModel == null) {
        break missingId;
      }

      id = R.id.ha_switch;
      CustomSwitch haSwitch = rootView.findViewById(id);
      if (haSwitch == null) {
        break missingId;
      }

      id = R.id.ha_switch_space;
      Space haSwitchSpace = rootView.findViewById(id);
      if (haSwitchSpace == null) {
        break missingId;
      }

      id = R.id.left_battery_text;
      TextView leftBatteryText = rootView.findViewById(id);
      if (leftBatteryText == null) {
        break missingId;
      }

      id = R.id.left_slider;
      Slider leftSlider = rootView.findViewById(id);
      if (leftSlider == null) {
        break missingId;
      }

      id = R.id.left_slider_text_view;
      TextView leftSliderTextView = rootView.findViewById(id);
      if (leftSliderTextView == null) {
        break missingId;
      }

      id = R.id.level_on_off_switch;
      CustomSwitch levelOnOffSwitch = rootView.findViewById(id);
      if (levelOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.loading_device_settings;
      LinearLayout loadingDeviceSettings = rootView.findViewById(id);
      if (loadingDeviceSettings == null) {
        break missingId;
      }

      id = R.id.magnification;
      LinearLayout magnification = rootView.findViewById(id);
      if (magnification == null) {
        break missingId;
      }

      // CustomModeSelection and its separate text label are two distinct IDs, and both are
      // required.
      id = R.id.mode_selector;
      CustomModeSelection modeSelector = rootView.findViewById(id);
      if (modeSelector == null) {
        break missingId;
      }

      id = R.id.mode_selector_text;
      TextView modeSelectorText = rootView.findViewById(id);
      if (modeSelectorText == null) {
        break missingId;
      }

      id = R.id.reconnect_button;
      LinearLayout reconnectButton = rootView.findViewById(id);
      if (reconnectButton == null) {
        break missingId;
      }

      id = R.id.right_battery_text;
      TextView rightBatteryText = rootView.findViewById(id);
      if (rightBatteryText == null) {
        break missingId;
      }

      id = R.id.right_slider;
      Slider rightSlider = rootView.findViewById(id);
      if (rightSlider == null) {
        break missingId;
      }

      id = R.id.right_slider_text_view;
      TextView rightSliderTextView = rootView.findViewById(id);
      if (rightSliderTextView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The title bar comes after scroll_view only because of the alphabetical order. Lookup order
      // has no effect on which views are found, only on which missing ID gets reported.
      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.volume_left_slider;
      Slider volumeLeftSlider = rootView.findViewById(id);
      if (volumeLeftSlider == null) {
        break missingId;
      }

      id = R.id.volume_left_slider_text_view;
      TextView volumeLeftSliderTextView = rootView.findViewById(id);
      if (volumeLeftSliderTextView == null) {
        break missingId;
      }

      id = R.id.volume_on_off_switch;
      CustomSwitch volumeOnOffSwitch = rootView.findViewById(id);
      if (volumeOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.volume_right_slider;
      Slider volumeRightSlider = rootView.findViewById(id);
      if (volumeRightSlider == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means all 39 views were found.
      id = R.id.volume_right_slider_text_view;
      TextView volumeRightSliderTextView = rootView.findViewById(id);
      if (volumeRightSliderTextView == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so a layout whose top element is another type
      // fails here with ClassCastException even when every ID was found.
      return new ActivityHaDeviceSettingsBinding((RelativeLayout) rootView, audiogramIcon,
          audiogramText, audiogrameDate, audiogrameSpace2, batteryInfo, batteryInfoSpace, btnMore,
          caseBatteryText, changeName, connectingDialog, connectionStatus, connectionStatusText,
          deviceName, goToAudiograme, goToHearingTest, goToTuning, haMixed, haMixedModel, haSwitch,
          haSwitchSpace, leftBatteryText, leftSlider, leftSliderTextView, levelOnOffSwitch,
          loadingDeviceSettings, magnification, modeSelector, modeSelectorText, reconnectButton,
          rightBatteryText, rightSlider, rightSliderTextView, scrollView, titleBar, volumeLeftSlider,
          volumeLeftSliderTextView, volumeOnOffSwitch, volumeRightSlider,
          volumeRightSliderTextView);
    }
    // getResourceName returns the full package:type/entry form of the ID left over from the failed
    // lookup, so the message points at the exact entry to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is raised on purpose to report the missing view; nothing is
    // dereferenced as null here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
