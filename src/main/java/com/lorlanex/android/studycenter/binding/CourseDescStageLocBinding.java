/*
 * Binds the study_center_node_provider_course_desc_stage_loc layout to typed fields so callers can
 * reach its views without repeated lookups. The fields are eleven TextViews and one line View, all
 * held under a CanvasClipConst root. Callers get an instance through inflate, which builds the
 * view tree and hands it to bind, or they call bind directly on a tree that is already inflated.
 * bind looks up all twelve children in a fixed order and fails on the first one it cannot find.
 * Only when every lookup succeeds does it build the holder.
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

public final class CourseDescStageLocBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts the root to
   * CanvasClipConst, so the layout's top element must be of that type.
   */
  @NonNull
  private final CanvasClipConst rootView;

  /**
   * Every public view field is final and set once in the constructor. bind passes only non-null
   * lookups, so callers can use these fields without null checks.
   */
  @NonNull
  public final TextView locationView;

  @NonNull
  public final TextView locationTxtView;

  @NonNull
  public final TextView estimateClassHourView;

  @NonNull
  public final TextView estimateClassHourTxtView;

  @NonNull
  public final TextView estimateLessonNumView;

  @NonNull
  public final TextView estimateLessonNumTxtView;

  @NonNull
  public final TextView estimateTotalClassHoursView;

  @NonNull
  public final TextView estimateTotalClassHoursTxtView;

  @NonNull
  public final TextView includeBasicCourseView;

  @NonNull
  public final TextView includeSpecialCourseView;

  @NonNull
  public final TextView includeClassesTxtView;

  /**
   * Typed as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View topLineView;

  /**
   * Private, so every instance comes from bind after all twelve lookups have succeeded.
   */
  private CourseDescStageLocBinding(@NonNull CanvasClipConst rootView,
      @NonNull TextView locationView, @NonNull TextView locationTxtView,
      @NonNull TextView estimateClassHourView, @NonNull TextView estimateClassHourTxtView,
      @NonNull TextView estimateLessonNumView, @NonNull TextView estimateLessonNumTxtView,
      @NonNull TextView estimateTotalClassHoursView,
      @NonNull TextView estimateTotalClassHoursTxtView, @NonNull TextView includeBasicCourseView,
      @NonNull TextView includeSpecialCourseView, @NonNull TextView includeClassesTxtView,
      @NonNull View topLineView) {
    this.rootView = rootView;
    this.locationView = locationView;
    this.locationTxtView = locationTxtView;
    this.estimateClassHourView = estimateClassHourView;
    this.estimateClassHourTxtView = estimateClassHourTxtView;
    this.estimateLessonNumView = estimateLessonNumView;
    this.estimateLessonNumTxtView = estimateLessonNumTxtView;
    this.estimateTotalClassHoursView = estimateTotalClassHoursView;
    this.estimateTotalClassHoursTxtView = estimateTotalClassHoursTxtView;
    this.includeBasicCourseView = includeBasicCourseView;
    this.includeSpecialCourseView = includeSpecialCourseView;
    this.includeClassesTxtView = includeClassesTxtView;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDescStageLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDescStageLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // the parent. The parent, when given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.study_center_node_provider_course_desc_stage_loc, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, not the parent, whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static CourseDescStageLocBinding bind(@NonNull View rootView) {
    // missingId is set to a view's name just before that view's lookup. When a lookup returns
    // null, breaking out of the labelled block keeps that name for the exception message.
    String missingId;
    missingId: {
      missingId = "scTvClassLocation";
      // findViewById searches the root and its descendants and returns null when no view carries
      // the id. The names put in missingId follow the layout ids, such as sc_tv_class_location,
      // not the field names.
      TextView locationView = rootView.findViewById(R.id.sc_tv_class_location);
      if (locationView == null) {
        break missingId;
      }

      missingId = "scTvClassLocationTxt";
      TextView locationTxtView = rootView.findViewById(R.id.sc_tv_class_location_txt);
      if (locationTxtView == null) {
        break missingId;
      }

      missingId = "scTvEstimateClassHour";
      TextView estimateClassHourView = rootView.findViewById(R.id.sc_tv_estimate_class_hour);
      if (estimateClassHourView == null) {
        break missingId;
      }

      missingId = "scTvEstimateClassHourTxt";
      TextView estimateClassHourTxtView =
          rootView.findViewById(R.id.sc_tv_estimate_class_hour_txt);
      if (estimateClassHourTxtView == null) {
        break missingId;
      }

      missingId = "scTvEstimateLessonNum";
      TextView estimateLessonNumView = rootView.findViewById(R.id.sc_tv_estimate_lesson_num);
      if (estimateLessonNumView == null) {
        break missingId;
      }

      missingId = "scTvEstimateLessonNumTxt";
      TextView estimateLessonNumTxtView =
          rootView.findViewById(R.id.sc_tv_estimate_lesson_num_txt);
      if (estimateLessonNumTxtView == null) {
        break missingId;
      }

      missingId = "scTvEstimateTotalClassHours";
      TextView estimateTotalClassHoursView =
          rootView.findViewById(R.id.sc_tv_estimate_total_class_hours);
      if (estimateTotalClassHoursView == null) {
        break missingId;
      }

      missingId = "scTvEstimateTotalClassHoursTxt";
      TextView estimateTotalClassHoursTxtView =
          rootView.findViewById(R.id.sc_tv_estimate_total_class_hours_txt);
      if (estimateTotalClassHoursTxtView == null) {
        break missingId;
      }

      missingId = "scTvIncludeClassesBasicCourse";
      TextView includeBasicCourseView =
          rootView.findViewById(R.id.sc_tv_include_classes_basic_course);
      if (includeBasicCourseView == null) {
        break missingId;
      }

      missingId = "scTvIncludeClassesSpecialCourse";
      TextView includeSpecialCourseView =
          rootView.findViewById(R.id.sc_tv_include_classes_special_course);
      if (includeSpecialCourseView == null) {
        break missingId;
      }

      missingId = "scTvIncludeClassesTxt";
      TextView includeClassesTxtView = rootView.findViewById(R.id.sc_tv_include_classes_txt);
      if (includeClassesTxtView == null) {
        break missingId;
      }

      missingId = "scViewTopLine";
      View topLineView = rootView.findViewById(R.id.sc_view_top_line);
      if (topLineView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a CanvasClipConst.
      return new CourseDescStageLocBinding((CanvasClipConst) rootView, locationView, locationTxtView,
          estimateClassHourView, estimateClassHourTxtView, estimateLessonNumView,
          estimateLessonNumTxtView, estimateTotalClassHoursView, estimateTotalClassHoursTxtView,
          includeBasicCourseView, includeSpecialCourseView, includeClassesTxtView, topLineView);
    }
    // Reached only through a break. For example, if sc_tv_estimate_lesson_num is absent, the first
    // four lookups succeed and missingId is "scTvEstimateLessonNum". The message then reads
    // "Missing required view with ID: scTvEstimateLessonNum", and the seven later views are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
