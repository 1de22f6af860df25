/*
 * Binds the cspro_activity_homework_answer layout to twenty-one typed child fields plus its
 * RelativeLayout root. As in the other bindings, inflate hands the inflated root to bind, which
 * resolves each child in declaration order and throws on the first missing one. Unlike them, the
 * tree root is kept in a field named root, because the public rootView field holds a child with ID
 * root_view. getRoot returns root, never rootView.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;

public final class CsproActivityHomeworkAnswerBinding implements ViewBinding {
  /**
   * Root of the whole inflated tree, the value getRoot returns; distinct from the public rootView
   * field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView analyzeShareView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView bottomBarMiddleText;

  @NonNull
  public final ImageView delView;

  @NonNull
  public final FrameLayout homeworkReportContainer;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final TextView questionCardView;

  @NonNull
  public final View questionDivider;

  /**
   * Holds the ViewStub itself; once a stub is inflated it removes itself from its parent, and this
   * field still points at the removed stub, not at the content that replaced it.
   */
  @NonNull
  public final ViewStub reportContainer;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * Child found under the ID root_view inside the tree; it is not the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView settingView;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView textAnalyze;

  @NonNull
  public final TextView textCollect;

  @NonNull
  public final FrameLayout titleView;

  @NonNull
  public final TextView tvErrorPageDesc;

  @NonNull
  public final ImageView viewStudyKit;

  /**
   * Private; bind passes the tree root first and the root_view child as the fifteenth argument.
   * Many parameters share a type (seven TextViews, six ImageViews, three RelativeLayouts, two
   * FrameLayouts), so a misordered call would still compile.
   */
  private CsproActivityHomeworkAnswerBinding(@NonNull RelativeLayout root,
      @NonNull ImageView analyzeShareView, @NonNull LinearLayout bottomBar,
      @NonNull TextView bottomBarMiddleText, @NonNull ImageView delView,
      @NonNull FrameLayout homeworkReportContainer, @NonNull ImageView ivErrorPage,
      @NonNull TextView leftText, @NonNull TextView middleText, @NonNull HackyViewPager pager,
      @NonNull TextView questionCardView, @NonNull View questionDivider,
      @NonNull ViewStub reportContainer, @NonNull RelativeLayout rlNoData,
      @NonNull RelativeLayout rootView, @NonNull ImageView settingView, @NonNull ImageView shadow,
      @NonNull TextView textAnalyze, @NonNull TextView textCollect, @NonNull FrameLayout titleView,
      @NonNull TextView tvErrorPageDesc, @NonNull ImageView viewStudyKit) {
    this.root = root;
    this.analyzeShareView = analyzeShareView;
    this.bottomBar = bottomBar;
    this.bottomBarMiddleText = bottomBarMiddleText;
    this.delView = delView;
    this.homeworkReportContainer = homeworkReportContainer;
    this.ivErrorPage = ivErrorPage;
    this.leftText = leftText;
    this.middleText = middleText;
    this.pager = pager;
    this.questionCardView = questionCardView;
    this.questionDivider = questionDivider;
    this.reportContainer = reportContainer;
    this.rlNoData = rlNoData;
    this.rootView = rootView;
    this.settingView = settingView;
    this.shadow = shadow;
    this.textAnalyze = textAnalyze;
    this.textCollect = textCollect;
    this.titleView = titleView;
    this.tvErrorPageDesc = tvErrorPageDesc;
    this.viewStudyKit = viewStudyKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproActivityHomeworkAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproActivityHomeworkAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout root; parent only supplies layout params here
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_activity_homework_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproActivityHomeworkAnswerBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each failed lookup breaks to the throw with missingId naming the field; for example, a tree
    // whose first eight children exist but that lacks R.id.pager fails with "pager".
    missingId: {
      missingId = "analyzeShareView";
      ImageView analyzeShareView = rootView.findViewById(R.id.analyze_share_view);
      if (analyzeShareView == null) {
        break missingId;
      }

      missingId = "bottomBar";
      LinearLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "bottomBarMiddleText";
      TextView bottomBarMiddleText = rootView.findViewById(R.id.bottom_bar_middle_text);
      if (bottomBarMiddleText == null) {
        break missingId;
      }

      missingId = "delView";
      ImageView delView = rootView.findViewById(R.id.del_view);
      if (delView == null) {
        break missingId;
      }

      missingId = "homeworkReportContainer";
      FrameLayout homeworkReportContainer = rootView.findViewById(R.id.homework_report_container);
      if (homeworkReportContainer == null) {
        break missingId;
      }

      missingId = "ivErrorPage";
      ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
      if (ivErrorPage == null) {
        break missingId;
      }

      missingId = "leftText";
      TextView leftText = rootView.findViewById(R.id.left_text);
      if (leftText == null) {
        break missingId;
      }

      missingId = "middleText";
      TextView middleText = rootView.findViewById(R.id.middle_text);
      if (middleText == null) {
        break missingId;
      }

      missingId = "pager";
      HackyViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      missingId = "questionCardView";
      TextView questionCardView = rootView.findViewById(R.id.question_card_view);
      if (questionCardView == null) {
        break missingId;
      }

      missingId = "questionDivider";
      View questionDivider = rootView.findViewById(R.id.question_divider);
      if (questionDivider == null) {
        break missingId;
      }

      missingId = "reportContainer";
      ViewStub reportContainer = rootView.findViewById(R.id.report_container);
      if (reportContainer == null) {
        break missingId;
      }

      missingId = "rlNoData";
      RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
      if (rlNoData == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named rootView2 because the parameter already uses rootView. findViewById checks the view
      // it is called on before its descendants, so this would return the tree root itself if that
      // root carried the root_view ID.
      RelativeLayout rootView2 = rootView.findViewById(R.id.root_view);
      if (rootView2 == null) {
        break missingId;
      }

      missingId = "settingView";
      ImageView settingView = rootView.findViewById(R.id.setting_view);
      if (settingView == null) {
        break missingId;
      }

      missingId = "shadow";
      ImageView shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      missingId = "textAnalyze";
      TextView textAnalyze = rootView.findViewById(R.id.text_analyze);
      if (textAnalyze == null) {
        break missingId;
      }

      missingId = "textCollect";
      TextView textCollect = rootView.findViewById(R.id.text_collect);
      if (textCollect == null) {
        break missingId;
      }

      missingId = "titleView";
      FrameLayout titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "tvErrorPageDesc";
      TextView tvErrorPageDesc = rootView.findViewById(R.id.tv_error_page_desc);
      if (tvErrorPageDesc == null) {
        break missingId;
      }

      missingId = "viewStudyKit";
      ImageView viewStudyKit = rootView.findViewById(R.id.view_study_kit);
      if (viewStudyKit == null) {
        break missingId;
      }

      // The parameter, cast to RelativeLayout, becomes the root field and rootView2 becomes the
      // public rootView field; the cast throws ClassCastException for a root of another class.
      return new CsproActivityHomeworkAnswerBinding((RelativeLayout) rootView, analyzeShareView,
          bottomBar, bottomBarMiddleText, delView, homeworkReportContainer, ivErrorPage, leftText,
          middleText, pager, questionCardView, questionDivider, reportContainer, rlNoData,
          rootView2, settingView, shadow, textAnalyze, textCollect, titleView, tvErrorPageDesc,
          viewStudyKit);
    }
    // The message names the field, not the resource: a missing root_view child reports "rootView",
    // which refers to the child field, not to this method's parameter.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
