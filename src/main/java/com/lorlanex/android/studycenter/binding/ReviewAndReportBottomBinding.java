/*
 * Binds the bottom section of a review and study-report screen: a bottom button text, a report
 * layout, three knowledge layouts and statistic texts for homework accuracy, finish rate, mastery
 * rate, study length and knowledge count. inflate loads the layout without attaching, optionally
 * adds it to a parent, then delegates to bind. bind resolves the twelve children in a fixed order
 * and hands them to the private constructor, or throws a NullPointerException naming the first one
 * missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * @ClassName ReviewAndReportBottomBinding
 * @Description 复习、学习报告、底部布局
 */
public final class ReviewAndReportBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.btn_bottom but typed TextView; when absent it is reported as btnBottom, not
   * by this field name.
   */
  @NonNull
  public final TextView bottomButtonText;

  @NonNull
  public final ConstraintLayout constraintReportLayout;

  @NonNull
  public final LinearLayout knowledgeBottomLayout;

  @NonNull
  public final LinearLayout knowledgeTopLayout;

  /**
   * Found under R.id.layout_knowledge and reported as layoutKnowledge, so the field name and the
   * error name differ in word order.
   */
  @NonNull
  public final FrameLayout knowledgeLayout;

  @NonNull
  public final TextView homeworkAccuracyText;

  @NonNull
  public final TextView homeworkFinishRateText;

  @NonNull
  public final TextView knowledgeDetailText;

  @NonNull
  public final TextView knowledgeLabelText;

  @NonNull
  public final TextView masteryKnowledgeRateText;

  @NonNull
  public final TextView studyLengthText;

  @NonNull
  public final TextView totalKnowledgeCountText;

  /**
   * Every argument after rootView is positional, and eight of them are TextView and two are
   * LinearLayout, so a reordered call still compiles while filling fields with the wrong views;
   * keep the order matched to the field assignments.
   */
  private ReviewAndReportBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomButtonText, @NonNull ConstraintLayout constraintReportLayout,
      @NonNull LinearLayout knowledgeBottomLayout, @NonNull LinearLayout knowledgeTopLayout,
      @NonNull FrameLayout knowledgeLayout, @NonNull TextView homeworkAccuracyText,
      @NonNull TextView homeworkFinishRateText, @NonNull TextView knowledgeDetailText,
      @NonNull TextView knowledgeLabelText, @NonNull TextView masteryKnowledgeRateText,
      @NonNull TextView studyLengthText, @NonNull TextView totalKnowledgeCountText) {
    this.rootView = rootView;
    this.bottomButtonText = bottomButtonText;
    this.constraintReportLayout = constraintReportLayout;
    this.knowledgeBottomLayout = knowledgeBottomLayout;
    this.knowledgeTopLayout = knowledgeTopLayout;
    this.knowledgeLayout = knowledgeLayout;
    this.homeworkAccuracyText = homeworkAccuracyText;
    this.homeworkFinishRateText = homeworkFinishRateText;
    this.knowledgeDetailText = knowledgeDetailText;
    this.knowledgeLabelText = knowledgeLabelText;
    this.masteryKnowledgeRateText = masteryKnowledgeRateText;
    this.studyLengthText = studyLengthText;
    this.totalKnowledgeCountText = totalKnowledgeCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewAndReportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewAndReportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters for the root.
    // With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.cspro_widget_review_and_report_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewAndReportBottomBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID name.
    String missingId;
    // Each failing branch stores the camel-cased ID name and breaks out of the labeled block to
    // the throw below; the return inside runs only after all twelve lookups succeed. Example: if
    // tv_study_length is absent, the ten lookups before it succeed and the message ends with
    // tvStudyLength, while tv_totalknowledgecount is never looked up.
    missingId: {
      TextView bottomButtonText = rootView.findViewById(R.id.btn_bottom);
      if (bottomButtonText == null) {
        missingId = "btnBottom";
        break missingId;
      }
      ConstraintLayout constraintReportLayout = rootView.findViewById(R.id.constraint_report_layout);
      if (constraintReportLayout == null) {
        missingId = "constraintReportLayout";
        break missingId;
      }
      LinearLayout knowledgeBottomLayout = rootView.findViewById(R.id.knowledge_bottom_layout);
      if (knowledgeBottomLayout == null) {
        missingId = "knowledgeBottomLayout";
        break missingId;
      }
      LinearLayout knowledgeTopLayout = rootView.findViewById(R.id.knowledge_top_layout);
      if (knowledgeTopLayout == null) {
        missingId = "knowledgeTopLayout";
        break missingId;
      }
      FrameLayout knowledgeLayout = rootView.findViewById(R.id.layout_knowledge);
      if (knowledgeLayout == null) {
        missingId = "layoutKnowledge";
        break missingId;
      }
      TextView homeworkAccuracyText = rootView.findViewById(R.id.tv_homeworkAccuracy);
      if (homeworkAccuracyText == null) {
        missingId = "tvHomeworkAccuracy";
        break missingId;
      }
      TextView homeworkFinishRateText = rootView.findViewById(R.id.tv_homeworkFinishRate);
      if (homeworkFinishRateText == null) {
        missingId = "tvHomeworkFinishRate";
        break missingId;
      }
      TextView knowledgeDetailText = rootView.findViewById(R.id.tv_knowledge_detail);
      if (knowledgeDetailText == null) {
        missingId = "tvKnowledgeDetail";
        break missingId;
      }
      TextView knowledgeLabelText = rootView.findViewById(R.id.tv_knowledge_label);
      if (knowledgeLabelText == null) {
        missingId = "tvKnowledgeLabel";
        break missingId;
      }
      // The reported name tvMasteryknowledgerate keeps the lowercase run of the resource ID, so
      // search logs for that spelling rather than for the field name.
      TextView masteryKnowledgeRateText = rootView.findViewById(R.id.tv_masteryknowledgerate);
      if (masteryKnowledgeRateText == null) {
        missingId = "tvMasteryknowledgerate";
        break missingId;
      }
      TextView studyLengthText = rootView.findViewById(R.id.tv_study_length);
      if (studyLengthText == null) {
        missingId = "tvStudyLength";
        break missingId;
      }
      TextView totalKnowledgeCountText = rootView.findViewById(R.id.tv_totalknowledgecount);
      if (totalKnowledgeCountText == null) {
        missingId = "tvTotalknowledgecount";
        break missingId;
      }
      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ReviewAndReportBottomBinding((ConstraintLayout) rootView, bottomButtonText,
          constraintReportLayout, knowledgeBottomLayout, knowledgeTopLayout, knowledgeLayout,
          homeworkAccuracyText, homeworkFinishRateText, knowledgeDetailText, knowledgeLabelText,
          masteryKnowledgeRateText, studyLengthText, totalKnowledgeCountText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
