/*
 * Binds the activity_paper_question_answer layout to typed, non-null view references, so callers
 * reach each view without calling findViewById themselves. The two inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind looks up each required id in a
 * fixed order and either builds the binding or throws. Two entries, paperReportView and scoreView,
 * come from included sub-layouts; each is wrapped in its own binding class by calling that class's
 * bind on the found view. Every field is assigned once in the private constructor, so a binding
 * never exists with a view unset.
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

public final class ActivityPaperQuestionAnswerBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree, returned by getRoot. bind gets it by casting the view
   * passed in, so it differs in meaning from the rootView field, which is whatever view carries
   * the root_view id.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final HackyViewPager pager;

  /**
   * A binding for an included sub-layout rather than a plain view; that layout's own views are
   * reached through its fields.
   */
  @NonNull
  public final PaperQuestionResultViewBinding2 paperReportView;

  @NonNull
  public final RelativeLayout questionCardView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * Found by the root_view id, not necessarily the top-level view that getRoot returns.
   * findViewById also checks the view it is called on, so this is the same object as root when the
   * top-level view carries that id.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Also a nested binding, but of a different class from paperReportView, built from the view
   * under the score_view id.
   */
  @NonNull
  public final PaperQuestionResultViewBinding scoreView;

  @NonNull
  public final TextView selectHomework;

  @NonNull
  public final RelativeLayout submitAnswerView;

  @NonNull
  public final TextView timeCountText;

  @NonNull
  public final RelativeLayout timeCountView;

  @NonNull
  public final FrameLayout titleView;

  @NonNull
  public final TextView tvErrorPageDesc;

  /**
   * Parameters mirror the field list and bind passes arguments by position, so adding or
   * reordering a field means changing this signature and bind's constructor call together.
   */
  private ActivityPaperQuestionAnswerBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bottomBar, @NonNull ImageView ivErrorPage,
      @NonNull TextView leftText, @NonNull TextView middleText, @NonNull HackyViewPager pager,
      @NonNull PaperQuestionResultViewBinding2 paperReportView,
      @NonNull RelativeLayout questionCardView, @NonNull TextView rightText,
      @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rootView,
      @NonNull PaperQuestionResultViewBinding scoreView, @NonNull TextView selectHomework,
      @NonNull RelativeLayout submitAnswerView, @NonNull TextView timeCountText,
      @NonNull RelativeLayout timeCountView, @NonNull FrameLayout titleView,
      @NonNull TextView tvErrorPageDesc) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.ivErrorPage = ivErrorPage;
    this.leftText = leftText;
    this.middleText = middleText;
    this.pager = pager;
    this.paperReportView = paperReportView;
    this.questionCardView = questionCardView;
    this.rightText = rightText;
    this.rlNoData = rlNoData;
    this.rootView = rootView;
    this.scoreView = scoreView;
    this.selectHomework = selectHomework;
    this.submitAnswerView = submitAnswerView;
    this.timeCountText = timeCountText;
    this.timeCountView = timeCountView;
    this.titleView = titleView;
    this.tvErrorPageDesc = tvErrorPageDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPaperQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it; attaching
    // is always deferred with false and done by addView below, so the view is never attached
    // twice.
    View root = inflater.inflate(R.layout.activity_paper_question_answer, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperQuestionAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is not found.
    String missingId;
    missingId: {
      // missingId is set before each lookup so that a break after a null result reports that
      // lookup. For example, if the layout lacks left_text, the block exits at the third check and
      // the message ends in leftText.
      missingId = "bottomBar";
      LinearLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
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

      missingId = "paperReportView";
      // An included layout is fetched as a plain View and null-checked here, then handed to the
      // nested binding's bind. That bind runs its own required-view checks and may throw for a
      // view missing inside the include, before the later ids here are checked.
      View paperReportView = rootView.findViewById(R.id.paper_report_view);
      if (paperReportView == null) {
        break missingId;
      }
      PaperQuestionResultViewBinding2 bindingPaperReportView = PaperQuestionResultViewBinding2.bind(paperReportView);

      missingId = "questionCardView";
      RelativeLayout questionCardView = rootView.findViewById(R.id.question_card_view);
      if (questionCardView == null) {
        break missingId;
      }

      missingId = "rightText";
      TextView rightText = rootView.findViewById(R.id.right_text);
      if (rightText == null) {
        break missingId;
      }

      missingId = "rlNoData";
      RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
      if (rlNoData == null) {
        break missingId;
      }

      missingId = "rootView";
      // The trailing underscore keeps this local apart from the rootView parameter, which is the
      // tree's top-level view.
      RelativeLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "scoreView";
      View scoreView = rootView.findViewById(R.id.score_view);
      if (scoreView == null) {
        break missingId;
      }
      PaperQuestionResultViewBinding bindingScoreView = PaperQuestionResultViewBinding.bind(scoreView);

      missingId = "selectHomework";
      TextView selectHomework = rootView.findViewById(R.id.select_homework);
      if (selectHomework == null) {
        break missingId;
      }

      missingId = "submitAnswerView";
      RelativeLayout submitAnswerView = rootView.findViewById(R.id.submit_answer_view);
      if (submitAnswerView == null) {
        break missingId;
      }

      missingId = "timeCountText";
      TextView timeCountText = rootView.findViewById(R.id.time_count_text);
      if (timeCountText == null) {
        break missingId;
      }

      missingId = "timeCountView";
      RelativeLayout timeCountView = rootView.findViewById(R.id.time_count_view);
      if (timeCountView == null) {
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

      // Runs only once every lookup above has succeeded. The cast requires the top-level view to
      // be a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityPaperQuestionAnswerBinding((RelativeLayout) rootView, bottomBar,
          ivErrorPage, leftText, middleText, pager, bindingPaperReportView, questionCardView,
          rightText, rlNoData, rootView_, bindingScoreView, selectHomework, submitAnswerView,
          timeCountText, timeCountView, titleView, tvErrorPageDesc);
    }
    // Reached only through a break, because the block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
