/*
 * Gives typed access to the activity_study_goods_detail_new layout through thirty-three child
 * views plus its ConstraintLayout root. The children range from text and image views to nested
 * layouts, RecyclerViews, a tab layout, a title bar, a loading status view and a view pager.
 * Either inflate overload builds the tree and passes its root to bind. bind checks every ID in a
 * fixed order and constructs the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first absent one. Every field is final and non-null once built,
 * so callers can use any of them without null checks. In turn, the layout must keep all of these
 * IDs, with views of the declared classes, for bind to succeed at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RecyclerViewHorizontalIndicator;
import com.zaltenex.newclass.widget.SwipeDisableViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class StudyGoodsDetailNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. Every public field
   * below refers to a view somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView addTeacherView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as CoordinatorLayout, as is mainContent. The views under cl_cspro_bottom and
   * main_content must be of that class or a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final CoordinatorLayout clCsproBottom;

  @NonNull
  public final ConstraintLayout clScUpdate;

  @NonNull
  public final ConstraintLayout constraintLayoutMessage;

  /**
   * A Guideline is still a view in the tree, so bind treats it as required like every other child.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCategoryMgr;

  @NonNull
  public final ImageView ivScUpdateDelete;

  @NonNull
  public final View lineView;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * Typed with RecyclerViewHorizontalIndicator from a separate widget package. The view under
   * recycler_view_indicator must be that class or a subclass.
   */
  @NonNull
  public final RecyclerViewHorizontalIndicator recyclerViewIndicator;

  @NonNull
  public final RecyclerView rvScUpdate;

  @NonNull
  public final View shadowView;

  /**
   * Typed as the platform LoadingDataStatusView, so a plain view under status_view would fail the
   * cast in bind.
   */
  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TextView studyGoodsBeanHomeworkProgressView;

  @NonNull
  public final TextView studyGoodsBeanLiveProgressView;

  @NonNull
  public final TextView studyGoodsBeanPaperProgressView;

  @NonNull
  public final LinearLayout studyGoodsBeanProgressLayout;

  @NonNull
  public final TextView studyGoodsBeanVideoProgressView;

  @NonNull
  public final TextView studyGoodsDetailEffectiveDate;

  @NonNull
  public final TextView studyGoodsDetailName;

  @NonNull
  public final TextView studyProView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabLayoutContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final RecyclerView topRecycleView;

  @NonNull
  public final TextView tvGonggao;

  @NonNull
  public final TextView tvOpenUp;

  @NonNull
  public final TextView tvShareGiftTips;

  /**
   * Declared as SwipeDisableViewPager, so the view under view_pager must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final SwipeDisableViewPager viewPager;

  /**
   * Takes the root first and then the thirty-three children in the same order that bind resolves
   * them. Only bind calls it, so every argument is already known to be non-null and no check is
   * repeated here.
   */
  private StudyGoodsDetailNewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView addTeacherView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout clCsproBottom, @NonNull ConstraintLayout clScUpdate,
      @NonNull ConstraintLayout constraintLayoutMessage, @NonNull Guideline guideLine,
      @NonNull LinearLayout header, @NonNull ImageView ivArrow, @NonNull ImageView ivCategoryMgr,
      @NonNull ImageView ivScUpdateDelete, @NonNull View lineView,
      @NonNull CoordinatorLayout mainContent,
      @NonNull RecyclerViewHorizontalIndicator recyclerViewIndicator,
      @NonNull RecyclerView rvScUpdate, @NonNull View shadowView, @NonNull LoadingDataStatusView statusView,
      @NonNull TextView studyGoodsBeanHomeworkProgressView,
      @NonNull TextView studyGoodsBeanLiveProgressView,
      @NonNull TextView studyGoodsBeanPaperProgressView,
      @NonNull LinearLayout studyGoodsBeanProgressLayout,
      @NonNull TextView studyGoodsBeanVideoProgressView,
      @NonNull TextView studyGoodsDetailEffectiveDate, @NonNull TextView studyGoodsDetailName,
      @NonNull TextView studyProView, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout tabLayoutContainer, @NonNull TitleBar titleBar,
      @NonNull ConstraintLayout topLayout, @NonNull RecyclerView topRecycleView,
      @NonNull TextView tvGonggao, @NonNull TextView tvOpenUp, @NonNull TextView tvShareGiftTips,
      @NonNull SwipeDisableViewPager viewPager) {
    this.root = root;
    this.addTeacherView = addTeacherView;
    this.appBar = appBar;
    this.clCsproBottom = clCsproBottom;
    this.clScUpdate = clScUpdate;
    this.constraintLayoutMessage = constraintLayoutMessage;
    this.guideLine = guideLine;
    this.header = header;
    this.ivArrow = ivArrow;
    this.ivCategoryMgr = ivCategoryMgr;
    this.ivScUpdateDelete = ivScUpdateDelete;
    this.lineView = lineView;
    this.mainContent = mainContent;
    this.recyclerViewIndicator = recyclerViewIndicator;
    this.rvScUpdate = rvScUpdate;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.studyGoodsBeanHomeworkProgressView = studyGoodsBeanHomeworkProgressView;
    this.studyGoodsBeanLiveProgressView = studyGoodsBeanLiveProgressView;
    this.studyGoodsBeanPaperProgressView = studyGoodsBeanPaperProgressView;
    this.studyGoodsBeanProgressLayout = studyGoodsBeanProgressLayout;
    this.studyGoodsBeanVideoProgressView = studyGoodsBeanVideoProgressView;
    this.studyGoodsDetailEffectiveDate = studyGoodsDetailEffectiveDate;
    this.studyGoodsDetailName = studyGoodsDetailName;
    this.studyProView = studyProView;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.topRecycleView = topRecycleView;
    this.tvGonggao = tvGonggao;
    this.tvOpenUp = tvOpenUp;
    this.tvShareGiftTips = tvShareGiftTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StudyGoodsDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs for its
    // ConstraintLayout cast. The parent, when given, only supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_study_goods_detail_new, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind runs. So if a child is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static StudyGoodsDetailNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // A break from any lookup jumps past the return to the throw below. missingId keeps the name
    // assigned just before the lookup that failed, and no later lookup runs.
    missingId: {
      missingId = "addTeacherView";
      // Each lookup searches rootView and all of its descendants, so how deeply a view is nested
      // in the XML does not change whether it is found.
      TextView addTeacherView = rootView.findViewById(R.id.add_teacher_view);
      if (addTeacherView == null) {
        break missingId;
      }

      // The reported name here is the ID, appbar, not the field name appBar. So a failure message
      // for this view does not match the field exactly.
      missingId = "appbar";
      AppBarLayout appBar = rootView.findViewById(R.id.appbar);
      if (appBar == null) {
        break missingId;
      }

      missingId = "clCsproBottom";
      CoordinatorLayout clCsproBottom = rootView.findViewById(R.id.cl_cspro_bottom);
      if (clCsproBottom == null) {
        break missingId;
      }

      missingId = "clScUpdate";
      ConstraintLayout clScUpdate = rootView.findViewById(R.id.cl_sc_update);
      if (clScUpdate == null) {
        break missingId;
      }

      missingId = "constraintLayoutMessage";
      ConstraintLayout constraintLayoutMessage = rootView.findViewById(R.id.constraint_layout_message);
      if (constraintLayoutMessage == null) {
        break missingId;
      }

      missingId = "guideLine";
      // Nothing is skipped for helper views such as this Guideline: a missing guide_line fails
      // bind just as a missing label would.
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "header";
      LinearLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      missingId = "ivCategoryMgr";
      ImageView ivCategoryMgr = rootView.findViewById(R.id.iv_category_mgr);
      if (ivCategoryMgr == null) {
        break missingId;
      }

      missingId = "ivScUpdateDelete";
      ImageView ivScUpdateDelete = rootView.findViewById(R.id.iv_sc_update_delete);
      if (ivScUpdateDelete == null) {
        break missingId;
      }

      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "mainContent";
      CoordinatorLayout mainContent = rootView.findViewById(R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      missingId = "recyclerViewIndicator";
      // The declared type drives the implicit cast at assignment. A view of another class under
      // this ID throws ClassCastException here rather than being reported through missingId.
      RecyclerViewHorizontalIndicator recyclerViewIndicator = rootView.findViewById(R.id.recycler_view_indicator);
      if (recyclerViewIndicator == null) {
        break missingId;
      }

      missingId = "rvScUpdate";
      RecyclerView rvScUpdate = rootView.findViewById(R.id.rv_sc_update);
      if (rvScUpdate == null) {
        break missingId;
      }

      missingId = "shadowView";
      View shadowView = rootView.findViewById(R.id.shadow_view);
      if (shadowView == null) {
        break missingId;
      }

      missingId = "statusView";
      // Same rule as the other typed lookups: a non-null result of the wrong class does not break
      // out, it throws a cast error instead.
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "studyGoodsBeanHomeworkProgressView";
      TextView studyGoodsBeanHomeworkProgressView = rootView.findViewById(R.id.study_goods_bean_homework_progress_view);
      if (studyGoodsBeanHomeworkProgressView == null) {
        break missingId;
      }

      missingId = "studyGoodsBeanLiveProgressView";
      TextView studyGoodsBeanLiveProgressView = rootView.findViewById(R.id.study_goods_bean_live_progress_view);
      if (studyGoodsBeanLiveProgressView == null) {
        break missingId;
      }

      missingId = "studyGoodsBeanPaperProgressView";
      TextView studyGoodsBeanPaperProgressView = rootView.findViewById(R.id.study_goods_bean_paper_progress_view);
      if (studyGoodsBeanPaperProgressView == null) {
        break missingId;
      }

      missingId = "studyGoodsBeanProgressLayout";
      // This lookup sits among the four TextView progress lookups but expects a LinearLayout.
      // Swapping the classes of these IDs in XML would break the casts.
      LinearLayout studyGoodsBeanProgressLayout = rootView.findViewById(R.id.study_goods_bean_progress_layout);
      if (studyGoodsBeanProgressLayout == null) {
        break missingId;
      }

      missingId = "studyGoodsBeanVideoProgressView";
      TextView studyGoodsBeanVideoProgressView = rootView.findViewById(R.id.study_goods_bean_video_progress_view);
      if (studyGoodsBeanVideoProgressView == null) {
        break missingId;
      }

      missingId = "studyGoodsDetailEffectiveDate";
      TextView studyGoodsDetailEffectiveDate = rootView.findViewById(R.id.study_goods_detail_effective_date);
      if (studyGoodsDetailEffectiveDate == null) {
        break missingId;
      }

      missingId = "studyGoodsDetailName";
      TextView studyGoodsDetailName = rootView.findViewById(R.id.study_goods_detail_name);
      if (studyGoodsDetailName == null) {
        break missingId;
      }

      missingId = "studyProView";
      TextView studyProView = rootView.findViewById(R.id.study_pro_view);
      if (studyProView == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tabLayoutContainer";
      ConstraintLayout tabLayoutContainer = rootView.findViewById(R.id.tab_layout_container);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "topLayout";
      ConstraintLayout topLayout = rootView.findViewById(R.id.top_layout);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "topRecycleView";
      // Resolved through top_recycleView, the only ID here that mixes underscores with camel case.
      // Renaming it in the XML changes which R.id constant this line must use.
      RecyclerView topRecycleView = rootView.findViewById(R.id.top_recycleView);
      if (topRecycleView == null) {
        break missingId;
      }

      missingId = "tvGonggao";
      TextView tvGonggao = rootView.findViewById(R.id.tv_gonggao);
      if (tvGonggao == null) {
        break missingId;
      }

      missingId = "tvOpenUp";
      TextView tvOpenUp = rootView.findViewById(R.id.tv_open_up);
      if (tvOpenUp == null) {
        break missingId;
      }

      missingId = "tvShareGiftTips";
      TextView tvShareGiftTips = rootView.findViewById(R.id.tv_share_gift_tips);
      if (tvShareGiftTips == null) {
        break missingId;
      }

      missingId = "viewPager";
      // Last lookup in the chain, so it runs only after the other thirty-two views have been
      // found.
      SwipeDisableViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned views. The root must also be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new StudyGoodsDetailNewBinding((ConstraintLayout) rootView, addTeacherView, appBar,
          clCsproBottom, clScUpdate, constraintLayoutMessage, guideLine, header, ivArrow,
          ivCategoryMgr, ivScUpdateDelete, lineView, mainContent, recyclerViewIndicator, rvScUpdate,
          shadowView, statusView, studyGoodsBeanHomeworkProgressView,
          studyGoodsBeanLiveProgressView, studyGoodsBeanPaperProgressView,
          studyGoodsBeanProgressLayout, studyGoodsBeanVideoProgressView,
          studyGoodsDetailEffectiveDate, studyGoodsDetailName, studyProView, tabLayout,
          tabLayoutContainer, titleBar, topLayout, topRecycleView, tvGonggao, tvOpenUp,
          tvShareGiftTips, viewPager);
    }
    // For example, without tv_open_up in the layout, the message ends in tvOpenUp, and
    // tv_share_gift_tips and view_pager are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
