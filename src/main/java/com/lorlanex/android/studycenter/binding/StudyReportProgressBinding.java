/*
 * Binds a study report progress row. inflate creates the LinearLayout tree and bind collects a
 * RoundProgressBar, a progress value text, and texts for the completed count, name and updated
 * count. Each lookup stores the name of the view it seeks, and the first null result aborts with a
 * NullPointerException naming it. A returned binding holds all five children with its root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.studycenter.R;

public final class StudyReportProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final TextView tvCompleteCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdateCount;

  private StudyReportProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RoundProgressBar progressBar, @NonNull TextView progressValue,
      @NonNull TextView tvCompleteCount, @NonNull TextView tvName, @NonNull TextView tvUpdateCount) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressValue = progressValue;
    this.tvCompleteCount = tvCompleteCount;
    this.tvName = tvName;
    this.tvUpdateCount = tvUpdateCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyReportProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the row is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyReportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root itself; attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_study_report_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyReportProgressBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "progressBar";
      // RoundProgressBar comes from another package; findViewById returns it typed only because
      // the local variable's type fixes the generic result.
      RoundProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "progressValue";
      TextView progressValue = rootView.findViewById(R.id.progress_value);
      if (progressValue == null) {
        break missingId;
      }

      missingId = "tvCompleteCount";
      TextView tvCompleteCount = rootView.findViewById(R.id.tv_complete_count);
      if (tvCompleteCount == null) {
        break missingId;
      }

      // tv_name is looked up inside this row only, so the same id used in other layouts does not
      // conflict.
      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvUpdateCount";
      TextView tvUpdateCount = rootView.findViewById(R.id.tv_update_count);
      if (tvUpdateCount == null) {
        break missingId;
      }

      // Arguments follow the field order: progress bar, value, complete count, name, update count.
      return new StudyReportProgressBinding((LinearLayout) rootView, progressBar, progressValue,
          tvCompleteCount, tvName, tvUpdateCount);
    }
    // Only the first missing view is named, e.g. progressValue when both the value and name texts
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
