package com.norratix.earbuds.hearclarity.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
        DialogPermissionsBinding binding = DialogPermissionsBinding.inflate(requireActivity().getLayoutInflater());
        binding.tvMsgTitle.setText(title);
        binding.tvMsg.setText(msg);
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).setView(binding.getRoot()).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setDimAmount(0f);
        return alertDialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
