/*
 * Binds the teacher-detail layout, rooted in a RelativeLayout, to twenty-one typed child views:
 * several ConstraintLayout sections, text views, image views, two plain views, a loading-status
 * view and a view pager. The inflate overloads create the layout and hand its root to bind, which
 * can also be called on an existing view. bind resolves every ID in turn and either builds the
 * instance with all of them or throws naming the first one not found, so a partially filled
 * binding is never returned.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class CsproTeacherDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView countTipsView;

  @NonNull
  public final TextView customStudyPlanView;

  @NonNull
  public final TextView customStudyPlanView2;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  /**
   * Typed as plain View, so only View methods are available on both guide lines without a cast.
   */
  @NonNull
  public final View guideLine1;

  @NonNull
  public final View guideLine2;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconBack2;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final TextView planPreviewLabelView;

  @NonNull
  public final ConstraintLayout singleLayout;

  @NonNull
  public final TextView singleTabNameView;

  @NonNull
  public final TextView studyPlanNameView;

  @NonNull
  public final TextView tab1View;

  @NonNull
  public final TextView tab2View;

  @NonNull
  public final LinearLayout tabLinearLayout;

  @NonNull
  public final TextView teacherStudyPlanView;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The fields are public final: callers read the views directly but cannot replace them.
   */
  private CsproTeacherDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView countTipsView,
      @NonNull TextView customStudyPlanView, @NonNull TextView customStudyPlanView2,
      @NonNull ConstraintLayout dataLayout, @NonNull ConstraintLayout errorLayout,
      @NonNull View guideLine1, @NonNull View guideLine2, @NonNull ImageView iconBack,
      @NonNull ImageView iconBack2, @NonNull ImageView progressIcon,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull TextView planPreviewLabelView,
      @NonNull ConstraintLayout singleLayout, @NonNull TextView singleTabNameView,
      @NonNull TextView studyPlanNameView, @NonNull TextView tab1View, @NonNull TextView tab2View,
      @NonNull LinearLayout tabLinearLayout, @NonNull TextView teacherStudyPlanView,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.countTipsView = countTipsView;
    this.customStudyPlanView = customStudyPlanView;
    this.customStudyPlanView2 = customStudyPlanView2;
    this.dataLayout = dataLayout;
    this.errorLayout = errorLayout;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.iconBack = iconBack;
    this.iconBack2 = iconBack2;
    this.progressIcon = progressIcon;
    this.loadingStatusView = loadingStatusView;
    this.planPreviewLabelView = planPreviewLabelView;
    this.singleLayout = singleLayout;
    this.singleTabNameView = singleTabNameView;
    this.studyPlanNameView = studyPlanNameView;
    this.tab1View = tab1View;
    this.tab2View = tab2View;
    this.tabLinearLayout = tabLinearLayout;
    this.teacherStudyPlanView = teacherStudyPlanView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root are not turned into layout params
   * and the view is not attached anywhere.
   */
  @NonNull
  public static CsproTeacherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.cspro_activity_teacher_detail, parent, false);
    if (attachToParent) {
      // Reached with a null parent only if a caller asks to attach without supplying one, which
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproTeacherDetailBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // The labeled block lets every failed lookup jump to the single throw after it instead of
    // repeating the throw for each view.
    missingView: {
      // Lookups run in alphabetical order of the resource IDs, not in field order. When several
      // views are absent, the error therefore names the one whose ID sorts first.
      missingId = "bottomLayout";
      ConstraintLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingView;
      }

      missingId = "guideLine1";
      View guideLine1 = rootView.findViewById(R.id.guide_line_1);
      if (guideLine1 == null) {
        break missingView;
      }

      missingId = "guideLine2";
      View guideLine2 = rootView.findViewById(R.id.guide_line_2);
      if (guideLine2 == null) {
        break missingView;
      }

      missingId = "iconBack";
      ImageView iconBack = rootView.findViewById(R.id.icon_back);
      if (iconBack == null) {
        break missingView;
      }

      missingId = "iconBack2";
      ImageView iconBack2 = rootView.findViewById(R.id.icon_back2);
      if (iconBack2 == null) {
        break missingView;
      }

      // The reported label follows the resource ID, not the field. A layout without
      // R.id.iv_progress fails with ivProgress even though the field is progressIcon.
      missingId = "ivProgress";
      ImageView progressIcon = rootView.findViewById(R.id.iv_progress);
      if (progressIcon == null) {
        break missingView;
      }

      missingId = "layoutData";
      ConstraintLayout dataLayout = rootView.findViewById(R.id.layout_data);
      if (dataLayout == null) {
        break missingView;
      }

      missingId = "layoutError";
      ConstraintLayout errorLayout = rootView.findViewById(R.id.layout_error);
      if (errorLayout == null) {
        break missingView;
      }

      missingId = "layoutSingle";
      ConstraintLayout singleLayout = rootView.findViewById(R.id.layout_single);
      if (singleLayout == null) {
        break missingView;
      }

      // Reported as llTab, after the ID, while the field is named tabLinearLayout.
      missingId = "llTab";
      LinearLayout tabLinearLayout = rootView.findViewById(R.id.ll_tab);
      if (tabLinearLayout == null) {
        break missingView;
      }

      missingId = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingView;
      }

      missingId = "tvCountTips";
      TextView countTipsView = rootView.findViewById(R.id.tv_count_tips);
      if (countTipsView == null) {
        break missingView;
      }

      missingId = "tvCustomStudyPlan";
      TextView customStudyPlanView = rootView.findViewById(R.id.tv_custom_study_plan);
      if (customStudyPlanView == null) {
        break missingView;
      }

      missingId = "tvCustomStudyPlan2";
      TextView customStudyPlanView2 = rootView.findViewById(R.id.tv_custom_study_plan2);
      if (customStudyPlanView2 == null) {
        break missingView;
      }

      missingId = "tvPlanPreviewLabel";
      TextView planPreviewLabelView = rootView.findViewById(R.id.tv_plan_preview_label);
      if (planPreviewLabelView == null) {
        break missingView;
      }

      missingId = "tvSingleTabName";
      TextView singleTabNameView = rootView.findViewById(R.id.tv_single_tab_name);
      if (singleTabNameView == null) {
        break missingView;
      }

      missingId = "tvStudyPlanName";
      TextView studyPlanNameView = rootView.findViewById(R.id.tv_study_plan_name);
      if (studyPlanNameView == null) {
        break missingView;
      }

      missingId = "tvTab1";
      TextView tab1View = rootView.findViewById(R.id.tv_tab1);
      if (tab1View == null) {
        break missingView;
      }

      missingId = "tvTab2";
      TextView tab2View = rootView.findViewById(R.id.tv_tab2);
      if (tab2View == null) {
        break missingView;
      }

      missingId = "tvTeacherStudyPlan";
      TextView teacherStudyPlanView = rootView.findViewById(R.id.tv_teacher_study_plan);
      if (teacherStudyPlanView == null) {
        break missingView;
      }

      // The ID has no underscore, so its label stays viewpager rather than a two-word camel-case
      // form.
      missingId = "viewpager";
      HackyViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingView;
      }

      // Arguments follow the constructor's parameter order, which matches the field list rather
      // than the lookup order above. Reordering the lookups needs no change here; reordering the
      // parameters does.
      return new CsproTeacherDetailBinding((RelativeLayout) rootView, bottomLayout, countTipsView,
          customStudyPlanView, customStudyPlanView2, dataLayout, errorLayout, guideLine1,
          guideLine2, iconBack, iconBack2, progressIcon, loadingStatusView, planPreviewLabelView,
          singleLayout, singleTabNameView, studyPlanNameView, tab1View, tab2View, tabLinearLayout,
          teacherStudyPlanView, viewPager);
    }
    // Reached only through a break, with missingId holding the label of the lookup that returned
    // null. For example, a layout lacking R.id.tv_tab2 yields "Missing required view with ID:
    // tvTab2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
