/*
 * View binding for activity_device_type: holds the root ConstraintLayout, two nested
 * ConstraintLayout containers and two ImageViews. Instances come only from bind, which looks up
 * the four ids in order and throws on the first one absent, so every public field is non-null.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

public final class ActivityDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deviceType1;

  @NonNull
  public final ConstraintLayout deviceType2;

  @NonNull
  public final ImageView ivDeviceType1;

  @NonNull
  public final ImageView ivDeviceType2;

  private ActivityDeviceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceType1, @NonNull ConstraintLayout deviceType2,
      @NonNull ImageView ivDeviceType1, @NonNull ImageView ivDeviceType2) {
    this.rootView = rootView;
    this.deviceType1 = deviceType1;
    this.deviceType2 = deviceType2;
    this.ivDeviceType1 = ivDeviceType1;
    this.ivDeviceType2 = ivDeviceType2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this layout's root. A true
    // attachToParent adds it to parent afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks here with id holding that id. For example, if iv_device_type2 is
    // missing, the first three lookups succeed and the message names iv_device_type2.
    missingId: {
      id = R.id.device_type1;
      ConstraintLayout deviceType1 = rootView.findViewById(id);
      if (deviceType1 == null) {
        break missingId;
      }

      id = R.id.device_type2;
      ConstraintLayout deviceType2 = rootView.findViewById(id);
      if (deviceType2 == null) {
        break missingId;
      }

      id = R.id.iv_device_type1;
      ImageView ivDeviceType1 = rootView.findViewById(id);
      if (ivDeviceType1 == null) {
        break missingId;
      }

      id = R.id.iv_device_type2;
      ImageView ivDeviceType2 = rootView.findViewById(id);
      if (ivDeviceType2 == null) {
        break missingId;
      }

      // Expects rootView to be the layout root, a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ActivityDeviceTypeBinding((ConstraintLayout) rootView, deviceType1, deviceType2,
          ivDeviceType1, ivDeviceType2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
