/*
 * View binding for the activity_begin_ha layout: an instance holds the root RelativeLayout and
 * typed references to thirteen child views. The inflate overloads inflate the layout, optionally
 * add it to a parent, and hand the root to bind. bind looks up every id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. Because the
 * constructor is private, bind is the only way to get an instance, so every field is non-null.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

public final class ActivityBeginHaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout emailNotVerifiedDialog;

  @NonNull
  public final LinearLayout loginButton;

  @NonNull
  public final TextView loginButtonText;

  @NonNull
  public final RelativeLayout resentButton;

  @NonNull
  public final RelativeLayout startButton;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvAlreadyWithUs;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvYinsi;

  @NonNull
  public final TextView tvYonghu;

  @NonNull
  public final TextView versionInfo;

  /**
   * Only called from bind, after every lookup has succeeded.
   */
  private ActivityBeginHaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull RelativeLayout emailNotVerifiedDialog,
      @NonNull LinearLayout loginButton, @NonNull TextView loginButtonText,
      @NonNull RelativeLayout resentButton, @NonNull RelativeLayout startButton,
      @NonNull LinearLayout textContainer, @NonNull TextView tvAlreadyWithUs,
      @NonNull TextView tvContact, @NonNull TextView tvPrivacy, @NonNull TextView tvYinsi,
      @NonNull TextView tvYonghu, @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.emailNotVerifiedDialog = emailNotVerifiedDialog;
    this.loginButton = loginButton;
    this.loginButtonText = loginButtonText;
    this.resentButton = resentButton;
    this.startButton = startButton;
    this.textContainer = textContainer;
    this.tvAlreadyWithUs = tvAlreadyWithUs;
    this.tvContact = tvContact;
    this.tvPrivacy = tvPrivacy;
    this.tvYinsi = tvYinsi;
    this.tvYonghu = tvYonghu;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeginHaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with a null parent the root's layout_ parameters
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeginHaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here: passing true would make LayoutInflater return the
    // parent instead of the inflated root, and bind needs the root. The parent is still passed so
    // layout parameters are generated for it.
    View root = inflater.inflate(R.layout.activity_begin_ha, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeginHaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id that failed. For
    // example, if tv_contact is absent, the block exits with id equal to R.id.tv_contact and the
    // later lookups never run.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.email_not_verified_dialog;
      RelativeLayout emailNotVerifiedDialog = rootView.findViewById(id);
      if (emailNotVerifiedDialog == null) {
        break missingId;
      }

      id = R.id.login_button;
      LinearLayout loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_text;
      TextView loginButtonText = rootView.findViewById(id);
      if (loginButtonText == null) {
        break missingId;
      }

      id = R.id.resent_button;
      RelativeLayout resentButton = rootView.findViewById(id);
      if (resentButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      RelativeLayout startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tv_already_with_us;
      TextView tvAlreadyWithUs = rootView.findViewById(id);
      if (tvAlreadyWithUs == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_yinsi;
      TextView tvYinsi = rootView.findViewById(id);
      if (tvYinsi == null) {
        break missingId;
      }

      id = R.id.tv_yonghu;
      TextView tvYonghu = rootView.findViewById(id);
      if (tvYonghu == null) {
        break missingId;
      }

      id = R.id.versionInfo;
      TextView versionInfo = rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }

      // Casts the given view, so bind expects the layout's root itself, a RelativeLayout; another
      // view type throws ClassCastException.
      return new ActivityBeginHaBinding((RelativeLayout) rootView, backgroundImage,
          emailNotVerifiedDialog, loginButton, loginButtonText, resentButton, startButton,
          textContainer, tvAlreadyWithUs, tvContact, tvPrivacy, tvYinsi, tvYonghu, versionInfo);
    }
    // Turns the failing id into its resource name for the message, so only the first missing view
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
