/*
 * Builds an AlertDialog from the dialog_permissions layout, filled with a title and message and
 * shown on a transparent window over a dimmed screen. setTitle and setMsg must be called before
 * the dialog is created, because only then is their text copied into the views. Both texts default
 * to empty.
 */
package com.norratix.earbuds.hearclarity.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norratix.earbuds.hearclarity.databinding.DialogPermissionsBinding;

/**
 * Tells why a permission is asked for while the system request shows. It has no buttons: the
 * caller dismisses it once the request is answered.
 */
public class PermissionHintDialogFragment extends DialogFragment {
    private String title = "";
    private String msg = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        initHintStyle(dialogBuilder);
        AlertDialog alertDialog = dialogBuilder.create();
        // Touches outside the dialog do not close it, so it stays up until the caller dismisses
        // it.
        alertDialog.setCanceledOnTouchOutside(false);
        // The window's own background is made transparent, so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of 0.4, on the 0 to 1 scale, darkens the screen behind part of the way.
        alertDialog.getWindow().setDimAmount(0.4f);
        return alertDialog;
    }

    private void initHintStyle(AlertDialog.Builder builder) {
        DialogPermissionsBinding binding = DialogPermissionsBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.tvMsgTitle.setText(title);
        binding.tvMsg.setText(msg);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
