/*
 * Gives typed, final access to the widgets of the activity_hear_data_new layout so callers never
 * look them up by id themselves. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds each widget by id, stops at the first one that is absent, and otherwise
 * hands all of them to the private constructor. bind can also be called directly on a tree that is
 * already inflated. The root must be a ConstraintLayout holding three AppCompatButtons, a
 * LinearLayout, an ImageView, a nested ConstraintLayout, seven VerticalRangeSeekBars and seven
 * TextViews, or bind throws.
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
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is non-null once one exists.
 */
public final class ActivityHearDataNewBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout llSeekbar;

  /**
   * Field names drop the underscore of their ids: seekbar1 comes from R.id.seekbar_1, while
   * tvSeekbar1 comes from R.id.tv_seekbar1.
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
  public final VerticalRangeSeekBar seekbar6;

  @NonNull
  public final VerticalRangeSeekBar seekbar7;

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

  @NonNull
  public final TextView tvSeekbar6;

  @NonNull
  public final TextView tvSeekbar7;

  /**
   * Only assigns fields and does no checks of its own, because bind has already rejected every
   * null before calling it.
   */
  private ActivityHearDataNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOff, @NonNull AppCompatButton btnOn,
      @NonNull AppCompatButton btnSave, @NonNull LinearLayout changeStyle, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llSeekbar, @NonNull VerticalRangeSeekBar seekbar1,
      @NonNull VerticalRangeSeekBar seekbar2, @NonNull VerticalRangeSeekBar seekbar3,
      @NonNull VerticalRangeSeekBar seekbar4, @NonNull VerticalRangeSeekBar seekbar5,
      @NonNull VerticalRangeSeekBar seekbar6, @NonNull VerticalRangeSeekBar seekbar7,
      @NonNull TextView tvSeekbar1, @NonNull TextView tvSeekbar2, @NonNull TextView tvSeekbar3,
      @NonNull TextView tvSeekbar4, @NonNull TextView tvSeekbar5, @NonNull TextView tvSeekbar6,
      @NonNull TextView tvSeekbar7) {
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
    this.seekbar6 = seekbar6;
    this.seekbar7 = seekbar7;
    this.tvSeekbar1 = tvSeekbar1;
    this.tvSeekbar2 = tvSeekbar2;
    this.tvSeekbar3 = tvSeekbar3;
    this.tvSeekbar4 = tvSeekbar4;
    this.tvSeekbar5 = tvSeekbar5;
    this.tvSeekbar6 = tvSeekbar6;
    this.tvSeekbar7 = tvSeekbar7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearDataNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the one combination that never dereferences
    // parent, so the root has no parent-supplied LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearDataNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than parent; a non-null parent still supplies the root's LayoutParams.
    // attachToParent true therefore requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_hear_data_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearDataNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this block and falls through to the throw. Reaching the
    // return inside means all twenty lookups succeeded.
    missingId: {
      id = R.id.btn_off;
      // findViewById searches rootView and its descendants. If the view with this id has a
      // different type, the cast throws ClassCastException, which is a separate failure from the
      // missing-view path.
      AppCompatButton btnOff = (AppCompatButton) rootView.findViewById(id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btn_on;
      AppCompatButton btnOn = (AppCompatButton) rootView.findViewById(id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = (AppCompatButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.change_style;
      LinearLayout changeStyle = (LinearLayout) rootView.findViewById(id);
      if (changeStyle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_seekbar;
      ConstraintLayout llSeekbar = (ConstraintLayout) rootView.findViewById(id);
      if (llSeekbar == null) {
        break missingId;
      }

      // The seven sliders are looked up in order from seekbar_1 to seekbar_7. If one is missing,
      // the error names it, and none of the later lookups runs.
      id = R.id.seekbar_1;
      VerticalRangeSeekBar seekbar1 = (VerticalRangeSeekBar) rootView.findViewById(id);
      if (seekbar1 == null) {
        break missingId;
      }

      id = R.id.seekbar_2;
      VerticalRangeSeekBar seekbar2 = (VerticalRangeSeekBar) rootView.findViewById(id);
      if (seekbar2 == null) {
        break missingId;
      }

      id = R.id.seekbar_3;
      VerticalRangeSeekBar seekbar3 = (VerticalRangeSeekBar) rootView.findViewById(id);
      if (seekbar3 == null) {
        break missingId;
      }

      id = R.id.seekbar_4;
      VerticalRangeSeekBar seekbar4 = (VerticalRangeSeekBar) rootView.findViewById(id);
      if (seekbar4 == null) {
        break missingId;
      }

      id = R.id.seekbar_5;
      VerticalRangeSeekBar seekbar5 = (VerticalRangeSeekBar) rootView.findViewById(id);
      if (seekbar5 == null) {
        break missingId;
      }

      id = R.id.seekbar_6;
      VerticalRangeSeekBar seekbar6 = (VerticalRangeSeekBar) rootView.findViewById(id);
      if (seekbar6 == null) {
        break missingId;
      }

      id = R.id.seekbar_7;
      VerticalRangeSeekBar seekbar7 = (VerticalRangeSeekBar) rootView.findViewById(id);
      if (seekbar7 == null) {
        break missingId;
      }

      // The seven labels follow the sliders in lookup order, so a layout missing both a slider and
      // a label reports the slider.
      id = R.id.tv_seekbar1;
      TextView tvSeekbar1 = (TextView) rootView.findViewById(id);
      if (tvSeekbar1 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar2;
      TextView tvSeekbar2 = (TextView) rootView.findViewById(id);
      if (tvSeekbar2 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar3;
      TextView tvSeekbar3 = (TextView) rootView.findViewById(id);
      if (tvSeekbar3 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar4;
      TextView tvSeekbar4 = (TextView) rootView.findViewById(id);
      if (tvSeekbar4 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar5;
      TextView tvSeekbar5 = (TextView) rootView.findViewById(id);
      if (tvSeekbar5 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar6;
      TextView tvSeekbar6 = (TextView) rootView.findViewById(id);
      if (tvSeekbar6 == null) {
        break missingId;
      }

      id = R.id.tv_seekbar7;
      TextView tvSeekbar7 = (TextView) rootView.findViewById(id);
      if (tvSeekbar7 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every lookup. A root of another type
      // passes all the checks above and then fails here with ClassCastException.
      return new ActivityHearDataNewBinding((ConstraintLayout) rootView, btnOff, btnOn, btnSave,
          changeStyle, ivBack, llSeekbar, seekbar1, seekbar2, seekbar3, seekbar4, seekbar5, seekbar6,
          seekbar7, tvSeekbar1, tvSeekbar2, tvSeekbar3, tvSeekbar4, tvSeekbar5, tvSeekbar6,
          tvSeekbar7);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, so a
    // missing btn_save is reported by name rather than as an integer. Only the first missing view
    // in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
