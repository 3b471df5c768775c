/*
 * Gives typed, final access to the widgets of the activity_hear_deep_test layout. The inflate
 * overloads build the tree and pass its root to bind, which looks up three TextViews and six
 * ImageViews by id and then calls the private constructor. bind can also wrap a tree that is
 * already inflated. If any id is absent, it throws with the missing id's name, and the root must
 * be a ConstraintLayout.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

/**
 * Instances come only from bind, so all nine public fields are non-null for the life of the
 * object.
 */
public final class ActivityHearDeepTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hearDeep1;

  @NonNull
  public final TextView hearTip2;

  @NonNull
  public final TextView heartestPercent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView noSound;

  @NonNull
  public final ImageView oneSound;

  @NonNull
  public final ImageView restRead;

  @NonNull
  public final ImageView thirdSound;

  @NonNull
  public final ImageView towSound;

  /**
   * Plain field assignment; the null checks live in bind.
   */
  private ActivityHearDeepTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hearDeep1, @NonNull TextView hearTip2, @NonNull TextView heartestPercent,
      @NonNull ImageView ivBack, @NonNull ImageView noSound, @NonNull ImageView oneSound,
      @NonNull ImageView restRead, @NonNull ImageView thirdSound, @NonNull ImageView towSound) {
    this.rootView = rootView;
    this.hearDeep1 = hearDeep1;
    this.hearTip2 = hearTip2;
    this.heartestPercent = heartestPercent;
    this.ivBack = ivBack;
    this.noSound = noSound;
    this.oneSound = oneSound;
    this.restRead = restRead;
    this.thirdSound = thirdSound;
    this.towSound = towSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearDeepTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent-derived LayoutParams until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearDeepTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_hear_deep_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearDeepTestBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here, skipping the return and leaving id set to the
    // failing id for the message below.
    missingId: {
      id = R.id.hear_deep_1;
      TextView hearDeep1 = (TextView) rootView.findViewById(id);
      if (hearDeep1 == null) {
        break missingId;
      }

      id = R.id.hear_tip2;
      TextView hearTip2 = (TextView) rootView.findViewById(id);
      if (hearTip2 == null) {
        break missingId;
      }

      id = R.id.heartest_percent;
      TextView heartestPercent = (TextView) rootView.findViewById(id);
      if (heartestPercent == null) {
        break missingId;
      }

      // iv_back is an id shared with the other layouts bound in this package; each binding
      // resolves it only inside its own root.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.no_sound;
      ImageView noSound = (ImageView) rootView.findViewById(id);
      if (noSound == null) {
        break missingId;
      }

      id = R.id.one_sound;
      ImageView oneSound = (ImageView) rootView.findViewById(id);
      if (oneSound == null) {
        break missingId;
      }

      id = R.id.rest_read;
      ImageView restRead = (ImageView) rootView.findViewById(id);
      if (restRead == null) {
        break missingId;
      }

      id = R.id.third_sound;
      ImageView thirdSound = (ImageView) rootView.findViewById(id);
      if (thirdSound == null) {
        break missingId;
      }

      id = R.id.tow_sound;
      ImageView towSound = (ImageView) rootView.findViewById(id);
      if (towSound == null) {
        break missingId;
      }

      // The cast of rootView happens only after all nine lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ActivityHearDeepTestBinding((ConstraintLayout) rootView, hearDeep1, hearTip2,
          heartestPercent, ivBack, noSound, oneSound, restRead, thirdSound, towSound);
    }
    // Turns the numeric id into its resource name so the exception names the first view in lookup
    // order that was absent, for example one_sound when both one_sound and rest_read are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
