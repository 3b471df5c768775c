/*
 * Binds the in-app web page screen layout, keeping typed references to an arrow image, a title
 * bar, a title text and a WebView under a ConstraintLayout root. inflate produces the tree and
 * hands it to bind. bind resolves the four views by id in order and builds the binding, or throws
 * an exception naming the first missing id.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Unlike the other screens, title_bar here is a plain ConstraintLayout and not a CustomTitleBar,
   * so code written against the custom type cannot use it.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is this layout's root, as bind requires.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The lookup is typed as ConstraintLayout; another view type under title_bar in this layout
      // throws ClassCastException on assignment.
      id = R.id.title_bar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, otherwise ClassCastException is thrown here.
      return new ActivityWebBinding((ConstraintLayout) rootView, ivArrow, titleBar, tvTitle,
          webView);
    }
    // getResourceName expands the failing id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
