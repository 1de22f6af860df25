/*
 * Binds the class details card: a CanvasClipConst root holding seven TextViews for place, form,
 * target, teacher, lesson count, per-subject hours and update cycle. inflate builds the card from
 * its layout and hands the root to bind, which may also be called directly on an inflated view.
 * bind finds the seven views in the order of the fields and throws on the first missing one. A
 * layout change that drops or renames any of these ids therefore fails at bind time rather than
 * later at a setText.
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
 * Views of a product's class details in the course description: place, form, target, teacher, lessons, hours and update cycle.
 */
public final class StudyCenterNodeProviderCourseDescClassLocBinding implements ViewBinding {
  /**
   * The card's outer view, returned by getRoot. bind casts the given root to CanvasClipConst, so
   * the layout's top element must be one.
   */
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final TextView scTvClassLocation;

  @NonNull
  public final TextView scTvCourseForm;

  @NonNull
  public final TextView scTvStudyTarget;

  @NonNull
  public final TextView scTvTeacher;

  @NonNull
  public final TextView scTvEstimateLessonNum;

  @NonNull
  public final TextView scTvSingleSubjectHours;

  @NonNull
  public final TextView scTvEstimateUpdateCycle;

  private StudyCenterNodeProviderCourseDescClassLocBinding(@NonNull CanvasClipConst rootView, @NonNull TextView scTvClassLocation, @NonNull TextView scTvCourseForm, @NonNull TextView scTvStudyTarget, @NonNull TextView scTvTeacher, @NonNull TextView scTvEstimateLessonNum, @NonNull TextView scTvSingleSubjectHours, @NonNull TextView scTvEstimateUpdateCycle) {
    this.rootView = rootView;
    this.scTvClassLocation = scTvClassLocation;
    this.scTvCourseForm = scTvCourseForm;
    this.scTvStudyTarget = scTvStudyTarget;
    this.scTvTeacher = scTvTeacher;
    this.scTvEstimateLessonNum = scTvEstimateLessonNum;
    this.scTvSingleSubjectHours = scTvSingleSubjectHours;
    this.scTvEstimateUpdateCycle = scTvEstimateUpdateCycle;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescClassLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescClassLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout parameters while
    // letting the flag decide attachment. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.study_center_node_provider_course_desc_class_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescClassLocBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and read only after a break, where it names the view
    // that was null. For example, a layout without sc_tv_teacher fails with that name after the
    // first three lookups succeed.
    missingId: {
      id = R.id.sc_tv_class_location;
      TextView scTvClassLocation = rootView.findViewById(id);
      if (scTvClassLocation == null) {
        break missingId;
      }

      id = R.id.sc_tv_course_form;
      TextView scTvCourseForm = rootView.findViewById(id);
      if (scTvCourseForm == null) {
        break missingId;
      }

      id = R.id.sc_tv_study_target;
      TextView scTvStudyTarget = rootView.findViewById(id);
      if (scTvStudyTarget == null) {
        break missingId;
      }

      id = R.id.sc_tv_teacher;
      TextView scTvTeacher = rootView.findViewById(id);
      if (scTvTeacher == null) {
        break missingId;
      }

      id = R.id.sc_tv_estimate_lesson_num;
      TextView scTvEstimateLessonNum = rootView.findViewById(id);
      if (scTvEstimateLessonNum == null) {
        break missingId;
      }

      id = R.id.sc_tv_single_subject_hours;
      TextView scTvSingleSubjectHours = rootView.findViewById(id);
      if (scTvSingleSubjectHours == null) {
        break missingId;
      }

      id = R.id.sc_tv_estimate_update_cycle;
      TextView scTvEstimateUpdateCycle = rootView.findViewById(id);
      if (scTvEstimateUpdateCycle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, so every public field is non-null as
      // its annotation states.
      return new StudyCenterNodeProviderCourseDescClassLocBinding((CanvasClipConst) rootView, scTvClassLocation, scTvCourseForm, scTvStudyTarget, scTvTeacher, scTvEstimateLessonNum, scTvSingleSubjectHours, scTvEstimateUpdateCycle);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
