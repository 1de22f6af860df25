/*
 * Gives typed access to every view in the activity_study_goods_detail_product layout, so callers
 * neither repeat lookups nor cast. Both inflate overloads end in bind, and a caller that already
 * has an inflated root can call bind directly. bind looks up all 36 child views by resource ID in
 * a fixed order. Only when every lookup succeeds does it pass them, with the root, to the private
 * constructor. The first missing ID ends the call with a NullPointerException that names that
 * view, and every field of the returned object is final and set once.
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

import com.zaltenex.newclass.widget.SwipeDisableViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

/**
 * Implementing ViewBinding lets code that knows nothing about this layout still reach its top view
 * through getRoot.
 */
public final class ActivityStudyGoodsDetailProductBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it already typed as
   * ConstraintLayout. The cast in bind makes that type a requirement on the layout's top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching ID. The constructor
   * assigns it once, so a binding never points at a different view later.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout clCsproBottom;

  @NonNull
  public final ConstraintLayout clScUpdate;

  @NonNull
  public final ConstraintLayout constraintLayoutMessage;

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

  @NonNull
  public final RecyclerView rvScUpdate;

  @NonNull
  public final View shadowView;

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
  public final MediumBoldTextView studyGoodsDetailName;

  /**
   * Declared as ImageView, because that is the type the lookup in bind assigns to. Its type, not
   * its name, decides which methods a caller can use on it.
   */
  @NonNull
  public final ImageView studyHelpTv;

  @NonNull
  public final TextView studyProView;

  @NonNull
  public final TextView studyProgressText;

  @NonNull
  public final View studyTextLineView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabLayoutContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Filled from the ID top_recycleView, whose mixed case differs from the underscore style of the
   * other IDs here. Any rename must change that exact resource name.
   */
  @NonNull
  public final RecyclerView topRecycleView;

  @NonNull
  public final TextView tvGonggao;

  @NonNull
  public final TextView tvOpenUp;

  @NonNull
  public final TextView tvShareGiftTips;

  @NonNull
  public final TextView tvTitleGoodsName;

  @NonNull
  public final ImageView upIv;

  /**
   * Kept as SwipeDisableViewPager rather than a base type, so callers can use that class's own
   * methods without casting.
   */
  @NonNull
  public final SwipeDisableViewPager viewPager;

  /**
   * Private so that only bind can create an instance. Because bind rejects any null lookup first,
   * no binding can exist with a null field.
   */
  private ActivityStudyGoodsDetailProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout clCsproBottom,
      @NonNull ConstraintLayout clScUpdate, @NonNull ConstraintLayout constraintLayoutMessage,
      @NonNull Guideline guideLine, @NonNull LinearLayout header, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCategoryMgr, @NonNull ImageView ivScUpdateDelete, @NonNull View lineView,
      @NonNull CoordinatorLayout mainContent, @NonNull RecyclerView rvScUpdate,
      @NonNull View shadowView, @NonNull LoadingDataStatusView statusView,
      @NonNull TextView studyGoodsBeanHomeworkProgressView,
      @NonNull TextView studyGoodsBeanLiveProgressView,
      @NonNull TextView studyGoodsBeanPaperProgressView,
      @NonNull LinearLayout studyGoodsBeanProgressLayout,
      @NonNull TextView studyGoodsBeanVideoProgressView,
      @NonNull TextView studyGoodsDetailEffectiveDate,
      @NonNull MediumBoldTextView studyGoodsDetailName, @NonNull ImageView studyHelpTv,
      @NonNull TextView studyProView, @NonNull TextView studyProgressText,
      @NonNull View studyTextLineView, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout tabLayoutContainer, @NonNull TitleBar titleBar,
      @NonNull ConstraintLayout topLayout, @NonNull RecyclerView topRecycleView,
      @NonNull TextView tvGonggao, @NonNull TextView tvOpenUp, @NonNull TextView tvShareGiftTips,
      @NonNull TextView tvTitleGoodsName, @NonNull ImageView upIv,
      @NonNull SwipeDisableViewPager viewPager) {
    // Each parameter goes to the field of the same name. Correctness rests on bind passing
    // arguments in exactly this parameter order.
    this.rootView = rootView;
    this.appbar = appbar;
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
    this.studyHelpTv = studyHelpTv;
    this.studyProView = studyProView;
    this.studyProgressText = studyProgressText;
    this.studyTextLineView = studyTextLineView;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.topRecycleView = topRecycleView;
    this.tvGonggao = tvGonggao;
    this.tvOpenUp = tvOpenUp;
    this.tvShareGiftTips = tvShareGiftTips;
    this.tvTitleGoodsName = tvTitleGoodsName;
    this.upIv = upIv;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root object on every call, narrowed from the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters derived from a
   * parent. The caller must place getRoot into a view hierarchy itself.
   */
  @NonNull
  public static ActivityStudyGoodsDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise addView is called on null and
   * throws.
   */
  @NonNull
  public static ActivityStudyGoodsDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater makes it return the layout's own root rather than the
    // parent. The parent is still used to build the root's layout parameters from its XML
    // attributes.
    View root = inflater.inflate(R.layout.activity_study_goods_detail_product, parent, false);
    // Attaching by hand, after inflation, keeps the returned root the layout's own view whatever
    // the flag is.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by a list adapter or a dialog. Lookups search
   * that root and all its descendants.
   */
  @NonNull
  public static ActivityStudyGoodsDetailProductBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingName;
    // Leaving this block through a break means one lookup failed; the only normal exit is the
    // return at its end. Control therefore reaches the throw only on failure.
    missingId: {
      // The name is set before each lookup so that a break carries the name of the view that was
      // just missing.
      missingName = "appbar";
      // findViewById is generic, so the result is cast to the variable's type on assignment. A
      // view with this ID but of another class gives ClassCastException here, not a null.
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      missingName = "clCsproBottom";
      CoordinatorLayout clCsproBottom = rootView.findViewById(R.id.cl_cspro_bottom);
      if (clCsproBottom == null) {
        break missingId;
      }

      missingName = "clScUpdate";
      ConstraintLayout clScUpdate = rootView.findViewById(R.id.cl_sc_update);
      if (clScUpdate == null) {
        break missingId;
      }

      missingName = "constraintLayoutMessage";
      ConstraintLayout constraintLayoutMessage = rootView.findViewById(R.id.constraint_layout_message);
      if (constraintLayoutMessage == null) {
        break missingId;
      }

      missingName = "guideLine";
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingName = "header";
      LinearLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      missingName = "ivCategoryMgr";
      ImageView ivCategoryMgr = rootView.findViewById(R.id.iv_category_mgr);
      if (ivCategoryMgr == null) {
        break missingId;
      }

      missingName = "ivScUpdateDelete";
      ImageView ivScUpdateDelete = rootView.findViewById(R.id.iv_sc_update_delete);
      if (ivScUpdateDelete == null) {
        break missingId;
      }

      missingName = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingName = "mainContent";
      CoordinatorLayout mainContent = rootView.findViewById(R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      missingName = "rvScUpdate";
      RecyclerView rvScUpdate = rootView.findViewById(R.id.rv_sc_update);
      if (rvScUpdate == null) {
        break missingId;
      }

      missingName = "shadowView";
      View shadowView = rootView.findViewById(R.id.shadow_view);
      if (shadowView == null) {
        break missingId;
      }

      missingName = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanHomeworkProgressView";
      TextView studyGoodsBeanHomeworkProgressView = rootView.findViewById(R.id.study_goods_bean_homework_progress_view);
      if (studyGoodsBeanHomeworkProgressView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanLiveProgressView";
      TextView studyGoodsBeanLiveProgressView = rootView.findViewById(R.id.study_goods_bean_live_progress_view);
      if (studyGoodsBeanLiveProgressView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanPaperProgressView";
      TextView studyGoodsBeanPaperProgressView = rootView.findViewById(R.id.study_goods_bean_paper_progress_view);
      if (studyGoodsBeanPaperProgressView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanProgressLayout";
      LinearLayout studyGoodsBeanProgressLayout = rootView.findViewById(R.id.study_goods_bean_progress_layout);
      if (studyGoodsBeanProgressLayout == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanVideoProgressView";
      TextView studyGoodsBeanVideoProgressView = rootView.findViewById(R.id.study_goods_bean_video_progress_view);
      if (studyGoodsBeanVideoProgressView == null) {
        break missingId;
      }

      missingName = "studyGoodsDetailEffectiveDate";
      TextView studyGoodsDetailEffectiveDate = rootView.findViewById(R.id.study_goods_detail_effective_date);
      if (studyGoodsDetailEffectiveDate == null) {
        break missingId;
      }

      missingName = "studyGoodsDetailName";
      MediumBoldTextView studyGoodsDetailName = rootView.findViewById(R.id.study_goods_detail_name);
      if (studyGoodsDetailName == null) {
        break missingId;
      }

      missingName = "studyHelpTv";
      ImageView studyHelpTv = rootView.findViewById(R.id.study_help_tv);
      if (studyHelpTv == null) {
        break missingId;
      }

      missingName = "studyProView";
      TextView studyProView = rootView.findViewById(R.id.study_pro_view);
      if (studyProView == null) {
        break missingId;
      }

      missingName = "studyProgressText";
      TextView studyProgressText = rootView.findViewById(R.id.study_progress_text);
      if (studyProgressText == null) {
        break missingId;
      }

      missingName = "studyTextLineView";
      View studyTextLineView = rootView.findViewById(R.id.study_text_line_view);
      if (studyTextLineView == null) {
        break missingId;
      }

      missingName = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingName = "tabLayoutContainer";
      ConstraintLayout tabLayoutContainer = rootView.findViewById(R.id.tab_layout_container);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      missingName = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingName = "topLayout";
      ConstraintLayout topLayout = rootView.findViewById(R.id.top_layout);
      if (topLayout == null) {
        break missingId;
      }

      // The lookup uses top_recycleView with that exact casing, unlike the neighbouring IDs.
      missingName = "topRecycleView";
      RecyclerView topRecycleView = rootView.findViewById(R.id.top_recycleView);
      if (topRecycleView == null) {
        break missingId;
      }

      missingName = "tvGonggao";
      TextView tvGonggao = rootView.findViewById(R.id.tv_gonggao);
      if (tvGonggao == null) {
        break missingId;
      }

      missingName = "tvOpenUp";
      TextView tvOpenUp = rootView.findViewById(R.id.tv_open_up);
      if (tvOpenUp == null) {
        break missingId;
      }

      missingName = "tvShareGiftTips";
      TextView tvShareGiftTips = rootView.findViewById(R.id.tv_share_gift_tips);
      if (tvShareGiftTips == null) {
        break missingId;
      }

      missingName = "tvTitleGoodsName";
      TextView tvTitleGoodsName = rootView.findViewById(R.id.tv_title_goods_name);
      if (tvTitleGoodsName == null) {
        break missingId;
      }

      missingName = "upIv";
      ImageView upIv = rootView.findViewById(R.id.up_iv);
      if (upIv == null) {
        break missingId;
      }

      missingName = "viewPager";
      SwipeDisableViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a ConstraintLayout, otherwise it
      // throws ClassCastException. Arguments must follow the constructor's order. Many are
      // TextView or View, so swapping two of them would still compile but would bind the wrong
      // views.
      return new ActivityStudyGoodsDetailProductBinding((ConstraintLayout) rootView, appbar,
          clCsproBottom, clScUpdate, constraintLayoutMessage, guideLine, header, ivArrow,
          ivCategoryMgr, ivScUpdateDelete, lineView, mainContent, rvScUpdate, shadowView, statusView,
          studyGoodsBeanHomeworkProgressView, studyGoodsBeanLiveProgressView,
          studyGoodsBeanPaperProgressView, studyGoodsBeanProgressLayout,
          studyGoodsBeanVideoProgressView, studyGoodsDetailEffectiveDate, studyGoodsDetailName,
          studyHelpTv, studyProView, studyProgressText, studyTextLineView, tabLayout, tabLayoutContainer,
          titleBar, topLayout, topRecycleView, tvGonggao, tvOpenUp, tvShareGiftTips,
          tvTitleGoodsName, upIv, viewPager);
    }
    // Example: if appbar and clCsproBottom are found but cl_sc_update is absent, missingName is
    // still "clScUpdate". The message is then "Missing required view with ID: clScUpdate", using
    // the field name, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
