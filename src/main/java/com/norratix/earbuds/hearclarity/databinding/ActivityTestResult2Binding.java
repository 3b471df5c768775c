/*
 * Binds the second test result screen layout, holding typed references to eight views under a
 * LinearLayout root. These are a back image, a charting-library CombinedChart, two graph layouts,
 * a title, two AppCompatButtons and the custom title bar. inflate creates the tree and calls bind.
 * bind looks up the eight views by id in a fixed order and either returns a binding through the
 * private constructor or throws. So an existing instance has all eight references set.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.github.mikephil.charting.charts.CombinedChart;

public final class ActivityTestResult2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * CombinedChart, from the MPAndroidChart library, draws several data types such as lines and
   * bars on one set of axes. The field type must match the view declared in the layout, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CombinedChart combinedChart;

  /**
   * graphContainer and graphDescription are both LinearLayouts; bind fetches the container first,
   * so if both are missing the error names graph_container.
   */
  @NonNull
  public final LinearLayout graphContainer;

  @NonNull
  public final LinearLayout graphDescription;

  @NonNull
  public final TextView hearingTestTitle;

  /**
   * resetTest and useListenResult are the two AppCompatButtons; bind looks up reset_test before
   * title_bar and use_listen_result, which decides which id an error reports when several are
   * absent.
   */
  @NonNull
  public final AppCompatButton resetTest;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final AppCompatButton useListenResult;

  private ActivityTestResult2Binding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull CombinedChart combinedChart, @NonNull LinearLayout graphContainer,
      @NonNull LinearLayout graphDescription, @NonNull TextView hearingTestTitle,
      @NonNull AppCompatButton resetTest, @NonNull CustomTitleBar titleBar,
      @NonNull AppCompatButton useListenResult) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.combinedChart = combinedChart;
    this.graphContainer = graphContainer;
    this.graphDescription = graphDescription;
    this.hearingTestTitle = hearingTestTitle;
    this.resetTest = resetTest;
    this.titleBar = titleBar;
    this.useListenResult = useListenResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestResult2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root, which bind expects to be
    // a LinearLayout.
    View root = inflater.inflate(R.layout.activity_test_result2, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestResult2Binding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so breaking out leaves id on the first view that was
    // not found.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.combined_chart;
      CombinedChart combinedChart = rootView.findViewById(id);
      if (combinedChart == null) {
        break missingId;
      }

      id = R.id.graph_container;
      LinearLayout graphContainer = rootView.findViewById(id);
      if (graphContainer == null) {
        break missingId;
      }

      id = R.id.graph_description;
      LinearLayout graphDescription = rootView.findViewById(id);
      if (graphDescription == null) {
        break missingId;
      }

      // hearing_test_title is the same id constant the test list binding uses; the search is
      // limited to this root, so this layout's own TextView is found.
      id = R.id.hearing_test_title;
      TextView hearingTestTitle = rootView.findViewById(id);
      if (hearingTestTitle == null) {
        break missingId;
      }

      id = R.id.reset_test;
      AppCompatButton resetTest = rootView.findViewById(id);
      if (resetTest == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.use_listen_result;
      AppCompatButton useListenResult = rootView.findViewById(id);
      if (useListenResult == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException after all
      // eight lookups succeed.
      return new ActivityTestResult2Binding((LinearLayout) rootView, backBtn, combinedChart,
          graphContainer, graphDescription, hearingTestTitle, resetTest, titleBar,
          useListenResult);
    }
    // The numeric id is turned into its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
