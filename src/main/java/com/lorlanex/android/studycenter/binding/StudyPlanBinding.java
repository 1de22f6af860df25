/*
 * Binds the cspro_view_study_plan layout into a parent the caller supplies, and exposes twenty
 * required views. These cover calendar header and month navigation, a calendar, task list and
 * status views, empty-state views, lock and target text views, and a looping view pager. inflate
 * adds the layout's content to the parent and then binds against that parent, so the parent
 * becomes the root returned by getRoot, and every lookup searches its whole subtree. bind checks
 * each ID in declared order and throws on the first one absent. The holder is built only after all
 * twenty are found.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProHomeTaskEmptyView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lorlanex.android.platform.widgets.CommonDataStatusView;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.studycenter.R;

public final class StudyPlanBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view bind was given. It is kept as a plain View, so
   * no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout calendarDate;

  /**
   * CalendarLayout and CalendarView come from the com.haibin.calendarview library. The IDs
   * calendarLayout and calendarView must resolve to those classes, or the assignments in bind
   * throw ClassCastException.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final View headerBg;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreMonth;

  @NonNull
  public final LinearLayout llPeriodContainer;

  /**
   * noStudyPlan and studyPlanTaskEmpty share the CSProHomeTaskEmptyView type but come from
   * different IDs, no_study_plan and study_plan_task_empty.
   */
  @NonNull
  public final CSProHomeTaskEmptyView noStudyPlan;

  @NonNull
  public final CSProHomeTaskEmptyView studyPlanTaskEmpty;

  /**
   * CommonDataStatusView from the platform widgets package, found at task_data_status_view.
   */
  @NonNull
  public final CommonDataStatusView taskDataStatusView;

  @NonNull
  public final ConstraintLayout taskOtherView;

  /**
   * Found at task_recycle_view. Binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView taskRecycleView;

  @NonNull
  public final TextView textLockTipsView;

  @NonNull
  public final TextView textStudyPlanLock;

  @NonNull
  public final TextView textTargetKnowledgeCount;

  @NonNull
  public final TextView textTargetStudyLength;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYearMonth;

  @NonNull
  public final View vCalendarTopLine;

  /**
   * LoopViewPager from the platform widgets package, found at view_pager.
   * MaterialCourseListBinding looks up the same ID as a HackyViewPager, so each layout must
   * declare the class its own binding expects.
   */
  @NonNull
  public final LoopViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private StudyPlanBinding(@NonNull View rootView, @NonNull ConstraintLayout calendarDate,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull View headerBg, @NonNull ImageView ivNextMonth, @NonNull ImageView ivPreMonth,
      @NonNull LinearLayout llPeriodContainer, @NonNull CSProHomeTaskEmptyView noStudyPlan,
      @NonNull CSProHomeTaskEmptyView studyPlanTaskEmpty,
      @NonNull CommonDataStatusView taskDataStatusView,
      @NonNull ConstraintLayout taskOtherView, @NonNull RecyclerView taskRecycleView,
      @NonNull TextView textLockTipsView, @NonNull TextView textStudyPlanLock,
      @NonNull TextView textTargetKnowledgeCount, @NonNull TextView textTargetStudyLength,
      @NonNull TextView tvToday, @NonNull TextView tvYearMonth, @NonNull View vCalendarTopLine,
      @NonNull LoopViewPager viewPager) {
    this.rootView = rootView;
    this.calendarDate = calendarDate;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.headerBg = headerBg;
    this.ivNextMonth = ivNextMonth;
    this.ivPreMonth = ivPreMonth;
    this.llPeriodContainer = llPeriodContainer;
    this.noStudyPlan = noStudyPlan;
    this.studyPlanTaskEmpty = studyPlanTaskEmpty;
    this.taskDataStatusView = taskDataStatusView;
    this.taskOtherView = taskOtherView;
    this.taskRecycleView = taskRecycleView;
    this.textLockTipsView = textLockTipsView;
    this.textStudyPlanLock = textStudyPlanLock;
    this.textTargetKnowledgeCount = textTargetKnowledgeCount;
    this.textTargetStudyLength = textTargetStudyLength;
    this.tvToday = tvToday;
    this.tvYearMonth = tvYearMonth;
    this.vCalendarTopLine = vCalendarTopLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the layout is inflated into it and it then serves as the
   * binding root.
   */
  @NonNull
  public static StudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the content to it. That is why there
    // is no attachToParent flag and no addView call, unlike the row bindings.
    inflater.inflate(R.layout.cspro_view_study_plan, parent);
    // Binding against the parent rather than the inflated content means lookups also see the
    // parent's other children. Because findViewById returns the first match in its traversal, an
    // existing child with one of these IDs could be found instead of the newly inflated view.
    return bind(parent);
  }

  @NonNull
  public static StudyPlanBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if that view is missing.
    String missingId;
    // There are twenty lookups, run in field order. For example, a layout lacking both
    // v_calendar_top_line and view_pager fails with "Missing required view with ID:
    // vCalendarTopLine", the earlier of the two.
    missingId: {
      missingId = "calendarDate";
      ConstraintLayout calendarDate = rootView.findViewById(R.id.calendar_date);
      if (calendarDate == null) {
        break missingId;
      }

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

      missingId = "headerBg";
      View headerBg = rootView.findViewById(R.id.header_bg);
      if (headerBg == null) {
        break missingId;
      }

      missingId = "ivNextMonth";
      ImageView ivNextMonth = rootView.findViewById(R.id.iv_next_month);
      if (ivNextMonth == null) {
        break missingId;
      }

      missingId = "ivPreMonth";
      ImageView ivPreMonth = rootView.findViewById(R.id.iv_pre_month);
      if (ivPreMonth == null) {
        break missingId;
      }

      missingId = "llPeriodContainer";
      LinearLayout llPeriodContainer = rootView.findViewById(R.id.ll_period_container);
      if (llPeriodContainer == null) {
        break missingId;
      }

      missingId = "noStudyPlan";
      // no_study_plan and study_plan_task_empty are checked one after the other; if both are
      // missing, only "noStudyPlan" is reported.
      CSProHomeTaskEmptyView noStudyPlan = rootView.findViewById(R.id.no_study_plan);
      if (noStudyPlan == null) {
        break missingId;
      }

      missingId = "studyPlanTaskEmpty";
      CSProHomeTaskEmptyView studyPlanTaskEmpty = rootView.findViewById(R.id.study_plan_task_empty);
      if (studyPlanTaskEmpty == null) {
        break missingId;
      }

      missingId = "taskDataStatusView";
      CommonDataStatusView taskDataStatusView = rootView.findViewById(R.id.task_data_status_view);
      if (taskDataStatusView == null) {
        break missingId;
      }

      missingId = "taskOtherView";
      ConstraintLayout taskOtherView = rootView.findViewById(R.id.task_other_view);
      if (taskOtherView == null) {
        break missingId;
      }

      missingId = "taskRecycleView";
      // The ID is task_recycle_view; a layout using any other spelling for this list fails here
      // with "taskRecycleView".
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

      missingId = "textTargetKnowledgeCount";
      TextView textTargetKnowledgeCount = rootView.findViewById(R.id.text_target_knowledge_count);
      if (textTargetKnowledgeCount == null) {
        break missingId;
      }

      missingId = "textTargetStudyLength";
      TextView textTargetStudyLength = rootView.findViewById(R.id.text_target_study_length);
      if (textTargetStudyLength == null) {
        break missingId;
      }

      missingId = "tvToday";
      TextView tvToday = rootView.findViewById(R.id.tv_today);
      if (tvToday == null) {
        break missingId;
      }

      missingId = "tvYearMonth";
      TextView tvYearMonth = rootView.findViewById(R.id.tv_year_month);
      if (tvYearMonth == null) {
        break missingId;
      }

      missingId = "vCalendarTopLine";
      View vCalendarTopLine = rootView.findViewById(R.id.v_calendar_top_line);
      if (vCalendarTopLine == null) {
        break missingId;
      }

      missingId = "viewPager";
      LoopViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty checks pass, so every field of the new binding is non-null.
      return new StudyPlanBinding(rootView, calendarDate, calendarLayout, calendarView, headerBg,
          ivNextMonth, ivPreMonth, llPeriodContainer, noStudyPlan, studyPlanTaskEmpty,
          taskDataStatusView, taskOtherView, taskRecycleView, textLockTipsView, textStudyPlanLock,
          textTargetKnowledgeCount, textTargetStudyLength, tvToday, tvYearMonth, vCalendarTopLine,
          viewPager);
    }
    // missingId always holds a value here, because every break follows an assignment to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
