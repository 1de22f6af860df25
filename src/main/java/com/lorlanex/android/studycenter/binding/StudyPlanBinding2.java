/*
 * Binds the study plan view, whose content is inflated directly into a container the caller
 * supplies. inflate attaches the layout to that container and then binds the container itself, so
 * getRoot returns the caller's view. bind finds fifteen children by ID, including calendar
 * widgets, a scroll view, a task list, two empty views, a status view and two plain views. If any
 * one is missing, bind throws a NullPointerException naming the first absent field, so an instance
 * never exists with a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProHomeTaskEmptyView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lorlanex.android.platform.widgets.CommonDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class StudyPlanBinding2 implements ViewBinding {
  /**
   * Holds the container passed to bind, typed as View because no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  /**
   * CalendarLayout and CalendarView come from com.haibin.calendarview; bind only requires both to
   * exist under the root and does not check how they are nested.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * noStudyPlan and studyPlanTaskEmpty share the type CSProHomeTaskEmptyView but are told apart
   * only by their IDs, no_study_plan and study_plan_task_empty.
   */
  @NonNull
  public final CSProHomeTaskEmptyView noStudyPlan;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CSProHomeTaskEmptyView studyPlanTaskEmpty;

  /**
   * Typed as CommonDataStatusView from com.lorlanex.android.platform.widgets; the view found under
   * task_data_status_view must be that class.
   */
  @NonNull
  public final CommonDataStatusView taskDataStatusView;

  @NonNull
  public final ConstraintLayout taskOtherView;

  @NonNull
  public final RecyclerView taskRecycleView;

  @NonNull
  public final TextView textLockTipsView;

  @NonNull
  public final TextView textStudyPlanLock;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvSwitchFragment;

  /**
   * Declared as plain View, so any view class under v_masking is accepted without a cast.
   */
  @NonNull
  public final View vMasking;

  /**
   * Also a plain View, looked up under v_right_arrow_click and kept separate from the ivRightArrow
   * ImageView.
   */
  @NonNull
  public final View vRightArrowClick;

  private StudyPlanBinding2(@NonNull View rootView, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull ImageView ivRightArrow,
      @NonNull CSProHomeTaskEmptyView noStudyPlan, @NonNull NestedScrollView scrollView,
      @NonNull CSProHomeTaskEmptyView studyPlanTaskEmpty,
      @NonNull CommonDataStatusView taskDataStatusView, @NonNull ConstraintLayout taskOtherView,
      @NonNull RecyclerView taskRecycleView, @NonNull TextView textLockTipsView,
      @NonNull TextView textStudyPlanLock, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvSwitchFragment, @NonNull View vMasking,
      @NonNull View vRightArrowClick) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.ivRightArrow = ivRightArrow;
    this.noStudyPlan = noStudyPlan;
    this.scrollView = scrollView;
    this.studyPlanTaskEmpty = studyPlanTaskEmpty;
    this.taskDataStatusView = taskDataStatusView;
    this.taskOtherView = taskOtherView;
    this.taskRecycleView = taskRecycleView;
    this.textLockTipsView = textLockTipsView;
    this.textStudyPlanLock = textStudyPlanLock;
    this.tvCourseTitle = tvCourseTitle;
    this.tvSwitchFragment = tvSwitchFragment;
    this.vMasking = vMasking;
    this.vRightArrowClick = vRightArrowClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation has no run-time effect, so this check turns a null parent into an
    // immediate NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root argument, this inflate overload adds the layout's views to parent; the
    // view it returns is ignored.
    inflater.inflate(R.layout.cspro_new_view_study_plan, parent);
    // Binding parent rather than a new root means the lookups cover everything already in parent,
    // so a view with a matching ID that was in parent before this call may be found first.
    return bind(parent);
  }

  @NonNull
  public static StudyPlanBinding2 bind(@NonNull View rootView) {
    // Each lookup records its name so the first missing view is reported.
    String missingId;
    // Fifteen lookups in field order. The first null breaks out of the block and skips the return,
    // so the lookups after it never run.
    missingId: {
      missingId = "calendarLayout";
      CalendarLayout calendarLayout = rootView.findViewById(R.id.calendarLayout);
      if (calendarLayout == null) {
        break missingId;
      }

      missingId = "calendarView";
      CalendarView calendarView = rootView.findViewById(R.id.calendarView);
      if (calendarView == null) {
        break missingId;
      }

      missingId = "ivRightArrow";
      ImageView ivRightArrow = rootView.findViewById(R.id.iv_right_arrow);
      if (ivRightArrow == null) {
        break missingId;
      }

      missingId = "noStudyPlan";
      CSProHomeTaskEmptyView noStudyPlan = rootView.findViewById(R.id.no_study_plan);
      if (noStudyPlan == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "studyPlanTaskEmpty";
      // Looked up under its own ID even though noStudyPlan has the same type, so the two fields
      // never refer to the same view unless both IDs resolve to it.
      CSProHomeTaskEmptyView studyPlanTaskEmpty =
          rootView.findViewById(R.id.study_plan_task_empty);
      if (studyPlanTaskEmpty == null) {
        break missingId;
      }

      missingId = "taskDataStatusView";
      CommonDataStatusView taskDataStatusView =
          rootView.findViewById(R.id.task_data_status_view);
      if (taskDataStatusView == null) {
        break missingId;
      }

      missingId = "taskOtherView";
      ConstraintLayout taskOtherView = rootView.findViewById(R.id.task_other_view);
      if (taskOtherView == null) {
        break missingId;
      }

      missingId = "taskRecycleView";
      RecyclerView taskRecycleView = rootView.findViewById(R.id.task_recycle_view);
      if (taskRecycleView == null) {
        break missingId;
      }

      missingId = "textLockTipsView";
      TextView textLockTipsView = rootView.findViewById(R.id.text_lock_tips_view);
      if (textLockTipsView == null) {
        break missingId;
      }

      missingId = "textStudyPlanLock";
      TextView textStudyPlanLock = rootView.findViewById(R.id.text_study_plan_lock);
      if (textStudyPlanLock == null) {
        break missingId;
      }

      missingId = "tvCourseTitle";
      TextView tvCourseTitle = rootView.findViewById(R.id.tv_course_title);
      if (tvCourseTitle == null) {
        break missingId;
      }

      missingId = "tvSwitchFragment";
      TextView tvSwitchFragment = rootView.findViewById(R.id.tv_switch_fragment);
      if (tvSwitchFragment == null) {
        break missingId;
      }

      missingId = "vMasking";
      View vMasking = rootView.findViewById(R.id.v_masking);
      if (vMasking == null) {
        break missingId;
      }

      missingId = "vRightArrowClick";
      View vRightArrowClick = rootView.findViewById(R.id.v_right_arrow_click);
      if (vRightArrowClick == null) {
        break missingId;
      }

      // The constructor arguments follow the field order; because every argument was checked
      // above, this line runs only when all fifteen lookups returned a view.
      return new StudyPlanBinding2(rootView, calendarLayout, calendarView, ivRightArrow,
          noStudyPlan, scrollView, studyPlanTaskEmpty, taskDataStatusView, taskOtherView,
          taskRecycleView, textLockTipsView, textStudyPlanLock, tvCourseTitle, tvSwitchFragment,
          vMasking, vRightArrowClick);
    }
    // missingId still holds the name assigned before the failed lookup. For example, if
    // task_recycle_view is missing, the message ends with "taskRecycleView", and textLockTipsView
    // and the views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
