/*
 * Gives typed, final access to the widgets of the activity_hear_test layout. Its inflate overloads
 * build the view tree and pass its root to bind. bind looks up one AppCompatButton, four
 * ImageViews and three TextViews by id, then calls the private constructor. If any id is absent,
 * bind throws a NullPointerException naming it, and the root must be a ConstraintLayout for the
 * final cast to succeed.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

/**
 * The constructor is private and reached only from bind, so all eight public fields are non-null
 * whenever an instance exists.
 */
public final class ActivityHearTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ImageView historyData;

  @NonNull
  public final ImageView historySheet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHearLogo;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  private ActivityHearTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStart, @NonNull ImageView historyData,
      @NonNull ImageView historySheet, @NonNull ImageView ivBack, @NonNull ImageView ivHearLogo,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.historyData = historyData;
    this.historySheet = historySheet;
    this.ivBack = ivBack;
    this.ivHearLogo = ivHearLogo;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it carries no parent LayoutParams until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned and attaching is done by
    // addView below; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hear_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block and goes to the throw, with id still
    // holding the failing id. The return inside is reached only when all eight views were found.
    missingId: {
      id = R.id.btn_start;
      // findViewById searches the whole subtree under rootView; a view with this id but another
      // type makes the cast throw ClassCastException.
      AppCompatButton btnStart = (AppCompatButton) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.history_data;
      ImageView historyData = (ImageView) rootView.findViewById(id);
      if (historyData == null) {
        break missingId;
      }

      id = R.id.history_sheet;
      ImageView historySheet = (ImageView) rootView.findViewById(id);
      if (historySheet == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_hear_logo;
      ImageView ivHearLogo = (ImageView) rootView.findViewById(id);
      if (ivHearLogo == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = (TextView) rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = (TextView) rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups, so a root of another type
      // fails here with ClassCastException.
      return new ActivityHearTestBinding((ConstraintLayout) rootView, btnStart, historyData,
          historySheet, ivBack, ivHearLogo, tvTips1, tvTips2, tvTitle);
    }
    // Converts the numeric id to its resource name so the message names the first missing view in
    // lookup order, for example history_sheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
