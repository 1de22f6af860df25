/*
 * Binds the stage page layout, a ConstraintLayout holding a status view and a RecyclerView, into
 * final fields. inflate builds the layout from its resource and hands it to bind, and bind can
 * also be called on an existing view. bind looks up the status view first and then the list, and
 * throws a NullPointerException naming the first child it cannot find. Passing a root that is not
 * a ConstraintLayout fails at the cast in bind.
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
 * Views of one stage's page in the course description: its status view and the node list.
 */
public final class StudyCenterFragmentCourseDescStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingDataStatusView scCourseDescStageStatusView;

  @NonNull
  public final RecyclerView scRvCourseDesc;

  private StudyCenterFragmentCourseDescStageBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingDataStatusView scCourseDescStageStatusView, @NonNull RecyclerView scRvCourseDesc) {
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
  public static StudyCenterFragmentCourseDescStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterFragmentCourseDescStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens through addView so that
    // the same bind path runs either way, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.study_center_fragment_course_desc_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterFragmentCourseDescStageBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block with break skips the constructor and reaches the throw, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.sc_course_desc_stage_status_view;
      LoadingDataStatusView scCourseDescStageStatusView = rootView.findViewById(id);
      if (scCourseDescStageStatusView == null) {
        break missingId;
      }

      id = R.id.sc_rv_course_desc;
      RecyclerView scRvCourseDesc = rootView.findViewById(id);
      if (scRvCourseDesc == null) {
        break missingId;
      }

      return new StudyCenterFragmentCourseDescStageBinding((ConstraintLayout) rootView, scCourseDescStageStatusView, scRvCourseDesc);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
