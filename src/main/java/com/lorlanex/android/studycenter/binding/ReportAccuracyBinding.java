/*
 * Binds a report item whose ConstraintLayout root holds twelve children: a constraint Barrier, two
 * RoundProgressBar views, a nested ConstraintLayout, a plain View and seven text views. Callers
 * reach it through inflate or bind. bind looks each id up once, in a fixed order, and keeps the
 * results in final public fields. A missing id stops the lookups and raises a NullPointerException
 * that names it, so a binding that is returned has every field set.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.studycenter.R;

public final class ReportAccuracyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a constraint helper that positions other children but draws nothing itself.
   */
  @NonNull
  public final Barrier barrierTopBottom;

  @NonNull
  public final TextView errorQuestionTv;

  @NonNull
  public final TextView noneQuestionTv;

  @NonNull
  public final RoundProgressBar rateProgressBar;

  @NonNull
  public final TextView rightQuestionTv;

  /**
   * rootView is the item's root, while this is a nested ConstraintLayout found by id. They are
   * distinct objects unless the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout examDetailsRoot;

  @NonNull
  public final RoundProgressBar scoreProgressBar;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView totalQuestionTv;

  @NonNull
  public final TextView tvRateText;

  /**
   * Typed as plain View, so the lookup passes for any view class carrying this id.
   */
  @NonNull
  public final View totalQuestionLine;

  /**
   * Private, so bind is the only way to build an instance, and it passes views only after checking
   * each one.
   */
  private ReportAccuracyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTopBottom, @NonNull TextView errorQuestionTv,
      @NonNull TextView noneQuestionTv, @NonNull RoundProgressBar rateProgressBar,
      @NonNull TextView rightQuestionTv, @NonNull ConstraintLayout examDetailsRoot,
      @NonNull RoundProgressBar scoreProgressBar, @NonNull TextView textRate,
      @NonNull TextView textScore, @NonNull TextView totalQuestionTv, @NonNull TextView tvRateText,
      @NonNull View totalQuestionLine) {
    this.rootView = rootView;
    this.barrierTopBottom = barrierTopBottom;
    this.errorQuestionTv = errorQuestionTv;
    this.noneQuestionTv = noneQuestionTv;
    this.rateProgressBar = rateProgressBar;
    this.rightQuestionTv = rightQuestionTv;
    this.examDetailsRoot = examDetailsRoot;
    this.scoreProgressBar = scoreProgressBar;
    this.textRate = textRate;
    this.textScore = textScore;
    this.totalQuestionTv = totalQuestionTv;
    this.tvRateText = tvRateText;
    this.totalQuestionLine = totalQuestionLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item's own root, which bind needs for its
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.sc_item_report_accuracy, parent, false);
    // Requires a non-null parent when true. The view is attached before bind runs, so a bind
    // failure leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAccuracyBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; the block is left as soon as one is absent.
    String missingId;
    missingId: {
      missingId = "barrierTopBottom";
      // The Barrier is looked up like any other view; a missing one fails the bind just as a
      // missing text view does.
      Barrier barrierTopBottom = rootView.findViewById(R.id.barrier_top_bottom);
      if (barrierTopBottom == null) {
        break missingId;
      }

      missingId = "errorQuestionTv";
      TextView errorQuestionTv = rootView.findViewById(R.id.error_question_tv);
      if (errorQuestionTv == null) {
        break missingId;
      }

      missingId = "noneQuestionTv";
      TextView noneQuestionTv = rootView.findViewById(R.id.none_question_tv);
      if (noneQuestionTv == null) {
        break missingId;
      }

      missingId = "rateProgressBar";
      // The found view is cast to RoundProgressBar on assignment, so a view of another class under
      // this id throws ClassCastException before the null check.
      RoundProgressBar rateProgressBar =
          rootView.findViewById(R.id.rate_progress_bar);
      if (rateProgressBar == null) {
        break missingId;
      }

      missingId = "rightQuestionTv";
      TextView rightQuestionTv = rootView.findViewById(R.id.right_question_tv);
      if (rightQuestionTv == null) {
        break missingId;
      }

      missingId = "scClExamDetailsRoot";
      // findViewById also tests the root itself, so if the root carried this id, this field would
      // point at rootView.
      ConstraintLayout examDetailsRoot =
          rootView.findViewById(R.id.sc_cl_exam_details_root);
      if (examDetailsRoot == null) {
        break missingId;
      }

      missingId = "scoreProgressBar";
      RoundProgressBar scoreProgressBar =
          rootView.findViewById(R.id.score_progress_bar);
      if (scoreProgressBar == null) {
        break missingId;
      }

      missingId = "textRate";
      TextView textRate = rootView.findViewById(R.id.text_rate);
      if (textRate == null) {
        break missingId;
      }

      missingId = "textScore";
      TextView textScore = rootView.findViewById(R.id.text_score);
      if (textScore == null) {
        break missingId;
      }

      missingId = "totalQuestionTv";
      TextView totalQuestionTv = rootView.findViewById(R.id.total_question_tv);
      if (totalQuestionTv == null) {
        break missingId;
      }

      missingId = "tvRateText";
      TextView tvRateText = rootView.findViewById(R.id.tv_rate_text);
      if (tvRateText == null) {
        break missingId;
      }

      missingId = "vTotalQuestionLine";
      View totalQuestionLine = rootView.findViewById(R.id.v_total_question_line);
      if (totalQuestionLine == null) {
        break missingId;
      }

      // Argument order must match the constructor. The two RoundProgressBar parameters and the
      // seven TextView parameters share types, so a swap would still compile.
      return new ReportAccuracyBinding((ConstraintLayout) rootView, barrierTopBottom,
          errorQuestionTv, noneQuestionTv, rateProgressBar, rightQuestionTv, examDetailsRoot,
          scoreProgressBar, textRate, textScore, totalQuestionTv, tvRateText, totalQuestionLine);
    }
    // Example: with text_score absent, the first eight lookups succeed and the ninth breaks, so
    // the message ends in textScore. total_question_tv, tv_rate_text and v_total_question_line are
    // not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
