/*
 * Inflates the layout_cspro_new_study_report_content layout and exposes its LinearLayout root and
 * many nested views as typed final fields. Several of those fields are custom chart, progress-bar
 * and pager widgets. Both inflate overloads delegate to bind, which looks up each view under the
 * root in a fixed sequence. bind either builds the binding through the private constructor or
 * throws a NullPointerException naming the first view it could not find. Nothing is cached or
 * shared between instances, so every bind call repeats all the lookups on the view it is given.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProStudyReportKnowledgeLayout;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportStudyKnowledgeLayout;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportStudyLengthLayout;
import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.platform.widgets.ChildViewPager;
import com.lorlanex.android.studycenter.R;

/**
 * Instances come only from bind, since the constructor is private. Once built, a binding holds
 * references into one inflated tree and cannot be pointed at another.
 */
public final class StudyReportContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires. bind sets
   * it by casting the view it was passed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id fl_advice, and a failed lookup is reported as "flAdvice" rather than under
   * this field's name.
   */
  @NonNull
  public final FrameLayout adviceLayout;

  @NonNull
  public final TextView lineChartTitle;

  @NonNull
  public final TextView lineChartTitle1;

  /**
   * Declared with the widget's own type, so the view with id line_chart_view in the layout must be
   * of this class or a subclass.
   */
  @NonNull
  public final CSProStudyReportStudyKnowledgeLayout lineChartView;

  @NonNull
  public final LinearLayout lineEmptyLayout;

  @NonNull
  public final LinearLayout llScAdviceBtLayout;

  @NonNull
  public final CSProStudyReportKnowledgeLayout pieChartView;

  @NonNull
  public final LinearLayout pieEmptyLayout;

  @NonNull
  public final CSProStudyReportStudyLengthLayout shareLengthLayout;

  @NonNull
  public final LinearLayout statDateGroupLayout;

  /**
   * Callers use this view as a ChildViewPager, so the view with id stat_viewpager must be one. A
   * view of another class fails with ClassCastException during bind.
   */
  @NonNull
  public final ChildViewPager statViewpager;

  @NonNull
  public final RelativeLayout studyKnowledgeLayout;

  @NonNull
  public final RelativeLayout studyKnowledgeQkLayout;

  @NonNull
  public final LinearLayout studyProgressContextLayout;

  @NonNull
  public final RelativeLayout studyProgressLayout;

  @NonNull
  public final LinearLayout studyStatCharTitleLayout;

  @NonNull
  public final RelativeLayout studyStatLayout;

  @NonNull
  public final LinearLayout studyYcEmptyLayout;

  @NonNull
  public final RelativeLayout studyYcLayout;

  @NonNull
  public final RoundProgressBar studyYcProgressBar;

  @NonNull
  public final TextView studyYcProgressDesc;

  @NonNull
  public final TextView studyYcProgressValue;

  @NonNull
  public final TextView tvAdviceClearError;

  @NonNull
  public final TextView tvAdvicePracticeInClass;

  @NonNull
  public final TextView tvAdviceStudyPlan;

  @NonNull
  public final TextView tvAverageDuration;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvMasteryOfKnowledgePointsEmptyDesc;

  @NonNull
  public final TextView tvScBottomLine;

  @NonNull
  public final TextView tvScPlanTime;

  @NonNull
  public final TextView tvScPlanTime1;

  @NonNull
  public final TextView tvStatDay;

  @NonNull
  public final TextView tvStatMonth;

  @NonNull
  public final TextView tvStatWeek;

  @NonNull
  public final TextView tvStudyKnowledgeMore;

  @NonNull
  public final TextView tvStudyKnowledgeQkMsg;

  @NonNull
  public final TextView tvStudyKnowledgeQkTitle;

  @NonNull
  public final TextView tvStudyKnowledgeTitle;

  /**
   * Typed as LinearLayout despite its tv prefix, so callers can use it only as a container and
   * cannot set text on it without a cast.
   */
  @NonNull
  public final LinearLayout tvStudyProgressDesc;

  @NonNull
  public final TextView tvStudyProgressMsg;

  @NonNull
  public final TextView tvStudyProgressTitle;

  @NonNull
  public final TextView tvStudyStatDesc;

  @NonNull
  public final TextView tvStudyStatTitle;

  @NonNull
  public final TextView tvStudyTime;

  @NonNull
  public final TextView tvStudyWeekDesc;

  @NonNull
  public final TextView tvStudyYcTitle;

  /**
   * Held as a plain View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final View vScPlanTime;

  /**
   * Takes every view already resolved by bind. It does no checks of its own and relies on bind
   * having rejected every null before the call.
   */
  private StudyReportContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adviceLayout, @NonNull TextView lineChartTitle,
      @NonNull TextView lineChartTitle1, @NonNull CSProStudyReportStudyKnowledgeLayout lineChartView,
      @NonNull LinearLayout lineEmptyLayout, @NonNull LinearLayout llScAdviceBtLayout,
      @NonNull CSProStudyReportKnowledgeLayout pieChartView, @NonNull LinearLayout pieEmptyLayout,
      @NonNull CSProStudyReportStudyLengthLayout shareLengthLayout,
      @NonNull LinearLayout statDateGroupLayout, @NonNull ChildViewPager statViewpager,
      @NonNull RelativeLayout studyKnowledgeLayout, @NonNull RelativeLayout studyKnowledgeQkLayout,
      @NonNull LinearLayout studyProgressContextLayout,
      @NonNull RelativeLayout studyProgressLayout,
      @NonNull LinearLayout studyStatCharTitleLayout, @NonNull RelativeLayout studyStatLayout,
      @NonNull LinearLayout studyYcEmptyLayout, @NonNull RelativeLayout studyYcLayout,
      @NonNull RoundProgressBar studyYcProgressBar, @NonNull TextView studyYcProgressDesc,
      @NonNull TextView studyYcProgressValue, @NonNull TextView tvAdviceClearError,
      @NonNull TextView tvAdvicePracticeInClass, @NonNull TextView tvAdviceStudyPlan,
      @NonNull TextView tvAverageDuration, @NonNull TextView tvBottom,
      @NonNull TextView tvMasteryOfKnowledgePointsEmptyDesc, @NonNull TextView tvScBottomLine,
      @NonNull TextView tvScPlanTime, @NonNull TextView tvScPlanTime1, @NonNull TextView tvStatDay,
      @NonNull TextView tvStatMonth, @NonNull TextView tvStatWeek,
      @NonNull TextView tvStudyKnowledgeMore, @NonNull TextView tvStudyKnowledgeQkMsg,
      @NonNull TextView tvStudyKnowledgeQkTitle, @NonNull TextView tvStudyKnowledgeTitle,
      @NonNull LinearLayout tvStudyProgressDesc, @NonNull TextView tvStudyProgressMsg,
      @NonNull TextView tvStudyProgressTitle, @NonNull TextView tvStudyStatDesc,
      @NonNull TextView tvStudyStatTitle, @NonNull TextView tvStudyTime,
      @NonNull TextView tvStudyWeekDesc, @NonNull TextView tvStudyYcTitle, @NonNull View vScPlanTime) {
    // Plain assignments with no validation, so each field refers to the very view object found in
    // the tree.
    this.rootView = rootView;
    this.adviceLayout = adviceLayout;
    this.lineChartTitle = lineChartTitle;
    this.lineChartTitle1 = lineChartTitle1;
    this.lineChartView = lineChartView;
    this.lineEmptyLayout = lineEmptyLayout;
    this.llScAdviceBtLayout = llScAdviceBtLayout;
    this.pieChartView = pieChartView;
    this.pieEmptyLayout = pieEmptyLayout;
    this.shareLengthLayout = shareLengthLayout;
    this.statDateGroupLayout = statDateGroupLayout;
    this.statViewpager = statViewpager;
    this.studyKnowledgeLayout = studyKnowledgeLayout;
    this.studyKnowledgeQkLayout = studyKnowledgeQkLayout;
    this.studyProgressContextLayout = studyProgressContextLayout;
    this.studyProgressLayout = studyProgressLayout;
    this.studyStatCharTitleLayout = studyStatCharTitleLayout;
    this.studyStatLayout = studyStatLayout;
    this.studyYcEmptyLayout = studyYcEmptyLayout;
    this.studyYcLayout = studyYcLayout;
    this.studyYcProgressBar = studyYcProgressBar;
    this.studyYcProgressDesc = studyYcProgressDesc;
    this.studyYcProgressValue = studyYcProgressValue;
    this.tvAdviceClearError = tvAdviceClearError;
    this.tvAdvicePracticeInClass = tvAdvicePracticeInClass;
    this.tvAdviceStudyPlan = tvAdviceStudyPlan;
    this.tvAverageDuration = tvAverageDuration;
    this.tvBottom = tvBottom;
    this.tvMasteryOfKnowledgePointsEmptyDesc = tvMasteryOfKnowledgePointsEmptyDesc;
    this.tvScBottomLine = tvScBottomLine;
    this.tvScPlanTime = tvScPlanTime;
    this.tvScPlanTime1 = tvScPlanTime1;
    this.tvStatDay = tvStatDay;
    this.tvStatMonth = tvStatMonth;
    this.tvStatWeek = tvStatWeek;
    this.tvStudyKnowledgeMore = tvStudyKnowledgeMore;
    this.tvStudyKnowledgeQkMsg = tvStudyKnowledgeQkMsg;
    this.tvStudyKnowledgeQkTitle = tvStudyKnowledgeQkTitle;
    this.tvStudyKnowledgeTitle = tvStudyKnowledgeTitle;
    this.tvStudyProgressDesc = tvStudyProgressDesc;
    this.tvStudyProgressMsg = tvStudyProgressMsg;
    this.tvStudyProgressTitle = tvStudyProgressTitle;
    this.tvStudyStatDesc = tvStudyStatDesc;
    this.tvStudyStatTitle = tvStudyStatTitle;
    this.tvStudyTime = tvStudyTime;
    this.tvStudyWeekDesc = tvStudyWeekDesc;
    this.tvStudyYcTitle = tvStudyYcTitle;
    this.vScPlanTime = vScPlanTime;
  }

  /**
   * Returns the LinearLayout passed to bind, which is the view callers attach to a parent or
   * display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no LayoutParams from a
    // container. The caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce LayoutParams for the root. The
    // inflater never attaches it here, which leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_cspro_new_study_report_content, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore needs a non-null parent. The root
      // is added before bind runs, so bind sees the same tree in both cases.
      parent.addView(root);
    }
    // Binding happens after any attach. A missing view makes bind throw even though the root may
    // already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static StudyReportContentBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so the error names the first missing one.
    String missingId;
    // Each failed lookup breaks out of this labeled block straight to the throw at its end,
    // skipping all later lookups and the return. Only a run in which every lookup finds its view
    // reaches the constructor call.
    missingView: {
      // The name is set before each lookup so that it is already correct at the break. Setting it
      // after the lookup would make the error name the previous view instead.
      missingId = "flAdvice";
      // findViewById searches rootView and its descendants, so these views may sit at any depth
      // under the root. If an id occurs twice, the first match reached in the search wins.
      FrameLayout adviceLayout = rootView.findViewById(R.id.fl_advice);
      if (adviceLayout == null) {
        break missingView;
      }

      missingId = "lineChartTitle";
      TextView lineChartTitle = rootView.findViewById(R.id.line_chart_title);
      if (lineChartTitle == null) {
        break missingView;
      }

      missingId = "lineChartTitle1";
      TextView lineChartTitle1 = rootView.findViewById(R.id.line_chart_title1);
      if (lineChartTitle1 == null) {
        break missingView;
      }

      missingId = "lineChartView";
      // The result is cast to the declared widget type on assignment. A view with this id of
      // another class therefore throws ClassCastException here instead of reaching the null check.
      CSProStudyReportStudyKnowledgeLayout lineChartView = rootView.findViewById(R.id.line_chart_view);
      if (lineChartView == null) {
        break missingView;
      }

      missingId = "lineEmptyLayout";
      LinearLayout lineEmptyLayout = rootView.findViewById(R.id.line_empty_layout);
      if (lineEmptyLayout == null) {
        break missingView;
      }

      missingId = "llScAdviceBtLayout";
      LinearLayout llScAdviceBtLayout = rootView.findViewById(R.id.ll_sc_advice_bt_layout);
      if (llScAdviceBtLayout == null) {
        break missingView;
      }

      missingId = "pieChartView";
      CSProStudyReportKnowledgeLayout pieChartView = rootView.findViewById(R.id.pie_chart_view);
      if (pieChartView == null) {
        break missingView;
      }

      missingId = "pieEmptyLayout";
      LinearLayout pieEmptyLayout = rootView.findViewById(R.id.pie_empty_layout);
      if (pieEmptyLayout == null) {
        break missingView;
      }

      missingId = "shareLengthLayout";
      CSProStudyReportStudyLengthLayout shareLengthLayout = rootView.findViewById(R.id.share_length_layout);
      if (shareLengthLayout == null) {
        break missingView;
      }

      missingId = "statDateGroupLayout";
      LinearLayout statDateGroupLayout = rootView.findViewById(R.id.stat_date_group_layout);
      if (statDateGroupLayout == null) {
        break missingView;
      }

      missingId = "statViewpager";
      // The same cast-on-assignment rule applies to the ChildViewPager lookup for stat_viewpager.
      ChildViewPager statViewpager = rootView.findViewById(R.id.stat_viewpager);
      if (statViewpager == null) {
        break missingView;
      }

      missingId = "studyKnowledgeLayout";
      // Lookups run in the alphabetical order of the field names. That order, not position in the
      // layout, decides which view is reported when several are absent.
      RelativeLayout studyKnowledgeLayout = rootView.findViewById(R.id.study_knowledge_layout);
      if (studyKnowledgeLayout == null) {
        break missingView;
      }

      missingId = "studyKnowledgeQkLayout";
      RelativeLayout studyKnowledgeQkLayout = rootView.findViewById(R.id.study_knowledge_qk_layout);
      if (studyKnowledgeQkLayout == null) {
        break missingView;
      }

      missingId = "studyProgressContextLayout";
      LinearLayout studyProgressContextLayout = rootView.findViewById(R.id.study_progress_context_layout);
      if (studyProgressContextLayout == null) {
        break missingView;
      }

      missingId = "studyProgressLayout";
      RelativeLayout studyProgressLayout = rootView.findViewById(R.id.study_progress_layout);
      if (studyProgressLayout == null) {
        break missingView;
      }

      missingId = "studyStatCharTitleLayout";
      LinearLayout studyStatCharTitleLayout = rootView.findViewById(R.id.study_stat_char_title_layout);
      if (studyStatCharTitleLayout == null) {
        break missingView;
      }

      missingId = "studyStatLayout";
      RelativeLayout studyStatLayout = rootView.findViewById(R.id.study_stat_layout);
      if (studyStatLayout == null) {
        break missingView;
      }

      missingId = "studyYcEmptyLayout";
      LinearLayout studyYcEmptyLayout = rootView.findViewById(R.id.study_yc_empty_layout);
      if (studyYcEmptyLayout == null) {
        break missingView;
      }

      missingId = "studyYcLayout";
      RelativeLayout studyYcLayout = rootView.findViewById(R.id.study_yc_layout);
      if (studyYcLayout == null) {
        break missingView;
      }

      missingId = "studyYcProgressBar";
      // Typed as RoundProgressBar, so the layout must use that class for study_yc_progress_bar or
      // bind fails with ClassCastException.
      RoundProgressBar studyYcProgressBar = rootView.findViewById(R.id.study_yc_progress_bar);
      if (studyYcProgressBar == null) {
        break missingView;
      }

      missingId = "studyYcProgressDesc";
      TextView studyYcProgressDesc = rootView.findViewById(R.id.study_yc_progress_desc);
      if (studyYcProgressDesc == null) {
        break missingView;
      }

      missingId = "studyYcProgressValue";
      TextView studyYcProgressValue = rootView.findViewById(R.id.study_yc_progress_value);
      if (studyYcProgressValue == null) {
        break missingView;
      }

      missingId = "tvAdviceClearError";
      TextView tvAdviceClearError = rootView.findViewById(R.id.tv_advice_clear_error);
      if (tvAdviceClearError == null) {
        break missingView;
      }

      missingId = "tvAdvicePracticeInClass";
      TextView tvAdvicePracticeInClass = rootView.findViewById(R.id.tv_advice_practice_in_class);
      if (tvAdvicePracticeInClass == null) {
        break missingView;
      }

      missingId = "tvAdviceStudyPlan";
      TextView tvAdviceStudyPlan = rootView.findViewById(R.id.tv_advice_study_plan);
      if (tvAdviceStudyPlan == null) {
        break missingView;
      }

      missingId = "tvAverageDuration";
      TextView tvAverageDuration = rootView.findViewById(R.id.tv_average_duration);
      if (tvAverageDuration == null) {
        break missingView;
      }

      missingId = "tvBottom";
      TextView tvBottom = rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missingView;
      }

      missingId = "tvMasteryOfKnowledgePointsEmptyDesc";
      // As with every other view, the reported name is the field name,
      // tvMasteryOfKnowledgePointsEmptyDesc, not the layout id.
      TextView tvMasteryOfKnowledgePointsEmptyDesc = rootView.findViewById(R.id.tv_mastery_of_knowledge_points_empty_desc);
      if (tvMasteryOfKnowledgePointsEmptyDesc == null) {
        break missingView;
      }

      missingId = "tvScBottomLine";
      TextView tvScBottomLine = rootView.findViewById(R.id.tv_sc_bottom_line);
      if (tvScBottomLine == null) {
        break missingView;
      }

      missingId = "tvScPlanTime";
      TextView tvScPlanTime = rootView.findViewById(R.id.tv_sc_plan_time);
      if (tvScPlanTime == null) {
        break missingView;
      }

      missingId = "tvScPlanTime1";
      // The layout id ends in _1, while the reported name is "tvScPlanTime1".
      TextView tvScPlanTime1 = rootView.findViewById(R.id.tv_sc_plan_time_1);
      if (tvScPlanTime1 == null) {
        break missingView;
      }

      missingId = "tvStatDay";
      TextView tvStatDay = rootView.findViewById(R.id.tv_stat_day);
      if (tvStatDay == null) {
        break missingView;
      }

      missingId = "tvStatMonth";
      TextView tvStatMonth = rootView.findViewById(R.id.tv_stat_month);
      if (tvStatMonth == null) {
        break missingView;
      }

      missingId = "tvStatWeek";
      TextView tvStatWeek = rootView.findViewById(R.id.tv_stat_week);
      if (tvStatWeek == null) {
        break missingView;
      }

      missingId = "tvStudyKnowledgeMore";
      TextView tvStudyKnowledgeMore = rootView.findViewById(R.id.tv_study_knowledge_more);
      if (tvStudyKnowledgeMore == null) {
        break missingView;
      }

      missingId = "tvStudyKnowledgeQkMsg";
      TextView tvStudyKnowledgeQkMsg = rootView.findViewById(R.id.tv_study_knowledge_qk_msg);
      if (tvStudyKnowledgeQkMsg == null) {
        break missingView;
      }

      missingId = "tvStudyKnowledgeQkTitle";
      TextView tvStudyKnowledgeQkTitle = rootView.findViewById(R.id.tv_study_knowledge_qk_title);
      if (tvStudyKnowledgeQkTitle == null) {
        break missingView;
      }

      missingId = "tvStudyKnowledgeTitle";
      TextView tvStudyKnowledgeTitle = rootView.findViewById(R.id.tv_study_knowledge_title);
      if (tvStudyKnowledgeTitle == null) {
        break missingView;
      }

      missingId = "tvStudyProgressDesc";
      // Assigned to a LinearLayout to match the field type, so the view with id
      // tv_study_progress_desc must be a LinearLayout or a subclass.
      LinearLayout tvStudyProgressDesc = rootView.findViewById(R.id.tv_study_progress_desc);
      if (tvStudyProgressDesc == null) {
        break missingView;
      }

      missingId = "tvStudyProgressMsg";
      TextView tvStudyProgressMsg = rootView.findViewById(R.id.tv_study_progress_msg);
      if (tvStudyProgressMsg == null) {
        break missingView;
      }

      missingId = "tvStudyProgressTitle";
      TextView tvStudyProgressTitle = rootView.findViewById(R.id.tv_study_progress_title);
      if (tvStudyProgressTitle == null) {
        break missingView;
      }

      missingId = "tvStudyStatDesc";
      TextView tvStudyStatDesc = rootView.findViewById(R.id.tv_study_stat_desc);
      if (tvStudyStatDesc == null) {
        break missingView;
      }

      missingId = "tvStudyStatTitle";
      TextView tvStudyStatTitle = rootView.findViewById(R.id.tv_study_stat_title);
      if (tvStudyStatTitle == null) {
        break missingView;
      }

      missingId = "tvStudyTime";
      TextView tvStudyTime = rootView.findViewById(R.id.tv_study_time);
      if (tvStudyTime == null) {
        break missingView;
      }

      missingId = "tvStudyWeekDesc";
      TextView tvStudyWeekDesc = rootView.findViewById(R.id.tv_study_week_desc);
      if (tvStudyWeekDesc == null) {
        break missingView;
      }

      missingId = "tvStudyYcTitle";
      TextView tvStudyYcTitle = rootView.findViewById(R.id.tv_study_yc_title);
      if (tvStudyYcTitle == null) {
        break missingView;
      }

      missingId = "vScPlanTime";
      // Looked up as a plain View, so a view of any class with this id satisfies the lookup. Only
      // its absence stops the bind.
      View vScPlanTime = rootView.findViewById(R.id.v_sc_plan_time);
      if (vScPlanTime == null) {
        break missingView;
      }

      // Reached only after every lookup returned non-null. rootView is cast to LinearLayout here,
      // so a root of another class throws ClassCastException after all the lookups have already
      // succeeded.
      return new StudyReportContentBinding((LinearLayout) rootView, adviceLayout, lineChartTitle,
          lineChartTitle1, lineChartView, lineEmptyLayout, llScAdviceBtLayout, pieChartView,
          pieEmptyLayout, shareLengthLayout, statDateGroupLayout, statViewpager, studyKnowledgeLayout,
          studyKnowledgeQkLayout, studyProgressContextLayout, studyProgressLayout,
          studyStatCharTitleLayout, studyStatLayout, studyYcEmptyLayout, studyYcLayout,
          studyYcProgressBar, studyYcProgressDesc, studyYcProgressValue, tvAdviceClearError,
          tvAdvicePracticeInClass, tvAdviceStudyPlan, tvAverageDuration, tvBottom,
          tvMasteryOfKnowledgePointsEmptyDesc, tvScBottomLine, tvScPlanTime, tvScPlanTime1,
          tvStatDay, tvStatMonth, tvStatWeek, tvStudyKnowledgeMore, tvStudyKnowledgeQkMsg,
          tvStudyKnowledgeQkTitle, tvStudyKnowledgeTitle, tvStudyProgressDesc, tvStudyProgressMsg,
          tvStudyProgressTitle, tvStudyStatDesc, tvStudyStatTitle, tvStudyTime, tvStudyWeekDesc,
          tvStudyYcTitle, vScPlanTime);
    }
    // For example, if line_chart_view is missing but every view looked up before it exists,
    // missingId was last set to "lineChartView". The message then reads "Missing required view
    // with ID: lineChartView", and none of the later views are looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
