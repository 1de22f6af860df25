/*
 * Gives typed access to a line chart and two TextViews in the
 * cspro_widget_study_report_study_length_bottom_layout layout. Both inflate overloads end in bind,
 * which looks up the three IDs in order, throws naming the first that is missing, and casts the
 * root to ConstraintLayout.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProLineChart;
import com.lorlanex.android.studycenter.R;

public final class StudyLengthBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CSProLineChart, so bind requires the view with ID chart to be of that class or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final CSProLineChart chart;

  @NonNull
  public final TextView tvChooseStudyLength;

  @NonNull
  public final TextView tvChooseWeekOrMonth;

  /**
   * Called only from bind; the two TextView parameters share a type, so swapping them would
   * compile but exchange the views.
   */
  private StudyLengthBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CSProLineChart chart, @NonNull TextView tvChooseStudyLength,
      @NonNull TextView tvChooseWeekOrMonth) {
    this.rootView = rootView;
    this.chart = chart;
    this.tvChooseStudyLength = tvChooseStudyLength;
    this.tvChooseWeekOrMonth = tvChooseWeekOrMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyLengthBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyLengthBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only supplies layout parameters, and a
    // null parent with attachToParent true makes the following addView throw NullPointerException.
    View root = inflater.inflate(R.layout.cspro_widget_study_report_study_length_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyLengthBottomBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of its view, which is reported if the view is absent.
    String missingId;
    missingId: {
      missingId = "chart";
      CSProLineChart chart = rootView.findViewById(R.id.chart);
      if (chart == null) {
        break missingId;
      }

      missingId = "tvChooseStudyLength";
      TextView tvChooseStudyLength = rootView.findViewById(R.id.tv_choose_study_length);
      if (tvChooseStudyLength == null) {
        break missingId;
      }

      missingId = "tvChooseWeekOrMonth";
      TextView tvChooseWeekOrMonth = rootView.findViewById(R.id.tv_choose_week_or_month);
      if (tvChooseWeekOrMonth == null) {
        break missingId;
      }

      return new StudyLengthBottomBinding((ConstraintLayout) rootView, chart, tvChooseStudyLength,
          tvChooseWeekOrMonth);
    }
    // For example, with tv_choose_study_length absent the message ends in tvChooseStudyLength and
    // tv_choose_week_or_month is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
