/*
 * Gives typed, final access to the widgets of the activity_hear_test_new layout. Its fields,
 * lookup order and checks are the same as in ActivityHearTestBinding; only the inflated layout
 * differs. Both layouts must therefore define the same eight ids with the same widget types. The
 * inflate overloads build the tree and pass its root to bind, which finds each widget, stops at
 * the first absent id and otherwise calls the private constructor.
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
 * Instances are created only by bind, so every public field refers to a view that was found in the
 * bound tree.
 */
public final class ActivityHearTestNewBinding implements ViewBinding {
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

  private ActivityHearTestNewBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityHearTestNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent LayoutParams until it
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearTestNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. When attachToParent
    // is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_hear_test_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearTestNewBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out here to the throw, with id still holding the id
    // that failed. The return inside runs only when all eight lookups succeeded.
    missingId: {
      id = R.id.btn_start;
      // A view found under btn_start that is not an AppCompatButton makes this cast throw
      // ClassCastException rather than reach the missing-view path.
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

      // The cast of rootView to ConstraintLayout comes after every lookup, so a root of another
      // type fails here even when all the child views exist.
      return new ActivityHearTestNewBinding((ConstraintLayout) rootView, btnStart, historyData,
          historySheet, ivBack, ivHearLogo, tvTips1, tvTips2, tvTitle);
    }
    // getResourceName gives the id's full name, so the exception identifies the first view in
    // lookup order that is missing, for example tv_tips2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
