/*
 * Binds the question-answer layout, rooted in a RelativeLayout, to its child views. One child is
 * kept as a nested PaperQuestionResultViewBinding2 rather than as a raw view. inflate creates the
 * layout and delegates to bind. bind resolves each ID and builds the nested binding from the
 * paper-report view, then either returns the complete instance or throws naming the first missing
 * ID.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;

public final class QuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorPageIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView rightText;

  /**
   * Holds the binding built from the view with R.id.paper_report_view, not that view itself.
   */
  @NonNull
  public final PaperQuestionResultViewBinding2 paperReportView;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TextView errorPageDescView;

  @NonNull
  public final TextView selectHomeworkView;

  @NonNull
  public final FrameLayout titleView;

  /**
   * Found through R.id.root_view, so this is a child of the root. It is distinct from the private
   * rootView field and from the bind parameter of the same name.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final HackyViewPager viewPager;

  private QuestionAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorPageIcon,
      @NonNull TextView leftText, @NonNull TextView middleText, @NonNull TextView rightText,
      @NonNull PaperQuestionResultViewBinding2 paperReportView,
      @NonNull RelativeLayout noDataLayout, @NonNull TextView errorPageDescView,
      @NonNull TextView selectHomeworkView, @NonNull FrameLayout titleView,
      @NonNull RelativeLayout contentLayout, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.errorPageIcon = errorPageIcon;
    this.leftText = leftText;
    this.middleText = middleText;
    this.rightText = rightText;
    this.paperReportView = paperReportView;
    this.noDataLayout = noDataLayout;
    this.errorPageDescView = errorPageDescView;
    this.selectHomeworkView = selectHomeworkView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingView: {
      missingId = "ivErrorPage";
      ImageView errorPageIcon = rootView.findViewById(R.id.iv_error_page);
      if (errorPageIcon == null) {
        break missingView;
      }

      missingId = "leftText";
      TextView leftText = rootView.findViewById(R.id.left_text);
      if (leftText == null) {
        break missingView;
      }

      missingId = "middleText";
      TextView middleText = rootView.findViewById(R.id.middle_text);
      if (middleText == null) {
        break missingView;
      }

      // The field viewPager comes from R.id.pager, so a missing pager is reported as pager.
      missingId = "pager";
      HackyViewPager viewPager = rootView.findViewById(R.id.pager);
      if (viewPager == null) {
        break missingView;
      }

      missingId = "paperReportView";
      View paperReportView = rootView.findViewById(R.id.paper_report_view);
      if (paperReportView == null) {
        break missingView;
      }
      // Built before the remaining lookups, so if a later view is missing this nested binding is
      // discarded and the throw still names that later ID. Any exception from the nested bind is
      // not caught here and leaves this method unchanged.
      PaperQuestionResultViewBinding2 binding_paperReportView = PaperQuestionResultViewBinding2.bind(paperReportView);

      missingId = "rightText";
      TextView rightText = rootView.findViewById(R.id.right_text);
      if (rightText == null) {
        break missingView;
      }

      missingId = "rlNoData";
      RelativeLayout noDataLayout = rootView.findViewById(R.id.rl_no_data);
      if (noDataLayout == null) {
        break missingView;
      }

      // This label names the child ID. An error reading rootView therefore means R.id.root_view is
      // absent, not that the argument passed to bind was null.
      missingId = "rootView";
      RelativeLayout contentLayout = rootView.findViewById(R.id.root_view);
      if (contentLayout == null) {
        break missingView;
      }

      missingId = "selectHomework";
      TextView selectHomeworkView = rootView.findViewById(R.id.select_homework);
      if (selectHomeworkView == null) {
        break missingView;
      }

      missingId = "titleView";
      FrameLayout titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingView;
      }

      missingId = "tvErrorPageDesc";
      TextView errorPageDescView = rootView.findViewById(R.id.tv_error_page_desc);
      if (errorPageDescView == null) {
        break missingView;
      }

      // The root is cast to RelativeLayout, and the nested binding goes in where the raw
      // paper-report view would otherwise sit.
      return new QuestionAnswerBinding((RelativeLayout) rootView, errorPageIcon, leftText,
          middleText, rightText, binding_paperReportView, noDataLayout, errorPageDescView,
          selectHomeworkView, titleView, contentLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
