/*
 * Binds the stage details card: a CanvasClipConst root and five TextViews for place, lesson count,
 * total hours and the basic and special courses the stage includes. inflate builds the card from
 * its layout and passes the root to bind, which callers may also use on an existing view. bind
 * looks the five views up in field order and throws a NullPointerException on the first missing
 * one. After a successful bind, all fields are set and none is null.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.studycenter.R;

/**
 * Views of a stage's details in the course description: place, lessons, total hours and the classes it includes.
 */
public final class StudyCenterNodeProviderCourseDescStageLocBinding implements ViewBinding {
  /**
   * Outer view of the card. getRoot returns it, and bind casts the given root to this type, so any
   * other root type fails there.
   */
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final TextView scTvClassLocation;

  @NonNull
  public final TextView scTvEstimateLessonNum;

  @NonNull
  public final TextView scTvEstimateTotalClassHours;

  @NonNull
  public final TextView scTvIncludeClassesBasicCourse;

  @NonNull
  public final TextView scTvIncludeClassesSpecialCourse;

  private StudyCenterNodeProviderCourseDescStageLocBinding(@NonNull CanvasClipConst rootView, @NonNull TextView scTvClassLocation, @NonNull TextView scTvEstimateLessonNum, @NonNull TextView scTvEstimateTotalClassHours, @NonNull TextView scTvIncludeClassesBasicCourse, @NonNull TextView scTvIncludeClassesSpecialCourse) {
    this.rootView = rootView;
    this.scTvClassLocation = scTvClassLocation;
    this.scTvEstimateLessonNum = scTvEstimateLessonNum;
    this.scTvEstimateTotalClassHours = scTvEstimateTotalClassHours;
    this.scTvIncludeClassesBasicCourse = scTvIncludeClassesBasicCourse;
    this.scTvIncludeClassesSpecialCourse = scTvIncludeClassesSpecialCourse;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescStageLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescStageLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind always receives the layout's own root,
    // not the parent. addView then attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.study_center_node_provider_course_desc_stage_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescStageLocBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the throw after the block names the first absent view. For
    // example, with only sc_tv_include_classes_special_course missing, four lookups succeed and
    // the message names that one.
    missingId: {
      id = R.id.sc_tv_class_location;
      TextView scTvClassLocation = rootView.findViewById(id);
      if (scTvClassLocation == null) {
        break missingId;
      }

      id = R.id.sc_tv_estimate_lesson_num;
      TextView scTvEstimateLessonNum = rootView.findViewById(id);
      if (scTvEstimateLessonNum == null) {
        break missingId;
      }

      id = R.id.sc_tv_estimate_total_class_hours;
      TextView scTvEstimateTotalClassHours = rootView.findViewById(id);
      if (scTvEstimateTotalClassHours == null) {
        break missingId;
      }

      id = R.id.sc_tv_include_classes_basic_course;
      TextView scTvIncludeClassesBasicCourse = rootView.findViewById(id);
      if (scTvIncludeClassesBasicCourse == null) {
        break missingId;
      }

      id = R.id.sc_tv_include_classes_special_course;
      TextView scTvIncludeClassesSpecialCourse = rootView.findViewById(id);
      if (scTvIncludeClassesSpecialCourse == null) {
        break missingId;
      }

      return new StudyCenterNodeProviderCourseDescStageLocBinding((CanvasClipConst) rootView, scTvClassLocation, scTvEstimateLessonNum, scTvEstimateTotalClassHours, scTvIncludeClassesBasicCourse, scTvIncludeClassesSpecialCourse);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
