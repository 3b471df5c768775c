/*
 * Shows a consent dialog that cannot be cancelled, whose tip sentence holds the privacy-policy
 * name as an orange, tappable link that opens WebActivity. Agree and disagree both dismiss the
 * dialog, then report onConfirm or onCancel to the listener if one is set.
 */
package com.norratix.earbuds.hearclarity.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.WebActivity;

public class PolicyDialogFragment extends DialogFragment {
    private OnDialogClick onDialogClick;

    public PolicyDialogFragment() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        initDialog(dialogBuilder);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setDimAmount(0.4f);
        // With cancelable off and outside touches ignored, the only ways out are the agree and
        // disagree buttons.
        setCancelable(false);
        return alertDialog;
    }

    private void initDialog(AlertDialog.Builder builder) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_policy, null);
        TextView policyTip = view.findViewById(R.id.tv_policy_tip);
        initAgreementStyle(policyTip);
        builder.setView(view);
        view.findViewById(R.id.bt_agree).setOnClickListener(v -> {
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onConfirm();
        });
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onCancel();
        });
    }

    private void initAgreementStyle(TextView tv) {
        String protocol = getString(R.string.privacy_policy);
        String clickable = getString(R.string.policy_agree_tip);
        // Finds the policy name inside the tip sentence; the span runs from index up to end, end
        // exclusive. For example, a 14-character name found at 30 gives the range 30 to 44.
        int index = clickable.indexOf(protocol);
        int end = index + protocol.length();
        Spannable spannable = new SpannableString(clickable);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                jumpPrivacyPolicy(view.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.colorOrange)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannable);
        // A highlight color of 0 is fully transparent, so tapping the link shows no selection
        // background.
        tv.setHighlightColor(0);
    }

    public void setOnDialogClick(OnDialogClick listener) {
        this.onDialogClick = listener;
    }

    private void jumpPrivacyPolicy(Context context) {
        //跳转隐私政策页面
        Intent intent = new Intent(context, WebActivity.class);
        // The page title and address go to WebActivity as string extras named title and url.
        intent.putExtra("title", context.getString(R.string.privacy_policy));
        intent.putExtra("url", "http://www.vendor.example/yszc");
        context.startActivity(intent);
    }

    public interface OnDialogClick {
        void onConfirm();

        void onCancel();
    }
}
