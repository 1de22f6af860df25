/*
 * Binds the cspro_layout_report_toolbar layout, whose ConstraintLayout root holds three TextViews,
 * so callers get typed references instead of repeated lookups. Both inflate overloads end in bind,
 * which finds the three views by id and returns the binding or throws.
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

import com.lorlanex.android.studycenter.R;

public final class ReportToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPlayVideo;

  @NonNull
  public final TextView tvRedo;

  @NonNull
  public final TextView tvShowAnalyze;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ReportToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPlayVideo,
      @NonNull TextView tvRedo, @NonNull TextView tvShowAnalyze) {
    this.rootView = rootView;
    this.tvPlayVideo = tvPlayVideo;
    this.tvRedo = tvRedo;
    this.tvShowAnalyze = tvShowAnalyze;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by LayoutInflater so that bind receives the inflated
    // root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.cspro_layout_report_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_play_video, tv_redo, then tv_show_analyze. If tv_redo is missing, tv_show_analyze is
   * never looked up and the exception names tvRedo.
   */
  @NonNull
  public static ReportToolbarBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tvPlayVideo";
      TextView tvPlayVideo = rootView.findViewById(R.id.tv_play_video);
      if (tvPlayVideo == null) {
        break missingId;
      }

      missingId = "tvRedo";
      TextView tvRedo = rootView.findViewById(R.id.tv_redo);
      if (tvRedo == null) {
        break missingId;
      }

      missingId = "tvShowAnalyze";
      TextView tvShowAnalyze = rootView.findViewById(R.id.tv_show_analyze);
      if (tvShowAnalyze == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ReportToolbarBinding((ConstraintLayout) rootView, tvPlayVideo, tvRedo,
          tvShowAnalyze);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
