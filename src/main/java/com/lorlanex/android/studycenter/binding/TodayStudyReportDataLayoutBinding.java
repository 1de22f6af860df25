/*
 * Wraps the today study report data layout, exposing only its ConstraintLayout root and no child
 * view fields. inflate creates the view and bind wraps it, so any inner views must be found
 * through getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class TodayStudyReportDataLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TodayStudyReportDataLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayStudyReportDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayStudyReportDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cspro_include_today_study_report_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayStudyReportDataLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on rootView itself, which raises
    // NullPointerException with the message "rootView" for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is some other view type.
    return new TodayStudyReportDataLayoutBinding((ConstraintLayout) rootView);
  }
}
