/*
 * Gives typed, final access to the widgets of the activity_hear_test2 layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up one AppCompatButton,
 * seven TextViews, a ProgressBar and an ImageView by id, then calls the private constructor. The
 * first id that cannot be found aborts binding with a NullPointerException naming that id, and the
 * root itself must be a ConstraintLayout.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

/**
 * Created only through bind, so every public field is guaranteed non-null once an instance exists.
 */
public final class ActivityHearTest2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnHadListen1;

  @NonNull
  public final TextView hearTip2;

  @NonNull
  public final TextView hearTip3;

  @NonNull
  public final TextView hearTip4;

  @NonNull
  public final TextView hearTip5;

  @NonNull
  public final TextView hearTip6;

  /**
   * The only ProgressBar in this binding; its field name keeps the trailing r of the id
   * heartest_percentr.
   */
  @NonNull
  public final ProgressBar heartestPercentr;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView percentText;

  /**
   * The id here is textView in camel case, so the field name matches it exactly instead of being
   * converted from snake case.
   */
  @NonNull
  public final TextView textView;

  /**
   * Assigns the ten widgets and the root with no checks of its own, relying on bind to have
   * rejected nulls.
   */
  private ActivityHearTest2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnHadListen1, @NonNull TextView hearTip2,
      @NonNull TextView hearTip3, @NonNull TextView hearTip4, @NonNull TextView hearTip5,
      @NonNull TextView hearTip6, @NonNull ProgressBar heartestPercentr, @NonNull ImageView ivBack,
      @NonNull TextView percentText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnHadListen1 = btnHadListen1;
    this.hearTip2 = hearTip2;
    this.hearTip3 = hearTip3;
    this.hearTip4 = hearTip4;
    this.hearTip5 = hearTip5;
    this.hearTip6 = hearTip6;
    this.heartestPercentr = heartestPercentr;
    this.ivBack = ivBack;
    this.percentText = percentText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root; parent, if given, only
    // supplies LayoutParams. Passing attachToParent true with a null parent cannot succeed,
    // because addView needs the parent.
    View root = inflater.inflate(R.layout.activity_hear_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearTest2Binding bind(@NonNull View rootView) {
    int id;
    // Acts as a single exit for failure: each null lookup breaks here with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.btn_had_listen1;
      AppCompatButton btnHadListen1 = (AppCompatButton) rootView.findViewById(id);
      if (btnHadListen1 == null) {
        break missingId;
      }

      id = R.id.hear_tip2;
      TextView hearTip2 = (TextView) rootView.findViewById(id);
      if (hearTip2 == null) {
        break missingId;
      }

      id = R.id.hear_tip3;
      TextView hearTip3 = (TextView) rootView.findViewById(id);
      if (hearTip3 == null) {
        break missingId;
      }

      id = R.id.hear_tip4;
      TextView hearTip4 = (TextView) rootView.findViewById(id);
      if (hearTip4 == null) {
        break missingId;
      }

      id = R.id.hear_tip5;
      TextView hearTip5 = (TextView) rootView.findViewById(id);
      if (hearTip5 == null) {
        break missingId;
      }

      id = R.id.hear_tip6;
      TextView hearTip6 = (TextView) rootView.findViewById(id);
      if (hearTip6 == null) {
        break missingId;
      }

      // The cast assumes heartest_percentr is a ProgressBar or a subclass; a view of another type
      // throws ClassCastException instead of the missing-view error.
      id = R.id.heartest_percentr;
      ProgressBar heartestPercentr = (ProgressBar) rootView.findViewById(id);
      if (heartestPercentr == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = (TextView) rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point, so a root of another type passes
      // every lookup and fails here.
      return new ActivityHearTest2Binding((ConstraintLayout) rootView, btnHadListen1, hearTip2,
          hearTip3, hearTip4, hearTip5, hearTip6, heartestPercentr, ivBack, percentText, textView);
    }
    // getResourceName gives the full id name, for example the entry hear_tip4, so the message
    // identifies the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
