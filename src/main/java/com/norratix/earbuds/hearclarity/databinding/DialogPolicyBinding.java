/*
 * Binds the dialog_policy layout, giving typed access to four TextViews: an agree action, a
 * disagree action, a tip and a privacy-policy text. inflate creates the view tree and passes it to
 * bind, which resolves the four children by ID in field order. If one is absent, bind stops and
 * throws a NullPointerException carrying that view's resource name, so callers never receive a
 * binding with a null field.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

public final class DialogPolicyBinding implements ViewBinding {
  /**
   * Root of the inflated dialog_policy layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPolicyTip;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Private constructor; bind supplies the arguments once every lookup has succeeded.
   */
  private DialogPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvPolicyTip, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.tvDisagree = tvDisagree;
    this.tvPolicyTip = tvPolicyTip;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the manual addView below does the attach,
    // and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the lookup in progress. If bt_agree and tv_disagree resolve but tv_policy_tip
      // does not, the break leaves id at R.id.tv_policy_tip, and the message reports that name.
      id = R.id.bt_agree;
      TextView btAgree = rootView.findViewById(id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_policy_tip;
      TextView tvPolicyTip = rootView.findViewById(id);
      if (tvPolicyTip == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the supplied root is not a ConstraintLayout.
      return new DialogPolicyBinding((ConstraintLayout) rootView, btAgree, tvDisagree, tvPolicyTip,
          tvPrivacyPolicy);
    }
    // Runs only after a break, turning the integer ID that failed into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
