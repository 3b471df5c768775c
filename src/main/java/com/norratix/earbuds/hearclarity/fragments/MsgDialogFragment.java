/*
 * Shows a reusable confirm dialog whose title, message, optional icon, confirm label and cancel
 * button come from setters, so they must be set before showing, because onCreateDialog reads the
 * fields once to build the view. Each button dismisses the dialog and then notifies the
 * OnDialogClick listener if one is set. onDestroyView resets the fields so a reused instance
 * starts from defaults, and an instance recreated by the system closes itself because plain fields
 * and the listener are not restored.
 */
package com.norratix.earbuds.hearclarity.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.databinding.DialogCommonBinding;

public class MsgDialogFragment extends DialogFragment {

    private String title = "";
    private String msg = "";
    private int iconResId;
    private boolean isShowCancel = true;
    private String confirmText = "";

    private OnDialogClick onDialogClick;

    public MsgDialogFragment() {

    }

    /**
     * Recreated by the system (rotation, process death), the dialog has lost its text and its
     * caller's listener: it closes, and the caller shows it again when asked.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Turning off showsDialog before dismissing keeps the restored fragment from building
            // a dialog with empty fields.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        initCommonStyle(dialogBuilder);
        AlertDialog alertDialog = dialogBuilder.create();
        // Touching outside does not close it; the back key still can while the cancelable flag is
        // true, which onDestroyView sets again.
        alertDialog.setCanceledOnTouchOutside(false);
        // The window background is cleared so only the inflated layout shows, over a screen dimmed
        // to 40%.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setDimAmount(0.4f);
        return alertDialog;
    }


    private void initCommonStyle(AlertDialog.Builder builder) {
        DialogCommonBinding binding = DialogCommonBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.tvMsgTitle.setText(title);
        binding.tvMsg.setText(msg);
        // Null or empty leaves the layout's own confirm text in place.
        if (confirmText != null && !confirmText.isEmpty()) {
            binding.tvOk.setText(confirmText);
        }
        // A nonzero icon resource replaces the title: the title view is hidden, so a title set
        // together with an icon is not shown.
        if (iconResId != 0) {
            binding.ivMsgIcon.setVisibility(View.VISIBLE);
            binding.tvMsgTitle.setVisibility(View.GONE);
            binding.ivMsgIcon.setImageResource(iconResId);
        } else {
            binding.ivMsgIcon.setVisibility(View.GONE);
            binding.tvMsgTitle.setVisibility(View.VISIBLE);
        }
        if (isShowCancel) {
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.viewWidthLine.setVisibility(View.VISIBLE);
        } else {
            binding.tvCancel.setVisibility(View.GONE);
            // The divider turns INVISIBLE rather than GONE, so it keeps its space when only the
            // confirm button remains.
            binding.viewWidthLine.setVisibility(View.INVISIBLE);
        }
        binding.tvOk.setOnClickListener(v -> {
            // Dismissing first means the dialog closes even when no listener was set.
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onConfirm();
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onCancel();
        });
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDialogClick = null;
        iconResId = 0;
        isShowCancel = true;
        title = "";
        msg = "";
        // The label resets to the ok string rather than to empty, so on the next show it overrides
        // the layout text unless setConfirmText changes it.
        confirmText = getString(R.string.ok);
        setCancelable(true);
    }

    public interface OnDialogClick {
        void onConfirm();

        void onCancel();
    }
}
