/*
 * Binds a course description block made of seven pairs of TextViews, one for each of class
 * location, course form, estimated lesson count, estimated update cycle, single subject hours,
 * study target and teacher, plus a top line view. inflate creates the layout and delegates to
 * bind. bind fetches all fifteen children by ID in a fixed order and stops at the first null. The
 * resulting binding wraps a CanvasClipConst root and exposes every child as a public final field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.studycenter.R;

public final class NodeProviderCourseDescClassLocBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  /**
   * Each attribute has two TextView fields: the plain one is bound to the sc_tv_ ID and the one
   * ending in Text to the same ID with a _txt suffix, for example classLocation to
   * sc_tv_class_location and classLocationText to sc_tv_class_location_txt.
   */
  @NonNull
  public final TextView classLocation;

  @NonNull
  public final TextView classLocationText;

  @NonNull
  public final TextView courseForm;

  @NonNull
  public final TextView courseFormText;

  @NonNull
  public final TextView estimateLessonNum;

  @NonNull
  public final TextView estimateLessonNumText;

  @NonNull
  public final TextView estimateUpdateCycle;

  @NonNull
  public final TextView estimateUpdateCycleText;

  @NonNull
  public final TextView singleSubjectHours;

  @NonNull
  public final TextView singleSubjectHoursText;

  @NonNull
  public final TextView studyTarget;

  @NonNull
  public final TextView studyTargetText;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final TextView teacherText;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View topLine;

  /**
   * Parameters follow the lookup order in bind; since fourteen of them are TextViews, swapping two
   * arguments would still compile and silently cross-wire the fields.
   */
  private NodeProviderCourseDescClassLocBinding(@NonNull CanvasClipConst rootView,
      @NonNull TextView classLocation, @NonNull TextView classLocationText,
      @NonNull TextView courseForm, @NonNull TextView courseFormText,
      @NonNull TextView estimateLessonNum, @NonNull TextView estimateLessonNumText,
      @NonNull TextView estimateUpdateCycle, @NonNull TextView estimateUpdateCycleText,
      @NonNull TextView singleSubjectHours, @NonNull TextView singleSubjectHoursText,
      @NonNull TextView studyTarget, @NonNull TextView studyTargetText, @NonNull TextView teacher,
      @NonNull TextView teacherText, @NonNull View topLine) {
    this.rootView = rootView;
    this.classLocation = classLocation;
    this.classLocationText = classLocationText;
    this.courseForm = courseForm;
    this.courseFormText = courseFormText;
    this.estimateLessonNum = estimateLessonNum;
    this.estimateLessonNumText = estimateLessonNumText;
    this.estimateUpdateCycle = estimateUpdateCycle;
    this.estimateUpdateCycleText = estimateUpdateCycleText;
    this.singleSubjectHours = singleSubjectHours;
    this.singleSubjectHoursText = singleSubjectHoursText;
    this.studyTarget = studyTarget;
    this.studyTargetText = studyTargetText;
    this.teacher = teacher;
    this.teacherText = teacherText;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeProviderCourseDescClassLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeProviderCourseDescClassLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned root the inflated view; a given parent only
    // provides layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.study_center_node_provider_course_desc_class_loc, parent, false);
    // With attachToParent true the parent must be non-null despite @Nullable, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeProviderCourseDescClassLocBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // The names stored in missingId follow the resource IDs in camel case, not the field names: a
    // missing classLocation is reported as scTvClassLocation and a missing topLine as
    // scViewTopLine.
    missingId: {
      missingId = "scTvClassLocation";
      TextView classLocation = rootView.findViewById(R.id.sc_tv_class_location);
      if (classLocation == null) {
        break missingId;
      }

      missingId = "scTvClassLocationTxt";
      TextView classLocationText = rootView.findViewById(R.id.sc_tv_class_location_txt);
      if (classLocationText == null) {
        break missingId;
      }

      missingId = "scTvCourseForm";
      TextView courseForm = rootView.findViewById(R.id.sc_tv_course_form);
      if (courseForm == null) {
        break missingId;
      }

      missingId = "scTvCourseFormTxt";
      TextView courseFormText = rootView.findViewById(R.id.sc_tv_course_form_txt);
      if (courseFormText == null) {
        break missingId;
      }

      missingId = "scTvEstimateLessonNum";
      TextView estimateLessonNum = rootView.findViewById(R.id.sc_tv_estimate_lesson_num);
      if (estimateLessonNum == null) {
        break missingId;
      }

      missingId = "scTvEstimateLessonNumTxt";
      TextView estimateLessonNumText = rootView.findViewById(R.id.sc_tv_estimate_lesson_num_txt);
      if (estimateLessonNumText == null) {
        break missingId;
      }

      missingId = "scTvEstimateUpdateCycle";
      TextView estimateUpdateCycle = rootView.findViewById(R.id.sc_tv_estimate_update_cycle);
      if (estimateUpdateCycle == null) {
        break missingId;
      }

      missingId = "scTvEstimateUpdateCycleTxt";
      TextView estimateUpdateCycleText = rootView.findViewById(R.id.sc_tv_estimate_update_cycle_txt);
      if (estimateUpdateCycleText == null) {
        break missingId;
      }

      missingId = "scTvSingleSubjectHours";
      TextView singleSubjectHours = rootView.findViewById(R.id.sc_tv_single_subject_hours);
      if (singleSubjectHours == null) {
        break missingId;
      }

      missingId = "scTvSingleSubjectHoursTxt";
      TextView singleSubjectHoursText = rootView.findViewById(R.id.sc_tv_single_subject_hours_txt);
      if (singleSubjectHoursText == null) {
        break missingId;
      }

      missingId = "scTvStudyTarget";
      TextView studyTarget = rootView.findViewById(R.id.sc_tv_study_target);
      if (studyTarget == null) {
        break missingId;
      }

      missingId = "scTvStudyTargetTxt";
      TextView studyTargetText = rootView.findViewById(R.id.sc_tv_study_target_txt);
      if (studyTargetText == null) {
        break missingId;
      }

      missingId = "scTvTeacher";
      TextView teacher = rootView.findViewById(R.id.sc_tv_teacher);
      if (teacher == null) {
        break missingId;
      }

      missingId = "scTvTeacherTxt";
      TextView teacherText = rootView.findViewById(R.id.sc_tv_teacher_txt);
      if (teacherText == null) {
        break missingId;
      }

      missingId = "scViewTopLine";
      // Found as a plain View, so any widget class with this ID passes, unlike the TextView
      // lookups, where assigning a view of another class throws ClassCastException.
      View topLine = rootView.findViewById(R.id.sc_view_top_line);
      if (topLine == null) {
        break missingId;
      }

      // The root cast to CanvasClipConst happens only after all fifteen lookups succeed, so a
      // wrong root type surfaces as ClassCastException rather than a missing-view message.
      return new NodeProviderCourseDescClassLocBinding((CanvasClipConst) rootView, classLocation,
          classLocationText, courseForm, courseFormText, estimateLessonNum, estimateLessonNumText,
          estimateUpdateCycle, estimateUpdateCycleText, singleSubjectHours, singleSubjectHoursText,
          studyTarget, studyTargetText, teacher, teacherText, topLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
