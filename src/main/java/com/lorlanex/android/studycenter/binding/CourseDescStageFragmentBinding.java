/*
 * Gives typed, non-null handles to the study_center_fragment_course_desc_stage layout: its
 * ConstraintLayout root, a LoadingDataStatusView and a RecyclerView. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by ID in a fixed order and throws
 * before any instance exists if a child is absent. After that the object only holds references and
 * does no further lookups.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

/**
 * 课程信息-阶段
 */
public final class CourseDescStageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingDataStatusView scCourseDescStageStatusView;

  @NonNull
  public final RecyclerView scRvCourseDesc;

  /**
   * Private, so every instance comes from bind, which has already null-checked both children.
   */
  private CourseDescStageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingDataStatusView scCourseDescStageStatusView,
      @NonNull RecyclerView scRvCourseDesc) {
    this.rootView = rootView;
    this.scCourseDescStageStatusView = scCourseDescStageStatusView;
    this.scRvCourseDesc = scRvCourseDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDescStageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDescStageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent still
    // supplies layout params. When attachToParent is true the root is added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.study_center_fragment_course_desc_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDescStageFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before each lookup, so a break leaves it naming the first absent
    // view. For example, a tree without sc_rv_course_desc throws with a message ending in
    // scRvCourseDesc.
    missingId: {
      missingId = "scCourseDescStageStatusView";
      LoadingDataStatusView scCourseDescStageStatusView =
          rootView.findViewById(R.id.sc_course_desc_stage_status_view);
      if (scCourseDescStageStatusView == null) {
        break missingId;
      }

      missingId = "scRvCourseDesc";
      RecyclerView scRvCourseDesc = rootView.findViewById(R.id.sc_rv_course_desc);
      if (scRvCourseDesc == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new CourseDescStageFragmentBinding((ConstraintLayout) rootView,
          scCourseDescStageStatusView, scRvCourseDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
