/*
 * Wraps the view tree of the layout_class_homework_submit_finish_view layout and exposes seven
 * child views as typed fields, with a LinearLayout root kept private and returned by getRoot. The
 * children are two layout containers, a ScoreStarView and four TextViews. Both inflate overloads
 * inflate without attaching, optionally add the root to a parent, then call bind. bind resolves
 * each child by id in a fixed order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first missing view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.ScoreStarView;
import com.lorlanex.android.studycenter.R;

public final class HomeworkSubmitFinishViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which bind enforces with a cast of the supplied root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child found by id; like rootView it is a LinearLayout, but bind resolves it
   * separately.
   */
  @NonNull
  public final LinearLayout classHomeworkSubmitEndView;

  @NonNull
  public final RelativeLayout homeworkAnalyzeView;

  @NonNull
  public final TextView rightAnswerText;

  /**
   * Typed as ScoreStarView; bind only checks that a view with this id exists.
   */
  @NonNull
  public final ScoreStarView scoreStarView;

  @NonNull
  public final TextView showAnalyzeView;

  @NonNull
  public final TextView submitTips;

  @NonNull
  public final TextView wrongAnswerText;

  /**
   * Private, so instances come only from bind, after every argument passed its null check.
   */
  private HomeworkSubmitFinishViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout classHomeworkSubmitEndView,
      @NonNull RelativeLayout homeworkAnalyzeView, @NonNull TextView rightAnswerText,
      @NonNull ScoreStarView scoreStarView, @NonNull TextView showAnalyzeView,
      @NonNull TextView submitTips, @NonNull TextView wrongAnswerText) {
    this.rootView = rootView;
    this.classHomeworkSubmitEndView = classHomeworkSubmitEndView;
    this.homeworkAnalyzeView = homeworkAnalyzeView;
    this.rightAnswerText = rightAnswerText;
    this.scoreStarView = scoreStarView;
    this.showAnalyzeView = showAnalyzeView;
    this.submitTips = submitTips;
    this.wrongAnswerText = wrongAnswerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root handed to bind; the fields point to views inside this same tree.
    return rootView;
  }

  @NonNull
  public static HomeworkSubmitFinishViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkSubmitFinishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind to cast; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_class_homework_submit_finish_view, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkSubmitFinishViewBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is absent.
    int id;
    String missingView;
    // Each failed lookup breaks out of this block, bypassing the return, so the throw below sees
    // missingView set to the view that was not found.
    missingId: {
      id = R.id.class_homework_submit_end_view;
      missingView = "classHomeworkSubmitEndView";
      LinearLayout classHomeworkSubmitEndView = rootView.findViewById(id);
      if (classHomeworkSubmitEndView == null) {
        break missingId;
      }

      id = R.id.homework_analyze_view;
      missingView = "homeworkAnalyzeView";
      RelativeLayout homeworkAnalyzeView = rootView.findViewById(id);
      if (homeworkAnalyzeView == null) {
        break missingId;
      }

      id = R.id.right_answer_text;
      missingView = "rightAnswerText";
      TextView rightAnswerText = rootView.findViewById(id);
      if (rightAnswerText == null) {
        break missingId;
      }

      id = R.id.score_star_view;
      missingView = "scoreStarView";
      ScoreStarView scoreStarView = rootView.findViewById(id);
      if (scoreStarView == null) {
        break missingId;
      }

      id = R.id.show_analyze_view;
      missingView = "showAnalyzeView";
      TextView showAnalyzeView = rootView.findViewById(id);
      if (showAnalyzeView == null) {
        break missingId;
      }

      id = R.id.submit_tips;
      missingView = "submitTips";
      TextView submitTips = rootView.findViewById(id);
      if (submitTips == null) {
        break missingId;
      }

      id = R.id.wrong_answer_text;
      missingView = "wrongAnswerText";
      TextView wrongAnswerText = rootView.findViewById(id);
      if (wrongAnswerText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException here after the lookups succeed.
      return new HomeworkSubmitFinishViewBinding((LinearLayout) rootView,
          classHomeworkSubmitEndView, homeworkAnalyzeView, rightAnswerText, scoreStarView,
          showAnalyzeView, submitTips, wrongAnswerText);
    }
    // For example, if score_star_view is absent, the first three lookups succeed, missingView
    // becomes "scoreStarView", and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
