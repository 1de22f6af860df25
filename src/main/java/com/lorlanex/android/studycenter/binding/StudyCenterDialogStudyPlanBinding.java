/*
 * Gives typed, non-null handles to fifteen child views under a CanvasClipConst root: a close icon,
 * thirteen text views and one CanvasView. Both inflate overloads load the layout and hand its root
 * to bind, which looks the children up one by one in a fixed order and throws on the first absent
 * one. Only after all fifteen succeed does bind call the private constructor, so every returned
 * instance has every field set, and the final fields keep those same views for its lifetime.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasView;
import com.lorlanex.android.studycenter.R;

public final class StudyCenterDialogStudyPlanBinding implements ViewBinding {
  /**
   * Typed as the custom CanvasClipConst, so getRoot gives callers that type without a cast; bind
   * enforces it by casting the view it receives.
   */
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView estimateLessonNumView;

  @NonNull
  public final TextView estimateLessonNumTxtView;

  @NonNull
  public final TextView estimateTotalClassHoursView;

  @NonNull
  public final TextView estimateTotalClassHoursTxtView;

  @NonNull
  public final TextView includeCategoryView;

  @NonNull
  public final TextView includeCategoryTxtView;

  @NonNull
  public final TextView includeBasicCourseView;

  @NonNull
  public final TextView includeSpecialCourseView;

  @NonNull
  public final TextView includeClassesTxtView;

  @NonNull
  public final TextView includeStageView;

  @NonNull
  public final TextView includeStageTxtView;

  @NonNull
  public final TextView studyPlanDescView;

  @NonNull
  public final TextView studyPlanNameView;

  @NonNull
  public final CanvasView verLineView;

  /**
   * Sixteen parameters, thirteen of them TextView, bound by position; the call in bind must list
   * them in exactly this order.
   */
  private StudyCenterDialogStudyPlanBinding(@NonNull CanvasClipConst rootView,
      @NonNull ImageView closeView, @NonNull TextView estimateLessonNumView,
      @NonNull TextView estimateLessonNumTxtView, @NonNull TextView estimateTotalClassHoursView,
      @NonNull TextView estimateTotalClassHoursTxtView, @NonNull TextView includeCategoryView,
      @NonNull TextView includeCategoryTxtView, @NonNull TextView includeBasicCourseView,
      @NonNull TextView includeSpecialCourseView, @NonNull TextView includeClassesTxtView,
      @NonNull TextView includeStageView, @NonNull TextView includeStageTxtView,
      @NonNull TextView studyPlanDescView, @NonNull TextView studyPlanNameView,
      @NonNull CanvasView verLineView) {
    // Assigned only here and nowhere else, so these references stay fixed once construction ends.
    this.rootView = rootView;
    this.closeView = closeView;
    this.estimateLessonNumView = estimateLessonNumView;
    this.estimateLessonNumTxtView = estimateLessonNumTxtView;
    this.estimateTotalClassHoursView = estimateTotalClassHoursView;
    this.estimateTotalClassHoursTxtView = estimateTotalClassHoursTxtView;
    this.includeCategoryView = includeCategoryView;
    this.includeCategoryTxtView = includeCategoryTxtView;
    this.includeBasicCourseView = includeBasicCourseView;
    this.includeSpecialCourseView = includeSpecialCourseView;
    this.includeClassesTxtView = includeClassesTxtView;
    this.includeStageView = includeStageView;
    this.includeStageTxtView = includeStageTxtView;
    this.studyPlanDescView = studyPlanDescView;
    this.studyPlanNameView = studyPlanNameView;
    this.verLineView = verLineView;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    // Returns the same root object bind received, narrowed to CanvasClipConst.
    return rootView;
  }

  @NonNull
  public static StudyCenterDialogStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterDialogStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps root as the layout's top view for bind; when
    // attachToParent is true, addView does the attaching and parent must not be null.
    View root = inflater.inflate(R.layout.study_center_dialog_study_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterDialogStudyPlanBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.sc_dialog_iv_close;
      missingId = "scDialogIvClose";
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      // Each step first overwrites id and missingId and then looks up, so on failure the two still
      // describe the view that was not found.
      id = R.id.sc_tv_estimate_lesson_num;
      missingId = "scTvEstimateLessonNum";
      TextView estimateLessonNumView = rootView.findViewById(id);
      if (estimateLessonNumView == null) {
        break missingId;
      }

      // Several ids have a _txt variant looked up under its own id, and both members of each pair
      // are required, so the absence of either one stops binding.
      id = R.id.sc_tv_estimate_lesson_num_txt;
      missingId = "scTvEstimateLessonNumTxt";
      TextView estimateLessonNumTxtView = rootView.findViewById(id);
      if (estimateLessonNumTxtView == null) {
        break missingId;
      }

      id = R.id.sc_tv_estimate_total_class_hours;
      missingId = "scTvEstimateTotalClassHours";
      TextView estimateTotalClassHoursView = rootView.findViewById(id);
      if (estimateTotalClassHoursView == null) {
        break missingId;
      }

      id = R.id.sc_tv_estimate_total_class_hours_txt;
      missingId = "scTvEstimateTotalClassHoursTxt";
      TextView estimateTotalClassHoursTxtView = rootView.findViewById(id);
      if (estimateTotalClassHoursTxtView == null) {
        break missingId;
      }

      id = R.id.sc_tv_include_category;
      missingId = "scTvIncludeCategory";
      TextView includeCategoryView = rootView.findViewById(id);
      if (includeCategoryView == null) {
        break missingId;
      }

      id = R.id.sc_tv_include_category_txt;
      missingId = "scTvIncludeCategoryTxt";
      TextView includeCategoryTxtView = rootView.findViewById(id);
      if (includeCategoryTxtView == null) {
        break missingId;
      }

      id = R.id.sc_tv_include_classes_basic_course;
      missingId = "scTvIncludeClassesBasicCourse";
      // This field's name differs from the recorded one, so a missing includeBasicCourseView is
      // reported as scTvIncludeClassesBasicCourse; the special-course view below follows the same
      // pattern.
      TextView includeBasicCourseView = rootView.findViewById(id);
      if (includeBasicCourseView == null) {
        break missingId;
      }

      id = R.id.sc_tv_include_classes_special_course;
      missingId = "scTvIncludeClassesSpecialCourse";
      TextView includeSpecialCourseView = rootView.findViewById(id);
      if (includeSpecialCourseView == null) {
        break missingId;
      }

      id = R.id.sc_tv_include_classes_txt;
      missingId = "scTvIncludeClassesTxt";
      TextView includeClassesTxtView = rootView.findViewById(id);
      if (includeClassesTxtView == null) {
        break missingId;
      }

      id = R.id.sc_tv_include_stage;
      missingId = "scTvIncludeStage";
      TextView includeStageView = rootView.findViewById(id);
      if (includeStageView == null) {
        break missingId;
      }

      id = R.id.sc_tv_include_stage_txt;
      missingId = "scTvIncludeStageTxt";
      TextView includeStageTxtView = rootView.findViewById(id);
      if (includeStageTxtView == null) {
        break missingId;
      }

      id = R.id.sc_tv_study_plan_desc;
      missingId = "scTvStudyPlanDesc";
      TextView studyPlanDescView = rootView.findViewById(id);
      if (studyPlanDescView == null) {
        break missingId;
      }

      id = R.id.sc_tv_study_plan_name;
      missingId = "scTvStudyPlanName";
      TextView studyPlanNameView = rootView.findViewById(id);
      if (studyPlanNameView == null) {
        break missingId;
      }

      id = R.id.sc_view_ver_line;
      missingId = "scViewVerLine";
      // The generic lookup casts to CanvasView at this assignment, so a view of another type under
      // this id throws ClassCastException instead of reaching the null check.
      CanvasView verLineView = rootView.findViewById(id);
      if (verLineView == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order; because most are TextView, swapping
      // two of them would compile yet bind each field to the wrong view.
      return new StudyCenterDialogStudyPlanBinding((CanvasClipConst) rootView, closeView,
          estimateLessonNumView, estimateLessonNumTxtView, estimateTotalClassHoursView,
          estimateTotalClassHoursTxtView, includeCategoryView, includeCategoryTxtView,
          includeBasicCourseView, includeSpecialCourseView, includeClassesTxtView, includeStageView,
          includeStageTxtView, studyPlanDescView, studyPlanNameView, verLineView);
    }
    // Reached only by a break; with every child present except the close icon, for instance, the
    // message ends in scDialogIvClose and no later lookup runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
