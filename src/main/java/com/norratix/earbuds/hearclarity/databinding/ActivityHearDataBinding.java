/*
 * Gives typed access to 16 views of the activity_hear_data layout: three AppCompatButtons, a
 * LinearLayout, an ImageView, a ConstraintLayout, five VerticalRangeSeekBar widgets and five
 * TextViews. Instances come only from bind, reached directly or through the inflate overloads.
 * bind either finds every view or throws, so all fields are non-null for the object's whole life.
 */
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
import com.jaygoo.widget.VerticalRangeSeekBar;

/**
 * The root here is a ConstraintLayout, unlike the settings binding, so getRoot and the cast in
 * bind both use that type.
 */
@SuppressWarnings("NullableProblems")
public final class ActivityHearDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOff;

  @NonNull
  public final AppCompatButton btnOn;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LinearLayout changeStyle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound as a ConstraintLayout, so the layout element with this ID must be one, or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llSeekbar;

  /**
   * The seek bars and tvSeekbar1 to tvSeekbar5 share numbers, but the binding does not link them.
   * Pairing a bar with its label by number is left to callers.
   */
  @NonNull
  public final VerticalRangeSeekBar seekbar1;

  @NonNull
  public final VerticalRangeSeekBar seekbar2;

  @NonNull
  public final VerticalRangeSeekBar seekbar3;

  @NonNull
  public final VerticalRangeSeekBar seekbar4;

  @NonNull
  public final VerticalRangeSeekBar seekbar5;

  @NonNull
  public final TextView tvSeekbar1;

  @NonNull
  public final TextView tvSeekbar2;

  @NonNull
  public final TextView tvSeekbar3;

  @NonNull
  public final TextView tvSeekbar4;

  @NonNull
  public final TextView tvSeekbar5;

  /**
   * Private, so bind, which has already checked every argument for null, is the only route to an
   * instance.
   */
  private ActivityHearDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOff, @NonNull AppCompatButton btnOn,
      @NonNull AppCompatButton btnSave, @NonNull LinearLayout changeStyle,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout llSeekbar,
      @NonNull VerticalRangeSeekBar seekbar1, @NonNull VerticalRangeSeekBar seekbar2,
      @NonNull VerticalRangeSeekBar seekbar3, @NonNull VerticalRangeSeekBar seekbar4,
      @NonNull VerticalRangeSeekBar seekbar5, @NonNull TextView tvSeekbar1,
      @NonNull TextView tvSeekbar2, @NonNull TextView tvSeekbar3, @NonNull TextView tvSeekbar4,
      @NonNull TextView tvSeekbar5) {
    this.rootView = rootView;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.btnSave = btnSave;
    this.changeStyle = changeStyle;
    this.ivBack = ivBack;
    this.llSeekbar = llSeekbar;
    this.seekbar1 = seekbar1;
    this.seekbar2 = seekbar2;
    this.seekbar3 = seekbar3;
    this.seekbar4 = seekbar4;
    this.seekbar5 = seekbar5;
    this.tvSeekbar1 = tvSeekbar1;
    this.tvSeekbar2 = tvSeekbar2;
    this.tvSeekbar3 = tvSeekbar3;
    this.tvSeekbar4 = tvSeekbar4;
    this.tvSeekbar5 = tvSeekbar5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. attachToParent true
    // then calls addView on parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_hear_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break jumps past the return to the throw, with id left at the failed lookup. IDs are tried
    // in alphabetical order. Example: if seekbar_3 is absent, the eight lookups before it succeed
    // and the exception names R.id.seekbar_3.
    missingId: {
      id = R.id.btn_off;
      AppCompatButton btnOff = rootView.findViewById(id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btn_on;
      AppCompatButton btnOn = rootView.findViewById(id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.change_style;
      LinearLayout changeStyle = rootView.findViewById(id);
      if (changeStyle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_seekbar;
      ConstraintLayout llSeekbar = rootView.findViewById(id);
      if (llSeekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_1;
      VerticalRangeSeekBar seekbar1 = rootView.findViewById(id);
      if (seekbar1 == null) {
        break missingId;
      }

      id = R.id.seekbar_2;
      VerticalRangeSeekBar seekbar2 = rootView.findViewById(id);
      if (seekbar2 == null) {
        break missingId;
      }

      id = R.id.seekbar_3;
      VerticalRangeSeekBar seekbar3 = rootView.findViewById(id);
      if (seekbar3 == null) {
        break missingId;
      }

      id = R.id.seekbar_4;
      VerticalRangeSeekBar seekbar4 = rootView.findViewById(id);
      if (seekbar4 == null) {
        break missingId;
      }

      id = R.id.seekbar_5;
      VerticalRangeSeekBar seekbar5 = rootView.findViewById(id);
      if (seekbar5 == null) {
        break missingId;
      }

      // The label IDs have no underscore before the digit, while the seek bar IDs do (seekbar_1).
      // Each form must match the layout exactly.
      id = R.id.tv_seekbar1;
      TextView tvSeekbar1 = rootView.findViewById(id);
      if (tvSeekbar1 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar2;
      TextView tvSeekbar2 = rootView.findViewById(id);
      if (tvSeekbar2 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar3;
      TextView tvSeekbar3 = rootView.findViewById(id);
      if (tvSeekbar3 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar4;
      TextView tvSeekbar4 = rootView.findViewById(id);
      if (tvSeekbar4 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar5;
      TextView tvSeekbar5 = rootView.findViewById(id);
      if (tvSeekbar5 == null) {
        break missingId;
      }

      // A layout whose top element is not a ConstraintLayout fails at this cast, even after all
      // sixteen lookups succeed.
      return new ActivityHearDataBinding((ConstraintLayout) rootView, btnOff, btnOn, btnSave,
          changeStyle, ivBack, llSeekbar, seekbar1, seekbar2, seekbar3, seekbar4, seekbar5,
          tvSeekbar1, tvSeekbar2, tvSeekbar3, tvSeekbar4, tvSeekbar5);
    }
    // The message carries the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
