/*
 * Wraps the inflated cspro_activity_study_review layout in one object with a final field for each
 * of thirty child views, from platform widgets to RoundProgressBar, CSProPieChart,
 * MaxHeightRecyclerView and LoadingDataStatusView instances. The inflate overloads produce the
 * root and pass it to bind. bind walks the thirty ids in the same order as the fields and stops at
 * the first one it cannot find. Only when every lookup succeeds does it cast the root to
 * ConstraintLayout and pass all references to the private constructor, so a returned object never
 * holds a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProPieChart;
import com.zaltenex.newclass.cspro.widget.MaxHeightRecyclerView;
import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class StudyReviewBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, whose ConstraintLayout return type narrows the View declared
   * by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout knowledgeMasterRateContainer;

  @NonNull
  public final MaxHeightRecyclerView taskRecyclerView;

  @NonNull
  public final ConstraintLayout headerTips;

  @NonNull
  public final RoundProgressBar homeworkCountProgressBar;

  @NonNull
  public final RoundProgressBar homeworkRightPercentProgressBar;

  @NonNull
  public final ImageView robotIcon;

  /**
   * Typed as plain View, so its lookup accepts any view class with this id. Every other field here
   * names a concrete widget class, and its lookup throws ClassCastException on assignment if the
   * id belongs to a different class.
   */
  @NonNull
  public final View jumpTodayTaskLine;

  @NonNull
  public final CSProPieChart pieChart;

  @NonNull
  public final RelativeLayout improvingLayout;

  @NonNull
  public final RelativeLayout masteryLayout;

  @NonNull
  public final RelativeLayout notMasterLayout;

  @NonNull
  public final RelativeLayout notStudyLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final RoundProgressBar studyTimeProgressBar;

  @NonNull
  public final TextView beginReviewText;

  @NonNull
  public final TextView homeworkCountText;

  @NonNull
  public final TextView homeworkRightPercentText;

  @NonNull
  public final TextView jumpTodayTaskText;

  @NonNull
  public final TextView studyTimeText;

  @NonNull
  public final TextView studyTipsText;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final FrameLayout titleKnowledgeControl;

  @NonNull
  public final FrameLayout titleStudyData;

  @NonNull
  public final ImageView titleStudyIcon;

  @NonNull
  public final TextView knowledgeCountText;

  @NonNull
  public final TextView todayKnowledgeLabelText;

  @NonNull
  public final ConstraintLayout knowledgeControlView;

  /**
   * Despite the View suffix in its name this is a RelativeLayout, while knowledgeControlView is a
   * ConstraintLayout; their lookups in bind cast to exactly these classes.
   */
  @NonNull
  public final RelativeLayout studyDataView;

  /**
   * Private and only storing references, so the sole way to get an instance is bind, which has
   * already checked each argument for null.
   */
  private StudyReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ConstraintLayout knowledgeMasterRateContainer,
      @NonNull MaxHeightRecyclerView taskRecyclerView, @NonNull ConstraintLayout headerTips,
      @NonNull RoundProgressBar homeworkCountProgressBar,
      @NonNull RoundProgressBar homeworkRightPercentProgressBar, @NonNull ImageView robotIcon,
      @NonNull View jumpTodayTaskLine, @NonNull CSProPieChart pieChart,
      @NonNull RelativeLayout improvingLayout, @NonNull RelativeLayout masteryLayout,
      @NonNull RelativeLayout notMasterLayout, @NonNull RelativeLayout notStudyLayout,
      @NonNull NestedScrollView scrollView, @NonNull LoadingDataStatusView statusView,
      @NonNull RoundProgressBar studyTimeProgressBar, @NonNull TextView beginReviewText,
      @NonNull TextView homeworkCountText, @NonNull TextView homeworkRightPercentText,
      @NonNull TextView jumpTodayTaskText, @NonNull TextView studyTimeText,
      @NonNull TextView studyTipsText, @NonNull FrameLayout titleBar,
      @NonNull FrameLayout titleKnowledgeControl, @NonNull FrameLayout titleStudyData,
      @NonNull ImageView titleStudyIcon, @NonNull TextView knowledgeCountText,
      @NonNull TextView todayKnowledgeLabelText,
      @NonNull ConstraintLayout knowledgeControlView, @NonNull RelativeLayout studyDataView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.knowledgeMasterRateContainer = knowledgeMasterRateContainer;
    this.taskRecyclerView = taskRecyclerView;
    this.headerTips = headerTips;
    this.homeworkCountProgressBar = homeworkCountProgressBar;
    this.homeworkRightPercentProgressBar = homeworkRightPercentProgressBar;
    this.robotIcon = robotIcon;
    this.jumpTodayTaskLine = jumpTodayTaskLine;
    this.pieChart = pieChart;
    this.improvingLayout = improvingLayout;
    this.masteryLayout = masteryLayout;
    this.notMasterLayout = notMasterLayout;
    this.notStudyLayout = notStudyLayout;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.studyTimeProgressBar = studyTimeProgressBar;
    this.beginReviewText = beginReviewText;
    this.homeworkCountText = homeworkCountText;
    this.homeworkRightPercentText = homeworkRightPercentText;
    this.jumpTodayTaskText = jumpTodayTaskText;
    this.studyTimeText = studyTimeText;
    this.studyTipsText = studyTipsText;
    this.titleBar = titleBar;
    this.titleKnowledgeControl = titleKnowledgeControl;
    this.titleStudyData = titleStudyData;
    this.titleStudyIcon = titleStudyIcon;
    this.knowledgeCountText = knowledgeCountText;
    this.todayKnowledgeLabelText = todayKnowledgeLabelText;
    this.knowledgeControlView = knowledgeControlView;
    this.studyDataView = studyDataView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; nothing here clears or replaces it.
    return rootView;
  }

  @NonNull
  public static StudyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are ignored and the view is
    // not attached anywhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent rather than the inflated root, and the cast in bind would then apply to the parent.
    View root = inflater.inflate(R.layout.cspro_activity_study_review, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is invoked on it
      // without a check; the root is added after parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyReviewBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the message names the first one missing.
    String missingId;
    missingId: {
      // If the root holds no view with id back_iv, the exception message is "Missing required view
      // with ID: backIv" and none of the remaining twenty-nine ids are searched.
      missingId = "backIv";
      ImageView backIv = rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        break missingId;
      }

      // The reported name follows the id, not the field: a missing
      // constraint_knowledge_master_rate_container is reported as
      // constraintKnowledgeMasterRateContainer although the field is knowledgeMasterRateContainer.
      missingId = "constraintKnowledgeMasterRateContainer";
      ConstraintLayout knowledgeMasterRateContainer =
          rootView.findViewById(R.id.constraint_knowledge_master_rate_container);
      if (knowledgeMasterRateContainer == null) {
        break missingId;
      }

      // Likewise cspro_task_recycle_view is reported as csproTaskRecycleView while the field is
      // taskRecyclerView, so look for the id form in the layout when this error appears.
      missingId = "csproTaskRecycleView";
      MaxHeightRecyclerView taskRecyclerView = rootView.findViewById(R.id.cspro_task_recycle_view);
      if (taskRecyclerView == null) {
        break missingId;
      }

      missingId = "headerTips";
      ConstraintLayout headerTips = rootView.findViewById(R.id.header_tips);
      if (headerTips == null) {
        break missingId;
      }

      missingId = "homeworkCountProgressBar";
      RoundProgressBar homeworkCountProgressBar =
          rootView.findViewById(R.id.homework_count_progress_bar);
      if (homeworkCountProgressBar == null) {
        break missingId;
      }

      missingId = "homeworkRightPercentProgressBar";
      RoundProgressBar homeworkRightPercentProgressBar =
          rootView.findViewById(R.id.homework_right_percent_progress_bar);
      if (homeworkRightPercentProgressBar == null) {
        break missingId;
      }

      missingId = "ivRobot";
      ImageView robotIcon = rootView.findViewById(R.id.iv_robot);
      if (robotIcon == null) {
        break missingId;
      }

      missingId = "jumpTodayTaskLine";
      View jumpTodayTaskLine = rootView.findViewById(R.id.jump_today_task_line);
      if (jumpTodayTaskLine == null) {
        break missingId;
      }

      missingId = "pieChartView";
      // The cast to CSProPieChart happens at this assignment. A view of another class with this id
      // throws ClassCastException, which bind does not catch, instead of taking the missing-view
      // path.
      CSProPieChart pieChart = rootView.findViewById(R.id.pie_chart_view);
      if (pieChart == null) {
        break missingId;
      }

      missingId = "rlImproving";
      RelativeLayout improvingLayout = rootView.findViewById(R.id.rl_improving);
      if (improvingLayout == null) {
        break missingId;
      }

      missingId = "rlMastery";
      RelativeLayout masteryLayout = rootView.findViewById(R.id.rl_mastery);
      if (masteryLayout == null) {
        break missingId;
      }

      missingId = "rlNotMaster";
      RelativeLayout notMasterLayout = rootView.findViewById(R.id.rl_not_master);
      if (notMasterLayout == null) {
        break missingId;
      }

      missingId = "rlNotStudy";
      RelativeLayout notStudyLayout = rootView.findViewById(R.id.rl_not_study);
      if (notStudyLayout == null) {
        break missingId;
      }

      // findViewById searches the whole tree under rootView, including views nested inside this
      // NestedScrollView, so these flat lookups work at any nesting depth.
      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "studyTimeProgressBar";
      RoundProgressBar studyTimeProgressBar = rootView.findViewById(R.id.study_time_progress_bar);
      if (studyTimeProgressBar == null) {
        break missingId;
      }

      // From here the text_ ids report names such as textBeginReview, while their fields use the
      // suffix form, e.g. beginReviewText.
      missingId = "textBeginReview";
      TextView beginReviewText = rootView.findViewById(R.id.text_begin_review);
      if (beginReviewText == null) {
        break missingId;
      }

      missingId = "textHomeworkCount";
      TextView homeworkCountText = rootView.findViewById(R.id.text_homework_count);
      if (homeworkCountText == null) {
        break missingId;
      }

      missingId = "textHomeworkRightPercent";
      TextView homeworkRightPercentText =
          rootView.findViewById(R.id.text_homework_right_percent);
      if (homeworkRightPercentText == null) {
        break missingId;
      }

      missingId = "textJumpTodayTask";
      TextView jumpTodayTaskText = rootView.findViewById(R.id.text_jump_today_task);
      if (jumpTodayTaskText == null) {
        break missingId;
      }

      missingId = "textStudyTime";
      TextView studyTimeText = rootView.findViewById(R.id.text_study_time);
      if (studyTimeText == null) {
        break missingId;
      }

      missingId = "textStudyTips";
      TextView studyTipsText = rootView.findViewById(R.id.text_study_tips);
      if (studyTipsText == null) {
        break missingId;
      }

      missingId = "titleBar";
      FrameLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "titleKnowledgeControl";
      FrameLayout titleKnowledgeControl = rootView.findViewById(R.id.title_knowledge_control);
      if (titleKnowledgeControl == null) {
        break missingId;
      }

      missingId = "titleStudyData";
      FrameLayout titleStudyData = rootView.findViewById(R.id.title_study_data);
      if (titleStudyData == null) {
        break missingId;
      }

      missingId = "titleStudyIcon";
      ImageView titleStudyIcon = rootView.findViewById(R.id.title_study_icon);
      if (titleStudyIcon == null) {
        break missingId;
      }

      // If one id appears on several views, findViewById returns the first match in its
      // depth-first traversal, so each field here binds a single view even when the layout repeats
      // an id.
      missingId = "tvKnowledgeCount";
      TextView knowledgeCountText = rootView.findViewById(R.id.tv_knowledge_count);
      if (knowledgeCountText == null) {
        break missingId;
      }

      missingId = "tvTodayKnowledgeLabel";
      TextView todayKnowledgeLabelText = rootView.findViewById(R.id.tv_today_knowledge_label);
      if (todayKnowledgeLabelText == null) {
        break missingId;
      }

      missingId = "viewKnowledgeControl";
      ConstraintLayout knowledgeControlView = rootView.findViewById(R.id.view_knowledge_control);
      if (knowledgeControlView == null) {
        break missingId;
      }

      missingId = "viewStudyData";
      RelativeLayout studyDataView = rootView.findViewById(R.id.view_study_data);
      if (studyDataView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, thirty views after the root.
      // Many share a type, so a swapped pair would still compile and silently bind the wrong view
      // to a field.
      return new StudyReviewBinding((ConstraintLayout) rootView, backIv,
          knowledgeMasterRateContainer, taskRecyclerView, headerTips, homeworkCountProgressBar,
          homeworkRightPercentProgressBar, robotIcon, jumpTodayTaskLine, pieChart, improvingLayout,
          masteryLayout, notMasterLayout, notStudyLayout, scrollView, statusView,
          studyTimeProgressBar, beginReviewText, homeworkCountText, homeworkRightPercentText,
          jumpTodayTaskText, studyTimeText, studyTipsText, titleBar, titleKnowledgeControl,
          titleStudyData, titleStudyIcon, knowledgeCountText, todayKnowledgeLabelText,
          knowledgeControlView, studyDataView);
    }
    // Reached only through a break, because the return above leaves the method once every view is
    // found; missingId therefore always holds the name of a lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
