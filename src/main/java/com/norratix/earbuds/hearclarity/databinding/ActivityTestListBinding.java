/*
 * Binds the test list screen layout, keeping typed references to a RecyclerView, a title TextView,
 * a back ImageView and the custom title bar under a LinearLayout root. inflate produces the tree
 * and hands it to bind. bind finds the four views in order and builds the binding, or throws an
 * exception naming the first id it could not find. The private constructor is reached only through
 * bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;

public final class ActivityTestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hearingTestList;

  @NonNull
  public final TextView hearingTestTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomTitleBar titleBar;

  private ActivityTestListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hearingTestList, @NonNull TextView hearingTestTitle,
      @NonNull ImageView ivBack, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.hearingTestList = hearingTestList;
    this.hearingTestTitle = hearingTestTitle;
    this.ivBack = ivBack;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_test_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the missing view; reaching the return means
    // all four were found.
    missingId: {
      id = R.id.hearing_test_list;
      RecyclerView hearingTestList = rootView.findViewById(id);
      if (hearingTestList == null) {
        break missingId;
      }

      id = R.id.hearing_test_title;
      TextView hearingTestTitle = rootView.findViewById(id);
      if (hearingTestTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // title_bar is the same id constant that other screens' bindings use, but findViewById
      // searches only this root's tree, so only this layout's view can match.
      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityTestListBinding((LinearLayout) rootView, hearingTestList,
          hearingTestTitle, ivBack, titleBar);
    }
    // getResourceName expands the id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
