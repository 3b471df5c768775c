/*
 * A configurable message dialog with confirm and cancel buttons. Callers set the title, message,
 * icon, button texts and visibility, touch-outside behaviour, an auto-dismiss delay and a click
 * listener through setters, then show it. onCreateDialog merges in any title and msg arguments,
 * and initCommonStyle applies the fields to the inflated layout. A button tap dismisses the
 * dialog, calls the listener and clears it. onDestroyView then resets most options, so a reused
 * instance has to be configured again before each show.
 */
package com.norratix.earbuds.hearclarity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norratix.earbuds.hearclarity.databinding.DialogCommonNewBinding;
import com.norratix.earbuds.hearclarity.utils.StringUtil;

public class MsgDialogFragment extends DialogFragment {
    private String title = "";
    /**
     * Black means "leave the layout's colour"; only other values are applied to the title.
     */
    private int titleColor = Color.BLACK;
    private String msg = "";
    private String confirmText = "";
    private String cancelText = "";
    private int iconResId = 0;
    private boolean isShowCancel = true;
    private boolean isShowConfirm = true;
    private boolean touchOutside = false;
    /**
     * Zero or less disables auto-dismiss; a positive value dismisses that many milliseconds after
     * the view is built.
     */
    private long delayMillis = 0;
    private OnDialogClick onDialogClick;

    /**
     * Recreated by the system (rotation, process death), the dialog has lost its caller's
     * listener: it closes, and the caller shows it again when asked.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Argument values from newInstance(title, msg) override what setTitle or setMsg stored; a
        // key with no value keeps the field.
        if (getArguments() != null) {
            title = getArguments().getString("title", title);
            msg = getArguments().getString("msg", msg);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        initCommonStyle(builder);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        // The transparent window lets the inflated layout's own background show, and a dim of 0.25
        // keeps the backdrop fairly light.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.25f);
        return dialog;
    }

    private void initCommonStyle(@NonNull AlertDialog.Builder builder) {
        DialogCommonNewBinding dialogBinding = DialogCommonNewBinding.inflate(requireActivity().getLayoutInflater());
        // set view
        builder.setView(dialogBinding.getRoot());
        // set title
        if (!StringUtil.isNullOrEmpty(title)) {
            dialogBinding.tvMsgTitle.setText(title);
            dialogBinding.tvMsgTitle.setVisibility(View.VISIBLE);
        } else {
            dialogBinding.tvMsgTitle.setVisibility(View.GONE);
        }
        // set title color
        if (titleColor != Color.BLACK) {
            dialogBinding.tvMsgTitle.setTextColor(titleColor);
        }

        // set msg content
        dialogBinding.tvMsg.setText(msg);

        // set confirmText
        if (!StringUtil.isNullOrEmpty(confirmText)) dialogBinding.tvConfirm.setText(confirmText);
        // set cancelText
        if (!StringUtil.isNullOrEmpty(cancelText)) dialogBinding.tvCancel.setText(cancelText);

        // set msg img
        if (iconResId != 0) {
            // An icon takes the title's place: the title is hidden even when one was set.
            dialogBinding.ivMsgIcon.setVisibility(View.VISIBLE);
            //  如果是带icon，标题不显示
            dialogBinding.tvMsgTitle.setVisibility(View.GONE);
            dialogBinding.ivMsgIcon.setImageResource(iconResId);
        } else {
            dialogBinding.ivMsgIcon.setVisibility(View.GONE);
        }

        // set button
        if (isShowCancel) {
            dialogBinding.tvCancel.setVisibility(View.VISIBLE);
            dialogBinding.viewWidthLine.setVisibility(View.VISIBLE);
        } else {
            dialogBinding.tvCancel.setVisibility(View.GONE);
            dialogBinding.viewWidthLine.setVisibility(View.INVISIBLE);
        }

        // This block sets the final state of the divider between buttons, overriding the cancel
        // block: both shown gives VISIBLE, confirm only gives INVISIBLE, cancel only or neither
        // gives GONE.
        if (isShowConfirm) {
            dialogBinding.tvConfirm.setVisibility(View.VISIBLE);
            // 只有两个按钮都显示的情况下按钮之间的分割线才会显示
            if (isShowCancel) {
                dialogBinding.viewWidthLine.setVisibility(View.VISIBLE);
            } else {
                dialogBinding.viewWidthLine.setVisibility(View.INVISIBLE);
            }
        } else {
            dialogBinding.tvConfirm.setVisibility(View.GONE);
            dialogBinding.viewWidthLine.setVisibility(View.GONE);
        }

        // 是否有一个按钮显示，有则显示按钮上面的分割线
        if (isShowCancel || isShowConfirm) {
            dialogBinding.viewHeightLine.setVisibility(View.VISIBLE);
        } else {
            dialogBinding.viewHeightLine.setVisibility(View.INVISIBLE);
        }

        // set event listener
        dialogBinding.tvConfirm.setOnClickListener(v -> {
            // Dismiss first, then call and clear the listener, so a repeat tap finds it null and
            // returns early.
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onConfirm();
            onDialogClick = null;
        });

        dialogBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onCancel();
            onDialogClick = null;
        });

        // 自动消失
        if (delayMillis > 0) {
            // dismiss is posted to the root view and runs on the main thread once the delay has
            // passed.
            dialogBinding.getRoot().postDelayed(this::dismiss, delayMillis);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
    }

    public void setShowConfirm(boolean showConfirm) {
        isShowConfirm = showConfirm;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setTouchOutside(boolean touchOutside) {
        this.touchOutside = touchOutside;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public interface OnDialogClick {
        void onCancel();

        void onConfirm();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If a listener is still set here and touchOutside was enabled, the dismissal counts as a
        // confirm; otherwise the listener is dropped without being called.
        if (onDialogClick != null && touchOutside) {
            onDialogClick.onConfirm();
        }
        onDialogClick = null;
        iconResId = 0;
        isShowCancel = true;
        isShowConfirm = true;
        title = "";
        msg = "";
        // Button texts reset to string resources rather than empty, so later shows use those
        // labels unless new texts are set; titleColor is not reset.
        confirmText = getString(R.string.confirm);
        cancelText = getString(R.string.cancel);
        touchOutside = false;
        setCancelable(true);
        delayMillis = 0;
    }

    /**
     * Title and msg travel as arguments, which onCreateDialog reads back in place of the setter
     * fields.
     */
    public static MsgDialogFragment newInstance(String title, String msg) {
        MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        msgDialogFragment.setArguments(bundle);
        return msgDialogFragment;
    }

    public static MsgDialogFragment newInstance() {
        return new MsgDialogFragment();
    }
}
