package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.utils.BatteryView;
import com.google.android.material.slider.Slider;

/**
 * A view binding class for the layout file `fragment_device.xml`.
 *
 * <p>This class provides direct access to the views in the `fragment_device.xml` layout file.</p>
 */
public final class FragmentDeviceBinding implements ViewBinding {
    /**
     * Only getRoot exposes the root. The public fields are views found inside it, not copies.
     */
    private final ConstraintLayout rootView; // root view of the layout file
    public final CustomSwitch applyAudiogramSwitch; // switch to apply audiogram settings
    public final AppCompatButton btListen; // button to listen to audio
    public final TextView conditorHear; // text view with id conditor_hear
    public final BatteryView ivBatteryLeft; // left battery indicator
    public final BatteryView ivBatteryRight; // right battery indicator
    public final ImageView ivEarphone; // image view for the earphone icon
    public final ImageView ivMode1; // image view for mode 1
    public final ImageView ivMode2; // image view for mode 2
    public final ImageView ivMode3; // image view for mode 3
    public final ImageView ivMode4; // image view for mode 4
    public final ImageView ivMode5; // image view for mode 5
    public final LinearLayout llDeviceName; // layout group for the device name
    public final LinearLayout llLeft; // layout group for the left earbud
    public final LinearLayout llMode1; // layout group for mode 1
    public final LinearLayout llMode2; // layout group for mode 2
    public final LinearLayout llMode3; // layout group for mode 3
    public final LinearLayout llMode4; // layout group for mode 4
    public final LinearLayout llMode5; // layout group for mode 5
    public final LinearLayout llRight; // layout group for the right earbud
    public final CustomSwitch maxSwitch; // switch to enable/disable max settings
    public final TextView tvBatteryLeft; // text view for the left earbud battery
    public final TextView tvBatteryRight; // text view for the right earbud battery
    public final TextView tvChooseMode; // text view for the "Choose Mode" label
    public final TextView tvDeviceName; // text view for the device name
    public final TextView tvDeviceStatus; // text view for the device status
    public final TextView tvListen; // text view for the "Listen" label
    public final TextView tvMax; // text view for the "Max" label
    public final ImageView tvSetting; // image view for the settings icon
    public final Slider volumeLeftSlider; // slider for the left earbud volume
    public final TextView volumeLeftSliderTextView; // text view for the left earbud volume level
    public final Slider volumeRightSlider; // slider for the right earbud volume
    public final TextView volumeRightSliderTextView; // text view for the right earbud volume level

    // Constructor for the FragmentDeviceBinding class
    private FragmentDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull CustomSwitch applyAudiogramSwitch,
            @NonNull AppCompatButton btListen, @NonNull TextView conditorHear,
            @NonNull BatteryView ivBatteryLeft, @NonNull BatteryView ivBatteryRight, @NonNull ImageView ivEarphone,
            @NonNull ImageView ivMode1, @NonNull ImageView ivMode2, @NonNull ImageView ivMode3,
            @NonNull ImageView ivMode4, @NonNull ImageView ivMode5, @NonNull LinearLayout llDeviceName,
            @NonNull LinearLayout llLeft, @NonNull LinearLayout llMode1, @NonNull LinearLayout llMode2,
            @NonNull LinearLayout llMode3, @NonNull LinearLayout llMode4, @NonNull LinearLayout llMode5,
            @NonNull LinearLayout llRight, @NonNull CustomSwitch maxSwitch, @NonNull TextView tvBatteryLeft,
            @NonNull TextView tvBatteryRight, @NonNull TextView tvChooseMode, @NonNull TextView tvDeviceName,
            @NonNull TextView tvDeviceStatus, @NonNull TextView tvListen, @NonNull TextView tvMax,
            @NonNull ImageView tvSetting, @NonNull Slider volumeLeftSlider,
            @NonNull TextView volumeLeftSliderTextView, @NonNull Slider volumeRightSlider,
            @NonNull TextView volumeRightSliderTextView) {
        // Only bind calls this constructor, and only after every argument has been checked for
        // null.
        this.rootView = rootView;
        this.applyAudiogramSwitch = applyAudiogramSwitch;
        this.btListen = btListen;
        this.conditorHear = conditorHear;
        this.ivBatteryLeft = ivBatteryLeft;
        this.ivBatteryRight = ivBatteryRight;
        this.ivEarphone = ivEarphone;
        this.ivMode1 = ivMode1;
        this.ivMode2 = ivMode2;
        this.ivMode3 = ivMode3;
        this.ivMode4 = ivMode4;
        this.ivMode5 = ivMode5;
        this.llDeviceName = llDeviceName;
        this.llLeft = llLeft;
        this.llMode1 = llMode1;
        this.llMode2 = llMode2;
        this.llMode3 = llMode3;
        this.llMode4 = llMode4;
        this.llMode5 = llMode5;
        this.llRight = llRight;
        this.maxSwitch = maxSwitch;
        this.tvBatteryLeft = tvBatteryLeft;
        this.tvBatteryRight = tvBatteryRight;
        this.tvChooseMode = tvChooseMode;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvListen = tvListen;
        this.tvMax = tvMax;
        this.tvSetting = tvSetting;
        this.volumeLeftSlider = volumeLeftSlider;
        this.volumeLeftSliderTextView = volumeLeftSliderTextView;
        this.volumeRightSlider = volumeRightSlider;
        this.volumeRightSliderTextView = volumeRightSliderTextView;
    }

    /**
     * Inflates the layout file and returns a new instance of the FragmentDeviceBinding class.
     *
     * @param inflater The LayoutInflater object used to inflate the layout file.
     * @return A new instance of the FragmentDeviceBinding class.
     */
    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not turned into layout
        // parameters. The container that later adds the view decides its size.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file and returns a new instance of the FragmentDeviceBinding class.
     *
     * @param inflater The LayoutInflater object used to inflate the layout file.
     * @param parent The ViewGroup object that will be the parent of the inflated layout file.
     * @param attachToParent Whether the inflated layout file should be attached to the parent view.
     * @return A new instance of the FragmentDeviceBinding class.
     */
    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added to the parent afterwards. This
        // way inflate still returns the inflated root, which bind needs. Passing true would return
        // the parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_device, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            // Callers must supply a parent whenever they ask for attachment.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout file to the FragmentDeviceBinding class.
     *
     * @param rootView The root view of the layout file.
     * @return A new instance of the FragmentDeviceBinding class.
     */
    @NonNull
    public static FragmentDeviceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below. Reaching
        // the return means every required view was found, so every public field is non-null.
        missingId: {
            // id is assigned before each lookup so that after a break it still holds the ID that
            // was not found. Lookups run in field order, so when several views are missing only
            // the earliest in this sequence is reported.
            id = R.id.apply_audiogram_switch;
            // findViewById searches the root and all its descendants, so these views may sit at
            // any depth. The result is cast to the declared type, so a view with this ID but a
            // non-matching class throws ClassCastException here instead of being reported as
            // missing.
            CustomSwitch applyAudiogramSwitch = rootView.findViewById(id);
            if (applyAudiogramSwitch == null) {
                break missingId;
            }

            id = R.id.bt_listen;
            AppCompatButton btListen = rootView.findViewById(id);
            if (btListen == null) {
                break missingId;
            }

            id = R.id.conditor_hear;
            TextView conditorHear = rootView.findViewById(id);
            if (conditorHear == null) {
                break missingId;
            }

            id = R.id.iv_battery_left;
            BatteryView ivBatteryLeft = rootView.findViewById(id);
            if (ivBatteryLeft == null) {
                break missingId;
            }

            id = R.id.iv_battery_right;
            BatteryView ivBatteryRight = rootView.findViewById(id);
            if (ivBatteryRight == null) {
                break missingId;
            }

            id = R.id.iv_earphone;
            ImageView ivEarphone = rootView.findViewById(id);
            if (ivEarphone == null) {
                break missingId;
            }

            id = R.id.iv_mode1;
            ImageView ivMode1 = rootView.findViewById(id);
            if (ivMode1 == null) {
                break missingId;
            }

            id = R.id.iv_mode2;
            ImageView ivMode2 = rootView.findViewById(id);
            if (ivMode2 == null) {
                break missingId;
            }

            id = R.id.iv_mode3;
            ImageView ivMode3 = rootView.findViewById(id);
            if (ivMode3 == null) {
                break missingId;
            }

            id = R.id.iv_mode4;
            ImageView ivMode4 = rootView.findViewById(id);
            if (ivMode4 == null) {
                break missingId;
            }

            id = R.id.iv_mode5;
            ImageView ivMode5 = rootView.findViewById(id);
            if (ivMode5 == null) {
                break missingId;
            }

            id = R.id.ll_device_name;
            LinearLayout llDeviceName = rootView.findViewById(id);
            if (llDeviceName == null) {
                break missingId;
            }

            id = R.id.ll_left;
            LinearLayout llLeft = rootView.findViewById(id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.ll_mode1;
            LinearLayout llMode1 = rootView.findViewById(id);
            if (llMode1 == null) {
                break missingId;
            }

            id = R.id.ll_mode2;
            LinearLayout llMode2 = rootView.findViewById(id);
            if (llMode2 == null) {
                break missingId;
            }

            id = R.id.ll_mode3;
            LinearLayout llMode3 = rootView.findViewById(id);
            if (llMode3 == null) {
                break missingId;
            }

            id = R.id.ll_mode4;
            LinearLayout llMode4 = rootView.findViewById(id);
            if (llMode4 == null) {
                break missingId;
            }

            id = R.id.ll_mode5;
            LinearLayout llMode5 = rootView.findViewById(id);
            if (llMode5 == null) {
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = rootView.findViewById(id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.max_switch;
            CustomSwitch maxSwitch = rootView.findViewById(id);
            if (maxSwitch == null) {
                break missingId;
            }

            id = R.id.tv_battery_left;
            TextView tvBatteryLeft = rootView.findViewById(id);
            if (tvBatteryLeft == null) {
                break missingId;
            }

            id = R.id.tv_battery_right;
            TextView tvBatteryRight = rootView.findViewById(id);
            if (tvBatteryRight == null) {
                break missingId;
            }

            id = R.id.tv_choose_mode;
            TextView tvChooseMode = rootView.findViewById(id);
            if (tvChooseMode == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvDeviceStatus = rootView.findViewById(id);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_listen;
            TextView tvListen = rootView.findViewById(id);
            if (tvListen == null) {
                break missingId;
            }

            id = R.id.tv_max;
            TextView tvMax = rootView.findViewById(id);
            if (tvMax == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            // tvSetting is typed ImageView, so the view with ID tv_setting must be an ImageView or
            // a subclass.
            ImageView tvSetting = rootView.findViewById(id);
            if (tvSetting == null) {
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

            id = R.id.volume_right_slider;
            Slider volumeRightSlider = rootView.findViewById(id);
            if (volumeRightSlider == null) {
                break missingId;
            }

            id = R.id.volume_right_slider_text_view;
            TextView volumeRightSliderTextView = rootView.findViewById(id);
            if (volumeRightSliderTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // ConstraintLayout, even when every child view was found.
            return new FragmentDeviceBinding((ConstraintLayout) rootView, applyAudiogramSwitch, btListen,
                    conditorHear, ivBatteryLeft, ivBatteryRight, ivEarphone, ivMode1, ivMode2, ivMode3, ivMode4,
                    ivMode5, llDeviceName, llLeft, llMode1, llMode2, llMode3, llMode4, llMode5, llRight, maxSwitch,
                    tvBatteryLeft, tvBatteryRight, tvChooseMode, tvDeviceName, tvDeviceStatus, tvListen, tvMax,
                    tvSetting, volumeLeftSlider, volumeLeftSliderTextView, volumeRightSlider, volumeRightSliderTextView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a partially bound instance. A missing view
        // fails at bind time, not at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root view of the layout file.
     *
     * @return The root view of the layout file.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view object that was passed to bind. The binding never replaces it.
        return rootView;
    }
}
