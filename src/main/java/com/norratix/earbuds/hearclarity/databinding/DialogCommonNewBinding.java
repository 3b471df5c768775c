/*
 * Gives typed access to the children of the dialog_common_new layout: an inner ConstraintLayout,
 * an icon, a header container, title and message text, cancel and confirm text views, and two
 * plain View children. inflate creates the layout and then calls bind, which looks up each child
 * by ID in a fixed order. If any child is absent, bind reports the first missing ID through a
 * NullPointerException instead of returning a partly filled binding. Callers holding an existing
 * view hierarchy can skip inflation and call bind directly.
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

public final class DialogCommonNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivMsgIcon;

  @NonNull
  public final ConstraintLayout msgHeaderContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final View viewHeightLine;

  @NonNull
  public final View viewWidthLine;

  private DialogCommonNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView ivMsgIcon,
      @NonNull ConstraintLayout msgHeaderContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvMsg, @NonNull TextView tvMsgTitle,
      @NonNull View viewHeightLine, @NonNull View viewWidthLine) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivMsgIcon = ivMsgIcon;
    this.msgHeaderContainer = msgHeaderContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvMsgTitle = tvMsgTitle;
    this.viewHeightLine = viewHeightLine;
    this.viewWidthLine = viewWidthLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the view is left unattached and gets no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so the inflater only uses parent to build layout params.
    // Attaching happens in the branch below, which dereferences parent, so attachToParent true
    // with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its ID in id first. A failed check then breaks out with id still naming
      // that view. For example, if cl_dialog through tv_cancel resolve but tv_confirm does not, id
      // equals R.id.tv_confirm when the block exits.
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = rootView.findViewById(id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.iv_msg_icon;
      ImageView ivMsgIcon = rootView.findViewById(id);
      if (ivMsgIcon == null) {
        break missingId;
      }

      id = R.id.msg_header_container;
      ConstraintLayout msgHeaderContainer = rootView.findViewById(id);
      if (msgHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.view_height_line;
      View viewHeightLine = rootView.findViewById(id);
      if (viewHeightLine == null) {
        break missingId;
      }

      id = R.id.view_width_line;
      View viewWidthLine = rootView.findViewById(id);
      if (viewWidthLine == null) {
        break missingId;
      }

      // The cast needs the supplied root to actually be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DialogCommonNewBinding((ConstraintLayout) rootView, clDialog, ivMsgIcon,
          msgHeaderContainer, tvCancel, tvConfirm, tvMsg, tvMsgTitle, viewHeightLine, viewWidthLine);
    }
    // Only a break reaches this point, never the successful return above it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
