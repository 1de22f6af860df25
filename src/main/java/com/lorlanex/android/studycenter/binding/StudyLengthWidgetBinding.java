/*
 * Binds the chart and the empty-state views of cspro_widget_study_report_study_length_layout under
 * a RelativeLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * the chart, the empty layout and its message text by ID and builds the binding only when all
 * three exist; otherwise it throws a NullPointerException naming the first missing field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.lorlanex.android.studycenter.R;

public final class StudyLengthWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * MPAndroidChart's CombinedChart can draw several kinds of data set, such as bars and lines, in
   * one plot; here it is only looked up by ID.
   */
  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyLayoutMsg;

  private StudyLengthWidgetBinding(@NonNull RelativeLayout root, @NonNull CombinedChart chart,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyLayoutMsg) {
    this.root = root;
    this.chart = chart;
    this.emptyLayout = emptyLayout;
    this.emptyLayoutMsg = emptyLayoutMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StudyLengthWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyLengthWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; parent only sets the root's layout parameters, and addView
    // below attaches the root, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.cspro_widget_study_report_study_length_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyLengthWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // The checks run in the order chart, emptyLayout, emptyLayoutMsg. If the chart is missing, the
    // block breaks before the empty views are checked, and the message names chart.
    missingView: {
      missingId = "chart";
      CombinedChart chart = rootView.findViewById(R.id.chart);
      if (chart == null) {
        break missingView;
      }

      missingId = "emptyLayout";
      LinearLayout emptyLayout = rootView.findViewById(R.id.empty_layout);
      if (emptyLayout == null) {
        break missingView;
      }

      missingId = "emptyLayoutMsg";
      TextView emptyLayoutMsg = rootView.findViewById(R.id.empty_layout_msg);
      if (emptyLayoutMsg == null) {
        break missingView;
      }

      // The RelativeLayout cast throws ClassCastException for a root of any other class.
      return new StudyLengthWidgetBinding((RelativeLayout) rootView, chart, emptyLayout,
          emptyLayoutMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
