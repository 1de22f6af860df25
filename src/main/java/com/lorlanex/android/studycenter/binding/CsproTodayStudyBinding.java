/*
 * Binds activity_cspro_today_study, a screen layout with fourteen required child views. They are
 * two header bars, a back icon, a robot image and group, a review button, a progress bar, a
 * swipe-refresh container with a list, an empty-state view and four text views. inflate builds the
 * tree, and bind resolves each child in field order, returning the full binding only when every
 * lookup succeeds and otherwise throwing with the first missing name. Callers use the public
 * fields directly, while the root stays private behind getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProHomeTaskEmptyView;
import com.lorlanex.android.studycenter.R;

public final class CsproTodayStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReview;

  /**
   * A ConstraintLayout Group, which applies visibility to the views it references as a set.
   */
  @NonNull
  public final Group gRobot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CSProHomeTaskEmptyView studyPlanTaskEmpty;

  @NonNull
  public final ProgressBar studyProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Here title_bar is a ConstraintLayout, not the TitleBar widget used by other bindings, so
   * TitleBar methods are not available on this field.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStudyReport;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CsproTodayStudyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReview,
      @NonNull Group gRobot, @NonNull ImageView ivBack, @NonNull ImageView ivRobot,
      @NonNull RecyclerView recyclerView, @NonNull CSProHomeTaskEmptyView studyPlanTaskEmpty,
      @NonNull ProgressBar studyProgressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ConstraintLayout titleBar, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvChat, @NonNull TextView tvDownload, @NonNull TextView tvProgress,
      @NonNull TextView tvStudyReport) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.gRobot = gRobot;
    this.ivBack = ivBack;
    this.ivRobot = ivRobot;
    this.recyclerView = recyclerView;
    this.studyPlanTaskEmpty = studyPlanTaskEmpty;
    this.studyProgressBar = studyProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.topBar = topBar;
    this.tvChat = tvChat;
    this.tvDownload = tvDownload;
    this.tvProgress = tvProgress;
    this.tvStudyReport = tvStudyReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproTodayStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproTodayStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from returning the parent; a given parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_cspro_today_study, parent, false);
    // Adding by hand means a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproTodayStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Fourteen lookups run in sequence; the first null breaks out to the throw and the rest are
    // skipped.
    missingId: {
      missingId = "btnReview";
      Button btnReview = rootView.findViewById(R.id.btn_review);
      if (btnReview == null) {
        break missingId;
      }

      missingId = "gRobot";
      Group gRobot = rootView.findViewById(R.id.g_robot);
      if (gRobot == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivRobot";
      ImageView ivRobot = rootView.findViewById(R.id.iv_robot);
      if (ivRobot == null) {
        break missingId;
      }

      missingId = "recyclerView";
      // recycler_view and swipe_refresh_layout are each found independently by ID; bind does not
      // check that one sits inside the other.
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "studyPlanTaskEmpty";
      CSProHomeTaskEmptyView studyPlanTaskEmpty = rootView.findViewById(R.id.study_plan_task_empty);
      if (studyPlanTaskEmpty == null) {
        break missingId;
      }

      missingId = "studyProgressBar";
      ProgressBar studyProgressBar = rootView.findViewById(R.id.study_progress_bar);
      if (studyProgressBar == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      ConstraintLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "topBar";
      ConstraintLayout topBar = rootView.findViewById(R.id.top_bar);
      if (topBar == null) {
        break missingId;
      }

      missingId = "tvChat";
      TextView tvChat = rootView.findViewById(R.id.tv_chat);
      if (tvChat == null) {
        break missingId;
      }

      // The reported name is "tvDownlaod", spelled like the R.id.tv_downlaod ID, while the field
      // is tvDownload. Search error messages for the ID spelling.
      missingId = "tvDownlaod";
      TextView tvDownload = rootView.findViewById(R.id.tv_downlaod);
      if (tvDownload == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      missingId = "tvStudyReport";
      TextView tvStudyReport = rootView.findViewById(R.id.tv_study_report);
      if (tvStudyReport == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments share the
      // types ImageView, ConstraintLayout and TextView, so a swap would still compile.
      return new CsproTodayStudyBinding((ConstraintLayout) rootView, btnReview, gRobot, ivBack,
          ivRobot, recyclerView, studyPlanTaskEmpty, studyProgressBar, swipeRefreshLayout, titleBar,
          topBar, tvChat, tvDownload, tvProgress, tvStudyReport);
    }
    // Example: if only tv_study_report is absent, thirteen lookups succeed, missingId ends as
    // "tvStudyReport", and the message reads "Missing required view with ID: tvStudyReport".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
