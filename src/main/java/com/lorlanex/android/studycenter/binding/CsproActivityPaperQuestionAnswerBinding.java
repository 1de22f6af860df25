/*
 * Binds the cspro_activity_paper_question_answer layout to typed, non-null references for its
 * pager, bottom bar, error-page views, title area and other controls. Callers go through inflate,
 * which creates the view tree and delegates to bind, or call bind directly on a tree they already
 * hold. bind checks each required id in a fixed order and wraps the two included sub-layouts in
 * their own binding classes. It then either returns a fully populated instance or throws naming
 * the first missing id. The field set differs from ActivityPaperQuestionAnswerBinding: here
 * questionCardView is a TextView, and there are extra views such as settingView, textCollect and
 * viewStudyKit.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CsproActivityPaperQuestionAnswerBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout passed to bind and returned by getRoot; it is distinct from the
   * rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView bottomBarMiddleText;

  /**
   * An ImageView rather than a text view, as bind looks it up, so it takes drawables, not text.
   */
  @NonNull
  public final ImageView bottomBarStopText;

  @NonNull
  public final ImageView delView;

  /**
   * The binding of the included layout under the include_new_empty_view id, not the view itself;
   * its child views are reached through this object's fields.
   */
  @NonNull
  public final DownloadedEmptyViewBinding3 includeNewEmptyView;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final PaperQuestionResultViewBinding2 paperReportView;

  /**
   * A TextView in this layout, unlike the RelativeLayout field of the same name in
   * ActivityPaperQuestionAnswerBinding, so code written against one binding's field does not
   * compile against the other's.
   */
  @NonNull
  public final TextView questionCardView;

  @NonNull
  public final FrameLayout reportContainer;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * Looked up by the root_view id. If the top-level view itself carries that id, findViewById
   * returns it, and this is then the same object as root.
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
  public final TextView viewCountTime;

  @NonNull
  public final ImageView viewStudyKit;

  /**
   * Arguments are positional and mirror the field order, so bind's constructor call must be kept
   * in step with any change here.
   */
  private CsproActivityPaperQuestionAnswerBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bottomBar, @NonNull TextView bottomBarMiddleText,
      @NonNull ImageView bottomBarStopText, @NonNull ImageView delView,
      @NonNull DownloadedEmptyViewBinding3 includeNewEmptyView, @NonNull ImageView ivErrorPage,
      @NonNull TextView leftText, @NonNull TextView middleText, @NonNull HackyViewPager pager,
      @NonNull PaperQuestionResultViewBinding2 paperReportView,
      @NonNull TextView questionCardView, @NonNull FrameLayout reportContainer,
      @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rootView,
      @NonNull ImageView settingView, @NonNull ImageView shadow, @NonNull TextView textAnalyze,
      @NonNull TextView textCollect, @NonNull FrameLayout titleView,
      @NonNull TextView tvErrorPageDesc, @NonNull TextView viewCountTime,
      @NonNull ImageView viewStudyKit) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.bottomBarMiddleText = bottomBarMiddleText;
    this.bottomBarStopText = bottomBarStopText;
    this.delView = delView;
    this.includeNewEmptyView = includeNewEmptyView;
    this.ivErrorPage = ivErrorPage;
    this.leftText = leftText;
    this.middleText = middleText;
    this.pager = pager;
    this.paperReportView = paperReportView;
    this.questionCardView = questionCardView;
    this.reportContainer = reportContainer;
    this.rlNoData = rlNoData;
    this.rootView = rootView;
    this.settingView = settingView;
    this.shadow = shadow;
    this.textAnalyze = textAnalyze;
    this.textCollect = textCollect;
    this.titleView = titleView;
    this.tvErrorPageDesc = tvErrorPageDesc;
    this.viewCountTime = viewCountTime;
    this.viewStudyKit = viewStudyKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproActivityPaperQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproActivityPaperQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the later addView does the attaching, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_activity_paper_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproActivityPaperQuestionAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "bottomBar";
      // Each lookup stores its name first, so exiting at any check leaves missingId naming that
      // check. With del_view absent, for instance, the first three lookups succeed and the message
      // ends in delView.
      LinearLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "bottomBarMiddleText";
      TextView bottomBarMiddleText = rootView.findViewById(R.id.bottom_bar_middle_text);
      if (bottomBarMiddleText == null) {
        break missingId;
      }

      missingId = "bottomBarStopText";
      ImageView bottomBarStopText = rootView.findViewById(R.id.bottom_bar_stop_text);
      if (bottomBarStopText == null) {
        break missingId;
      }

      missingId = "delView";
      ImageView delView = rootView.findViewById(R.id.del_view);
      if (delView == null) {
        break missingId;
      }

      missingId = "includeNewEmptyView";
      // Fetched as a plain View and null-checked before DownloadedEmptyViewBinding3.bind runs on
      // it. That nested bind can throw on its own for views missing inside the include, before the
      // later ids here are checked.
      View includeNewEmptyView = rootView.findViewById(R.id.include_new_empty_view);
      if (includeNewEmptyView == null) {
        break missingId;
      }
      DownloadedEmptyViewBinding3 bindingIncludeNewEmptyView = DownloadedEmptyViewBinding3.bind(includeNewEmptyView);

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

      missingId = "paperReportView";
      // Follows the same pattern as the empty view: the include's root is required here, then its
      // contents are bound by PaperQuestionResultViewBinding2.
      View paperReportView = rootView.findViewById(R.id.paper_report_view);
      if (paperReportView == null) {
        break missingId;
      }
      PaperQuestionResultViewBinding2 bindingPaperReportView = PaperQuestionResultViewBinding2.bind(paperReportView);

      missingId = "questionCardView";
      TextView questionCardView = rootView.findViewById(R.id.question_card_view);
      if (questionCardView == null) {
        break missingId;
      }

      missingId = "reportContainer";
      FrameLayout reportContainer = rootView.findViewById(R.id.report_container);
      if (reportContainer == null) {
        break missingId;
      }

      missingId = "rlNoData";
      RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
      if (rlNoData == null) {
        break missingId;
      }

      missingId = "rootView";
      // The underscore keeps this local distinct from the rootView parameter, which is the tree's
      // top-level view.
      RelativeLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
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

      missingId = "viewCountTime";
      TextView viewCountTime = rootView.findViewById(R.id.view_count_time);
      if (viewCountTime == null) {
        break missingId;
      }

      missingId = "viewStudyKit";
      ImageView viewStudyKit = rootView.findViewById(R.id.view_study_kit);
      if (viewStudyKit == null) {
        break missingId;
      }

      // Runs only once every id above has been found. The cast requires the top-level view to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new CsproActivityPaperQuestionAnswerBinding((RelativeLayout) rootView, bottomBar,
          bottomBarMiddleText, bottomBarStopText, delView, bindingIncludeNewEmptyView, ivErrorPage,
          leftText, middleText, pager, bindingPaperReportView, questionCardView, reportContainer,
          rlNoData, rootView_, settingView, shadow, textAnalyze, textCollect, titleView,
          tvErrorPageDesc, viewCountTime, viewStudyKit);
    }
    // Reached only through a break, because the block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
