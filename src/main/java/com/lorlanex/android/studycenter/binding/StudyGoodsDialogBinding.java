/*
 * Binds the study goods dialog layout, whose root is a CanvasClipConst, and exposes 27 child views
 * as final fields. Either inflate overload builds the layout from its resource and hands the root
 * to bind. bind looks up each child by ID in declaration order, from barrier_desc_bottom to
 * sc_view_ver_line, and stops at the first missing one with a NullPointerException naming that
 * field. The binding is built through the private constructor only when every lookup succeeds, so
 * callers never receive a partly filled instance.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasView;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding for layout {@code layout/study_center_dialog_study_goods.xml}
 */
public final class StudyGoodsDialogBinding implements ViewBinding {
  /**
   * Typed as CanvasClipConst so that getRoot returns that type directly; it is set from the cast
   * in bind.
   */
  @NonNull
  private final CanvasClipConst rootLayout;

  /**
   * Barrier is a ConstraintLayout helper that subclasses View, so findViewById locates it like any
   * other child.
   */
  @NonNull
  public final Barrier barrierDescBottom;

  @NonNull
  public final ImageView scDialogIvClose;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references, so a set of views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group scGroupProductDesc;

  @NonNull
  public final Group scGroupStageDesc;

  /**
   * Typed as LinearLayout, so callers can add or remove its children directly.
   */
  @NonNull
  public final LinearLayout scLlIncludeClasses;

  /**
   * Value and title views come in pairs, such as scTvDkks with scTvDkksTitle. Each member of a
   * pair is a separate required lookup, so removing either one from the layout makes bind fail.
   */
  @NonNull
  public final TextView scTvDkks;

  @NonNull
  public final TextView scTvDkksTitle;

  @NonNull
  public final TextView scTvDw;

  @NonNull
  public final TextView scTvDwTitle;

  @NonNull
  public final TextView scTvEstimateLessonNum;

  @NonNull
  public final TextView scTvEstimateLessonNumTxt;

  @NonNull
  public final TextView scTvEstimateTotalClassHours;

  @NonNull
  public final TextView scTvEstimateTotalClassHoursTxt;

  @NonNull
  public final TextView scTvIncludeClassesBasicCourse;

  @NonNull
  public final TextView scTvIncludeClassesSpecialCourse;

  @NonNull
  public final TextView scTvIncludeClassesTxt;

  @NonNull
  public final TextView scTvKcTitle;

  @NonNull
  public final TextView scTvKcxc;

  /**
   * Typed as plain View, unlike the TextViews around it, so only View members are available on it
   * without a cast.
   */
  @NonNull
  public final View scTvStudyLine;

  @NonNull
  public final TextView scTvStudyPlanName;

  @NonNull
  public final TextView scTvUpdate;

  @NonNull
  public final TextView scTvUpdateTitle;

  @NonNull
  public final TextView scTvXxmb;

  @NonNull
  public final TextView scTvXxmbTitle;

  @NonNull
  public final TextView scTvYgkj;

  @NonNull
  public final TextView scTvYgkjTitle;

  /**
   * CanvasView comes from the platform widgets package; the view with this ID must be assignable
   * to it, or the lookup in bind fails.
   */
  @NonNull
  public final CanvasView scViewVerLine;

  /**
   * Reached only from bind after all 27 lookups succeed. The argument order must match the
   * assignments here, and because many neighbouring parameters share the TextView type, swapping
   * two of them would still compile.
   */
  private StudyGoodsDialogBinding(@NonNull CanvasClipConst rootLayout,
      @NonNull Barrier barrierDescBottom, @NonNull ImageView scDialogIvClose,
      @NonNull Group scGroupProductDesc, @NonNull Group scGroupStageDesc,
      @NonNull LinearLayout scLlIncludeClasses, @NonNull TextView scTvDkks,
      @NonNull TextView scTvDkksTitle, @NonNull TextView scTvDw, @NonNull TextView scTvDwTitle,
      @NonNull TextView scTvEstimateLessonNum, @NonNull TextView scTvEstimateLessonNumTxt,
      @NonNull TextView scTvEstimateTotalClassHours,
      @NonNull TextView scTvEstimateTotalClassHoursTxt,
      @NonNull TextView scTvIncludeClassesBasicCourse,
      @NonNull TextView scTvIncludeClassesSpecialCourse, @NonNull TextView scTvIncludeClassesTxt,
      @NonNull TextView scTvKcTitle, @NonNull TextView scTvKcxc, @NonNull View scTvStudyLine,
      @NonNull TextView scTvStudyPlanName, @NonNull TextView scTvUpdate,
      @NonNull TextView scTvUpdateTitle, @NonNull TextView scTvXxmb,
      @NonNull TextView scTvXxmbTitle, @NonNull TextView scTvYgkj, @NonNull TextView scTvYgkjTitle,
      @NonNull CanvasView scViewVerLine) {
    this.rootLayout = rootLayout;
    this.barrierDescBottom = barrierDescBottom;
    this.scDialogIvClose = scDialogIvClose;
    this.scGroupProductDesc = scGroupProductDesc;
    this.scGroupStageDesc = scGroupStageDesc;
    this.scLlIncludeClasses = scLlIncludeClasses;
    this.scTvDkks = scTvDkks;
    this.scTvDkksTitle = scTvDkksTitle;
    this.scTvDw = scTvDw;
    this.scTvDwTitle = scTvDwTitle;
    this.scTvEstimateLessonNum = scTvEstimateLessonNum;
    this.scTvEstimateLessonNumTxt = scTvEstimateLessonNumTxt;
    this.scTvEstimateTotalClassHours = scTvEstimateTotalClassHours;
    this.scTvEstimateTotalClassHoursTxt = scTvEstimateTotalClassHoursTxt;
    this.scTvIncludeClassesBasicCourse = scTvIncludeClassesBasicCourse;
    this.scTvIncludeClassesSpecialCourse = scTvIncludeClassesSpecialCourse;
    this.scTvIncludeClassesTxt = scTvIncludeClassesTxt;
    this.scTvKcTitle = scTvKcTitle;
    this.scTvKcxc = scTvKcxc;
    this.scTvStudyLine = scTvStudyLine;
    this.scTvStudyPlanName = scTvStudyPlanName;
    this.scTvUpdate = scTvUpdate;
    this.scTvUpdateTitle = scTvUpdateTitle;
    this.scTvXxmb = scTvXxmb;
    this.scTvXxmbTitle = scTvXxmbTitle;
    this.scTvYgkj = scTvYgkj;
    this.scTvYgkjTitle = scTvYgkjTitle;
    this.scViewVerLine = scViewVerLine;
  }

  /**
   * Returns the same root instance on every call; nothing is inflated again.
   */
  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootLayout;
  }

  /**
   * Creates the dialog content detached and without parent layout params; the caller places
   * getRoot() wherever it is shown.
   */
  @NonNull
  public static StudyGoodsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to addView below, which runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.study_center_dialog_study_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches under this fresh root, so every ID is resolved against this layout's own tree.
    return bind(root);
  }

  @NonNull
  public static StudyGoodsDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step assigns id, looks the view up, and on null records the field name and breaks out
    // of this labelled block. Because the steps run in a fixed order, a layout missing both
    // sc_tv_dw and sc_tv_kcxc reports only scTvDw.
    missingId: {
      id = R.id.barrier_desc_bottom;
      // findViewById is generic, so its result is cast to the declared type on assignment; a view
      // with this ID of another type throws ClassCastException here rather than being reported as
      // missing.
      Barrier barrierDescBottom = rootView.findViewById(id);
      if (barrierDescBottom == null) {
        missingName = "barrierDescBottom";
        break missingId;
      }

      id = R.id.sc_dialog_iv_close;
      ImageView scDialogIvClose = rootView.findViewById(id);
      if (scDialogIvClose == null) {
        missingName = "scDialogIvClose";
        break missingId;
      }

      id = R.id.sc_group_product_desc;
      Group scGroupProductDesc = rootView.findViewById(id);
      if (scGroupProductDesc == null) {
        missingName = "scGroupProductDesc";
        break missingId;
      }

      id = R.id.sc_group_stage_desc;
      Group scGroupStageDesc = rootView.findViewById(id);
      if (scGroupStageDesc == null) {
        missingName = "scGroupStageDesc";
        break missingId;
      }

      id = R.id.sc_ll_include_classes;
      LinearLayout scLlIncludeClasses = rootView.findViewById(id);
      if (scLlIncludeClasses == null) {
        missingName = "scLlIncludeClasses";
        break missingId;
      }

      id = R.id.sc_tv_dkks;
      TextView scTvDkks = rootView.findViewById(id);
      if (scTvDkks == null) {
        missingName = "scTvDkks";
        break missingId;
      }

      id = R.id.sc_tv_dkks_title;
      TextView scTvDkksTitle = rootView.findViewById(id);
      if (scTvDkksTitle == null) {
        missingName = "scTvDkksTitle";
        break missingId;
      }

      id = R.id.sc_tv_dw;
      TextView scTvDw = rootView.findViewById(id);
      if (scTvDw == null) {
        missingName = "scTvDw";
        break missingId;
      }

      id = R.id.sc_tv_dw_title;
      TextView scTvDwTitle = rootView.findViewById(id);
      if (scTvDwTitle == null) {
        missingName = "scTvDwTitle";
        break missingId;
      }

      id = R.id.sc_tv_estimate_lesson_num;
      TextView scTvEstimateLessonNum = rootView.findViewById(id);
      if (scTvEstimateLessonNum == null) {
        missingName = "scTvEstimateLessonNum";
        break missingId;
      }

      id = R.id.sc_tv_estimate_lesson_num_txt;
      TextView scTvEstimateLessonNumTxt = rootView.findViewById(id);
      if (scTvEstimateLessonNumTxt == null) {
        missingName = "scTvEstimateLessonNumTxt";
        break missingId;
      }

      id = R.id.sc_tv_estimate_total_class_hours;
      TextView scTvEstimateTotalClassHours = rootView.findViewById(id);
      if (scTvEstimateTotalClassHours == null) {
        missingName = "scTvEstimateTotalClassHours";
        break missingId;
      }

      id = R.id.sc_tv_estimate_total_class_hours_txt;
      TextView scTvEstimateTotalClassHoursTxt = rootView.findViewById(id);
      if (scTvEstimateTotalClassHoursTxt == null) {
        missingName = "scTvEstimateTotalClassHoursTxt";
        break missingId;
      }

      id = R.id.sc_tv_include_classes_basic_course;
      TextView scTvIncludeClassesBasicCourse = rootView.findViewById(id);
      if (scTvIncludeClassesBasicCourse == null) {
        missingName = "scTvIncludeClassesBasicCourse";
        break missingId;
      }

      id = R.id.sc_tv_include_classes_special_course;
      TextView scTvIncludeClassesSpecialCourse = rootView.findViewById(id);
      if (scTvIncludeClassesSpecialCourse == null) {
        missingName = "scTvIncludeClassesSpecialCourse";
        break missingId;
      }

      id = R.id.sc_tv_include_classes_txt;
      TextView scTvIncludeClassesTxt = rootView.findViewById(id);
      if (scTvIncludeClassesTxt == null) {
        missingName = "scTvIncludeClassesTxt";
        break missingId;
      }

      id = R.id.sc_tv_kc_title;
      TextView scTvKcTitle = rootView.findViewById(id);
      if (scTvKcTitle == null) {
        missingName = "scTvKcTitle";
        break missingId;
      }

      id = R.id.sc_tv_kcxc;
      TextView scTvKcxc = rootView.findViewById(id);
      if (scTvKcxc == null) {
        missingName = "scTvKcxc";
        break missingId;
      }

      // Looked up as plain View, so a view of any type with this ID is accepted.
      id = R.id.sc_tv_study_line;
      View scTvStudyLine = rootView.findViewById(id);
      if (scTvStudyLine == null) {
        missingName = "scTvStudyLine";
        break missingId;
      }

      id = R.id.sc_tv_study_plan_name;
      TextView scTvStudyPlanName = rootView.findViewById(id);
      if (scTvStudyPlanName == null) {
        missingName = "scTvStudyPlanName";
        break missingId;
      }

      id = R.id.sc_tv_update;
      TextView scTvUpdate = rootView.findViewById(id);
      if (scTvUpdate == null) {
        missingName = "scTvUpdate";
        break missingId;
      }

      id = R.id.sc_tv_update_title;
      TextView scTvUpdateTitle = rootView.findViewById(id);
      if (scTvUpdateTitle == null) {
        missingName = "scTvUpdateTitle";
        break missingId;
      }

      id = R.id.sc_tv_xxmb;
      TextView scTvXxmb = rootView.findViewById(id);
      if (scTvXxmb == null) {
        missingName = "scTvXxmb";
        break missingId;
      }

      id = R.id.sc_tv_xxmb_title;
      TextView scTvXxmbTitle = rootView.findViewById(id);
      if (scTvXxmbTitle == null) {
        missingName = "scTvXxmbTitle";
        break missingId;
      }

      id = R.id.sc_tv_ygkj;
      TextView scTvYgkj = rootView.findViewById(id);
      if (scTvYgkj == null) {
        missingName = "scTvYgkj";
        break missingId;
      }

      id = R.id.sc_tv_ygkj_title;
      TextView scTvYgkjTitle = rootView.findViewById(id);
      if (scTvYgkjTitle == null) {
        missingName = "scTvYgkjTitle";
        break missingId;
      }

      id = R.id.sc_view_ver_line;
      // This is the last lookup; once it passes, all 27 locals are non-null and the construction
      // below cannot receive a null argument.
      CanvasView scViewVerLine = rootView.findViewById(id);
      if (scViewVerLine == null) {
        missingName = "scViewVerLine";
        break missingId;
      }

      // The root cast comes after all the child lookups, so a wrong root type surfaces as a
      // ClassCastException only when every child is present.
      return new StudyGoodsDialogBinding((CanvasClipConst) rootView, barrierDescBottom,
          scDialogIvClose, scGroupProductDesc, scGroupStageDesc, scLlIncludeClasses, scTvDkks,
          scTvDkksTitle, scTvDw, scTvDwTitle, scTvEstimateLessonNum, scTvEstimateLessonNumTxt,
          scTvEstimateTotalClassHours, scTvEstimateTotalClassHoursTxt, scTvIncludeClassesBasicCourse,
          scTvIncludeClassesSpecialCourse, scTvIncludeClassesTxt, scTvKcTitle, scTvKcxc,
          scTvStudyLine, scTvStudyPlanName, scTvUpdate, scTvUpdateTitle, scTvXxmb, scTvXxmbTitle,
          scTvYgkj, scTvYgkjTitle, scViewVerLine);
    }
    // Reached only through a break from the block, so missingName is always set. The message
    // carries the field name, such as scTvKcxc, not the resource ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
