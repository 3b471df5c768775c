/*
 * Binds the in-depth test screen layout, holding typed references to nineteen views under a
 * RelativeLayout root. The root is either inflated here or handed in. The views are a continue
 * button made of a layout plus its text, the heaphone image, five image buttons, seven round rows,
 * three title texts and the custom title bar. Both inflate overloads pass the tree to bind, which
 * looks the views up by id in a fixed order. bind either builds the binding through the private
 * constructor or throws, so a constructed instance carries no null fields.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;

public final class ActivityInDepthTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout rather than a Button; its label is the separate continueButtonText view, so
   * changing the label means touching that field and not this one.
   */
  @NonNull
  public final RelativeLayout continueButton;

  @NonNull
  public final TextView continueButtonText;

  @NonNull
  public final ImageView heaphoneImage;

  @NonNull
  public final ImageButton hearOnceButton;

  @NonNull
  public final ImageButton hearThreeTimesButton;

  @NonNull
  public final ImageButton hearTwiceButton;

  @NonNull
  public final ImageButton notHearButton;

  @NonNull
  public final ImageButton repeatButton;

  /**
   * testRound1 to testRound7 are seven independent fields with no array or list over them, so code
   * that walks through the rounds has to choose each field by name.
   */
  @NonNull
  public final LinearLayout testRound1;

  @NonNull
  public final LinearLayout testRound2;

  @NonNull
  public final LinearLayout testRound3;

  @NonNull
  public final LinearLayout testRound4;

  @NonNull
  public final LinearLayout testRound5;

  @NonNull
  public final LinearLayout testRound6;

  @NonNull
  public final LinearLayout testRound7;

  @NonNull
  public final TextView testTitleDb;

  @NonNull
  public final TextView testTitleFrequency;

  @NonNull
  public final TextView testTitleSide;

  /**
   * Typed as the app's CustomTitleBar. If the layout puts another view type under title_bar, the
   * assignment in bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CustomTitleBar titleBar;

  private ActivityInDepthTestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout continueButton, @NonNull TextView continueButtonText,
      @NonNull ImageView heaphoneImage, @NonNull ImageButton hearOnceButton,
      @NonNull ImageButton hearThreeTimesButton, @NonNull ImageButton hearTwiceButton,
      @NonNull ImageButton notHearButton, @NonNull ImageButton repeatButton,
      @NonNull LinearLayout testRound1, @NonNull LinearLayout testRound2,
      @NonNull LinearLayout testRound3, @NonNull LinearLayout testRound4,
      @NonNull LinearLayout testRound5, @NonNull LinearLayout testRound6,
      @NonNull LinearLayout testRound7, @NonNull TextView testTitleDb,
      @NonNull TextView testTitleFrequency, @NonNull TextView testTitleSide,
      @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueButtonText = continueButtonText;
    this.heaphoneImage = heaphoneImage;
    this.hearOnceButton = hearOnceButton;
    this.hearThreeTimesButton = hearThreeTimesButton;
    this.hearTwiceButton = hearTwiceButton;
    this.notHearButton = notHearButton;
    this.repeatButton = repeatButton;
    this.testRound1 = testRound1;
    this.testRound2 = testRound2;
    this.testRound3 = testRound3;
    this.testRound4 = testRound4;
    this.testRound5 = testRound5;
    this.testRound6 = testRound6;
    this.testRound7 = testRound7;
    this.testTitleDb = testTitleDb;
    this.testTitleFrequency = testTitleFrequency;
    this.testTitleSide = testTitleSide;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInDepthTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInDepthTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the returned view is
    // the layout's root, which bind requires.
    View root = inflater.inflate(R.layout.activity_in_depth_test, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInDepthTestBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step sets id before its lookup, so a failed lookup breaks out with id
    // naming the missing view. The return inside the block runs only when all nineteen lookups
    // succeed.
    missingId: {
      id = R.id.continue_button;
      RelativeLayout continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_button_text;
      TextView continueButtonText = rootView.findViewById(id);
      if (continueButtonText == null) {
        break missingId;
      }

      id = R.id.heaphone_image;
      ImageView heaphoneImage = rootView.findViewById(id);
      if (heaphoneImage == null) {
        break missingId;
      }

      id = R.id.hear_once_button;
      ImageButton hearOnceButton = rootView.findViewById(id);
      if (hearOnceButton == null) {
        break missingId;
      }

      id = R.id.hear_three_times_button;
      ImageButton hearThreeTimesButton = rootView.findViewById(id);
      if (hearThreeTimesButton == null) {
        break missingId;
      }

      id = R.id.hear_twice_button;
      ImageButton hearTwiceButton = rootView.findViewById(id);
      if (hearTwiceButton == null) {
        break missingId;
      }

      id = R.id.not_hear_button;
      ImageButton notHearButton = rootView.findViewById(id);
      if (notHearButton == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      ImageButton repeatButton = rootView.findViewById(id);
      if (repeatButton == null) {
        break missingId;
      }

      // The round rows are fetched in ascending order; if test_round3 and test_round5 are both
      // absent, the error names test_round3, because the block exits at the first null.
      id = R.id.test_round1;
      LinearLayout testRound1 = rootView.findViewById(id);
      if (testRound1 == null) {
        break missingId;
      }

      id = R.id.test_round2;
      LinearLayout testRound2 = rootView.findViewById(id);
      if (testRound2 == null) {
        break missingId;
      }

      id = R.id.test_round3;
      LinearLayout testRound3 = rootView.findViewById(id);
      if (testRound3 == null) {
        break missingId;
      }

      id = R.id.test_round4;
      LinearLayout testRound4 = rootView.findViewById(id);
      if (testRound4 == null) {
        break missingId;
      }

      id = R.id.test_round5;
      LinearLayout testRound5 = rootView.findViewById(id);
      if (testRound5 == null) {
        break missingId;
      }

      id = R.id.test_round6;
      LinearLayout testRound6 = rootView.findViewById(id);
      if (testRound6 == null) {
        break missingId;
      }

      id = R.id.test_round7;
      LinearLayout testRound7 = rootView.findViewById(id);
      if (testRound7 == null) {
        break missingId;
      }

      id = R.id.test_title_db;
      TextView testTitleDb = rootView.findViewById(id);
      if (testTitleDb == null) {
        break missingId;
      }

      id = R.id.test_title_frequency;
      TextView testTitleFrequency = rootView.findViewById(id);
      if (testTitleFrequency == null) {
        break missingId;
      }

      id = R.id.test_title_side;
      TextView testTitleSide = rootView.findViewById(id);
      if (testTitleSide == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new ActivityInDepthTestBinding((RelativeLayout) rootView, continueButton,
          continueButtonText, heaphoneImage, hearOnceButton, hearThreeTimesButton, hearTwiceButton,
          notHearButton, repeatButton, testRound1, testRound2, testRound3, testRound4, testRound5,
          testRound6, testRound7, testTitleDb, testTitleFrequency, testTitleSide, titleBar);
    }
    // getResourceName returns the full package:type/name form, so a missing title bar gives a
    // message ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
