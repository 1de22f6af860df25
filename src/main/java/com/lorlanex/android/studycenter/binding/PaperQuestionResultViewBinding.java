/*
 * Binds a layout whose root is a LinearLayout to seven required TextViews found by ID. Both
 * inflate overloads pass the inflated root to bind. bind returns only when every ID resolves and
 * otherwise throws a NullPointerException naming the first one missing, so no field is ever null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class PaperQuestionResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven children share the type TextView, so which field holds which view depends only on
   * the ID used for it in bind.
   */
  @NonNull
  public final TextView scoreTipsText;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView rightCountText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView showAnalyzeText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final TextView wrongCountText;

  /**
   * Every view parameter is a TextView, so the constructor call in bind relies on argument order
   * alone; two swapped arguments would still compile.
   */
  private PaperQuestionResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scoreTipsText, @NonNull TextView exitText,
      @NonNull TextView rightCountText, @NonNull TextView scoreText,
      @NonNull TextView showAnalyzeText, @NonNull TextView totalCountText,
      @NonNull TextView wrongCountText) {
    this.rootView = rootView;
    this.scoreTipsText = scoreTipsText;
    this.exitText = exitText;
    this.rightCountText = rightCountText;
    this.scoreText = scoreText;
    this.showAnalyzeText = showAnalyzeText;
    this.totalCountText = totalCountText;
    this.wrongCountText = wrongCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, leaving the caller to add getRoot to a
   * container.
   */
  @NonNull
  public static PaperQuestionResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperQuestionResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so bind receives the layout's own root
    // and the parent serves only for layout parameters.
    View root = inflater.inflate(R.layout.layout_paper_question_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperQuestionResultViewBinding bind(@NonNull View rootView) {
    int id;
    // Name of the required view that is looked up last, reported when it is missing.
    String missingId;
    // The block is left by break on the first null lookup. For example, if text_score is the first
    // missing ID, missingId is "textScore", and text_show_analyze, text_total_count and
    // text_wrong_count are never searched.
    missingId: {
      id = R.id.score_tips_text;
      missingId = "scoreTipsText";
      TextView scoreTipsText = rootView.findViewById(id);
      if (scoreTipsText == null) {
        break missingId;
      }

      id = R.id.text_exit;
      missingId = "textExit";
      TextView exitText = rootView.findViewById(id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.text_right_count;
      missingId = "textRightCount";
      TextView rightCountText = rootView.findViewById(id);
      if (rightCountText == null) {
        break missingId;
      }

      id = R.id.text_score;
      missingId = "textScore";
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.text_show_analyze;
      missingId = "textShowAnalyze";
      TextView showAnalyzeText = rootView.findViewById(id);
      if (showAnalyzeText == null) {
        break missingId;
      }

      id = R.id.text_total_count;
      missingId = "textTotalCount";
      TextView totalCountText = rootView.findViewById(id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.text_wrong_count;
      missingId = "textWrongCount";
      TextView wrongCountText = rootView.findViewById(id);
      if (wrongCountText == null) {
        break missingId;
      }

      return new PaperQuestionResultViewBinding((LinearLayout) rootView, scoreTipsText, exitText,
          rightCountText, scoreText, showAnalyzeText, totalCountText, wrongCountText);
    }
    // The message is the fixed prefix joined to the reported name, such as "Missing required view
    // with ID: textExit"; the numeric ID is not included.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
