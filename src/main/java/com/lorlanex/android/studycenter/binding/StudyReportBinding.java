/*
 * Binds the activity_study_report layout: a LinearLayout root with a FrameLayout container and a
 * TitleBar. Each inflate call builds the tree and ends in bind, which resolves both children in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class StudyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only finds and stores the container. It puts nothing inside it.
   */
  @NonNull
  public final FrameLayout studyFrgLayout;

  @NonNull
  public final TitleBar titleBar;

  private StudyReportBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout studyFrgLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.studyFrgLayout = studyFrgLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent set to true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_study_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyReportBinding bind(@NonNull View rootView) {
    // If studyFrgLayout is missing, the break skips the titleBar lookup, so the message names
    // studyFrgLayout even when both views are absent.
    String missingId;
    missingId: {
      missingId = "studyFrgLayout";
      FrameLayout studyFrgLayout = rootView.findViewById(R.id.study_frg_layout);
      if (studyFrgLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new StudyReportBinding((LinearLayout) rootView, studyFrgLayout, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
