/*
 * Gives typed access to nineteen children of layout_top_question_view under a CustomScrollView
 * root, mixing platform views with custom widget classes. bind resolves every ID in a fixed order
 * and stops at the first null; both inflate overloads end in bind. Field names often differ from
 * the ID-derived names that failures report. For example, questionIndex is filled from
 * question_index_view, so its failure message says "questionIndexView".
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

import com.zaltenex.newclass.cspro.widget.imagetext.ImageTextView;
import com.zaltenex.newclass.studycenter.homework.widget.CustomScrollView;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionAnalyzeView;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionAnswerView;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionFAQView;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionGridImageView;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionKnowledgeVideoView;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionOptionView;
import com.lorlanex.android.studycenter.R;

public final class LayoutTopQuestionViewBinding implements ViewBinding {
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final QuestionKnowledgeVideoView analyzeKnowledgeVideo;

  /**
   * Filled from analyze_video_view. The constructor takes it before analyzeVideoParent, although
   * bind looks up the parent first.
   */
  @NonNull
  public final FrameLayout analyzeVideo;

  @NonNull
  public final LinearLayout analyzeVideoParent;

  @NonNull
  public final QuestionAnalyzeView analyzeView;

  @NonNull
  public final View answerDivider;

  @NonNull
  public final QuestionAnswerView answerView;

  @NonNull
  public final QuestionFAQView faqView;

  /**
   * findViewById checks rootView itself first. If the root carries parent_scroll_view, this field
   * and getRoot return the same object.
   */
  @NonNull
  public final CustomScrollView parentScrollView;

  @NonNull
  public final QuestionOptionView optionView;

  @NonNull
  public final View questionDivider;

  @NonNull
  public final QuestionGridImageView questionImage;

  @NonNull
  public final TextView questionIndex;

  /**
   * Filled from question_share_cache_view, so a missing view is reported as
   * "questionShareCacheView".
   */
  @NonNull
  public final RelativeLayout questionShareCache;

  @NonNull
  public final ImageTextView questionText;

  @NonNull
  public final TextView questionType;

  @NonNull
  public final TextView showAnalyze;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final View vParagraphBottom;

  @NonNull
  public final TextView videoName;

  /**
   * Nineteen positional parameters repeat types: three plain Views, four TextViews and two
   * FrameLayouts. Misordered arguments of the same type still compile and bind fields to the wrong
   * views, so bind's argument list must stay aligned with this order.
   */
  private LayoutTopQuestionViewBinding(@NonNull CustomScrollView rootView,
      @NonNull QuestionKnowledgeVideoView analyzeKnowledgeVideo, @NonNull FrameLayout analyzeVideo,
      @NonNull LinearLayout analyzeVideoParent, @NonNull QuestionAnalyzeView analyzeView,
      @NonNull View answerDivider, @NonNull QuestionAnswerView answerView,
      @NonNull QuestionFAQView faqView, @NonNull CustomScrollView parentScrollView,
      @NonNull QuestionOptionView optionView, @NonNull View questionDivider,
      @NonNull QuestionGridImageView questionImage, @NonNull TextView questionIndex,
      @NonNull RelativeLayout questionShareCache, @NonNull ImageTextView questionText,
      @NonNull TextView questionType, @NonNull TextView showAnalyze,
      @NonNull FrameLayout titleLayout, @NonNull View vParagraphBottom,
      @NonNull TextView videoName) {
    this.rootView = rootView;
    this.analyzeKnowledgeVideo = analyzeKnowledgeVideo;
    this.analyzeVideo = analyzeVideo;
    this.analyzeVideoParent = analyzeVideoParent;
    this.analyzeView = analyzeView;
    this.answerDivider = answerDivider;
    this.answerView = answerView;
    this.faqView = faqView;
    this.parentScrollView = parentScrollView;
    this.optionView = optionView;
    this.questionDivider = questionDivider;
    this.questionImage = questionImage;
    this.questionIndex = questionIndex;
    this.questionShareCache = questionShareCache;
    this.questionText = questionText;
    this.questionType = questionType;
    this.showAnalyze = showAnalyze;
    this.titleLayout = titleLayout;
    this.vParagraphBottom = vParagraphBottom;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds to parent only when attachToParent is true; true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutTopQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first null lookup is reported. For example, a layout missing both answer_view and
   * faq_view fails with "answerView", the earlier of the two.
   */
  @NonNull
  public static LayoutTopQuestionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "analyzeVideoKnowledgeView";
      // findViewById is generic, so the cast to the custom class happens on assignment. A view of
      // another type under this ID throws ClassCastException rather than taking the missing-view
      // path.
      QuestionKnowledgeVideoView analyzeVideoKnowledgeView =
          rootView.findViewById(R.id.analyze_video_knowledge_view);
      if (analyzeVideoKnowledgeView == null) {
        break missingId;
      }

      // Looked up before analyzeVideoView even though the constructor takes it after. Lookup order
      // only decides which name a failure reports.
      missingId = "analyzeVideoParentView";
      LinearLayout analyzeVideoParentView = rootView.findViewById(R.id.analyze_video_parent_view);
      if (analyzeVideoParentView == null) {
        break missingId;
      }

      missingId = "analyzeVideoView";
      FrameLayout analyzeVideoView = rootView.findViewById(R.id.analyze_video_view);
      if (analyzeVideoView == null) {
        break missingId;
      }

      missingId = "analyzeView";
      QuestionAnalyzeView analyzeView = rootView.findViewById(R.id.analyze_view);
      if (analyzeView == null) {
        break missingId;
      }

      missingId = "answerDivider";
      View answerDivider = rootView.findViewById(R.id.answer_divider);
      if (answerDivider == null) {
        break missingId;
      }

      missingId = "answerView";
      QuestionAnswerView answerView = rootView.findViewById(R.id.answer_view);
      if (answerView == null) {
        break missingId;
      }

      missingId = "faqView";
      QuestionFAQView faqView = rootView.findViewById(R.id.faq_view);
      if (faqView == null) {
        break missingId;
      }

      missingId = "optionView";
      QuestionOptionView optionView = rootView.findViewById(R.id.option_view);
      if (optionView == null) {
        break missingId;
      }

      missingId = "parentScrollView";
      CustomScrollView parentScrollView = rootView.findViewById(R.id.parent_scroll_view);
      if (parentScrollView == null) {
        break missingId;
      }

      missingId = "questionDivider";
      View questionDivider = rootView.findViewById(R.id.question_divider);
      if (questionDivider == null) {
        break missingId;
      }

      missingId = "questionImageView";
      QuestionGridImageView questionImageView = rootView.findViewById(R.id.question_image_view);
      if (questionImageView == null) {
        break missingId;
      }

      missingId = "questionIndexView";
      TextView questionIndexView = rootView.findViewById(R.id.question_index_view);
      if (questionIndexView == null) {
        break missingId;
      }

      missingId = "questionShareCacheView";
      RelativeLayout questionShareCacheView = rootView.findViewById(R.id.question_share_cache_view);
      if (questionShareCacheView == null) {
        break missingId;
      }

      missingId = "questionText";
      ImageTextView questionText = rootView.findViewById(R.id.question_text);
      if (questionText == null) {
        break missingId;
      }

      missingId = "questionTypeView";
      TextView questionTypeView = rootView.findViewById(R.id.question_type_view);
      if (questionTypeView == null) {
        break missingId;
      }

      missingId = "showAnalyzeTv";
      TextView showAnalyzeTv = rootView.findViewById(R.id.show_analyze_tv);
      if (showAnalyzeTv == null) {
        break missingId;
      }

      missingId = "titleLayout";
      FrameLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "vParagraphBottom";
      View vParagraphBottom = rootView.findViewById(R.id.v_paragraph_bottom);
      if (vParagraphBottom == null) {
        break missingId;
      }

      missingId = "videoNameTv";
      TextView videoNameTv = rootView.findViewById(R.id.video_name_tv);
      if (videoNameTv == null) {
        break missingId;
      }

      // The root cast runs only after all nineteen lookups succeed. The argument order follows the
      // constructor, not the lookups, so analyzeVideoView comes before analyzeVideoParentView
      // here.
      return new LayoutTopQuestionViewBinding((CustomScrollView) rootView,
          analyzeVideoKnowledgeView, analyzeVideoView, analyzeVideoParentView, analyzeView,
          answerDivider, answerView, faqView, parentScrollView, optionView, questionDivider,
          questionImageView, questionIndexView, questionShareCacheView, questionText,
          questionTypeView, showAnalyzeTv, titleLayout, vParagraphBottom, videoNameTv);
    }
    // missingId is always set before its lookup, so the message names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
