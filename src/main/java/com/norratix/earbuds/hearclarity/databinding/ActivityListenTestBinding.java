/*
 * Binds the listen test screen layout, giving typed access to its ConstraintLayout root, two
 * ImageViews and two tip TextViews. inflate builds the tree and passes it to bind. bind resolves
 * the four views by id in order and constructs the binding, or throws an exception that names the
 * first absent id.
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

public final class ActivityListenTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHearTest;

  @NonNull
  public final TextView listenTestTip1;

  @NonNull
  public final TextView listenTestTip2;

  @NonNull
  public final ImageView tvTitle;

  private ActivityListenTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHearTest, @NonNull TextView listenTestTip1,
      @NonNull TextView listenTestTip2, @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.ivHearTest = ivHearTest;
    this.listenTestTip1 = listenTestTip1;
    this.listenTestTip2 = listenTestTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's own root, the one bind
    // casts and searches.
    View root = inflater.inflate(R.layout.activity_listen_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent makes addView
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenTestBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.iv_hear_test;
      ImageView ivHearTest = rootView.findViewById(id);
      if (ivHearTest == null) {
        break missingId;
      }

      id = R.id.listen_test_tip1;
      TextView listenTestTip1 = rootView.findViewById(id);
      if (listenTestTip1 == null) {
        break missingId;
      }

      id = R.id.listen_test_tip2;
      TextView listenTestTip2 = rootView.findViewById(id);
      if (listenTestTip2 == null) {
        break missingId;
      }

      // The view under tv_title is read as an ImageView here; if the layout declares a different
      // type for that id, this assignment throws ClassCastException.
      id = R.id.tv_title;
      ImageView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a layout with another root type fails here.
      return new ActivityListenTestBinding((ConstraintLayout) rootView, ivHearTest, listenTestTip1,
          listenTestTip2, tvTitle);
    }
    // Turns the failing numeric id into its package:type/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
