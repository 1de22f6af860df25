/*
 * Inflates the layout_question_answer_select layout and holds typed references to its
 * RelativeLayout root and six child views as final fields. Both inflate overloads end in bind.
 * bind looks up each child under the root and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first child it could not find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class QuestionAnswerSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout answerView;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView rightAnswer;

  @NonNull
  public final TextView seqTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userAnswer;

  private QuestionAnswerSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout answerView, @NonNull TextView errorTv, @NonNull TextView rightAnswer,
      @NonNull TextView seqTv, @NonNull TextView titleTv, @NonNull TextView userAnswer) {
    this.rootView = rootView;
    this.answerView = answerView;
    this.errorTv = errorTv;
    this.rightAnswer = rightAnswer;
    this.seqTv = seqTv;
    this.titleTv = titleTv;
    this.userAnswer = userAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams for the root. Attaching is left to the
    // explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_question_answer_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerSelectBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so the error names the first missing one.
    String missingId;
    // A failed lookup breaks to the throw after this block, skipping the later lookups and the
    // return. For example, if error_tv is absent, missingId is "errorTv" at the break, and
    // rightAnswer and the views after it are never looked up.
    missingView: {
      missingId = "answerView";
      RelativeLayout answerView = rootView.findViewById(R.id.answer_view);
      if (answerView == null) {
        break missingView;
      }

      missingId = "errorTv";
      TextView errorTv = rootView.findViewById(R.id.error_tv);
      if (errorTv == null) {
        break missingView;
      }

      missingId = "rightAnswer";
      TextView rightAnswer = rootView.findViewById(R.id.right_answer);
      if (rightAnswer == null) {
        break missingView;
      }

      missingId = "seqTv";
      TextView seqTv = rootView.findViewById(R.id.seq_tv);
      if (seqTv == null) {
        break missingView;
      }

      missingId = "titleTv";
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missingView;
      }

      missingId = "userAnswer";
      TextView userAnswer = rootView.findViewById(R.id.user_answer);
      if (userAnswer == null) {
        break missingView;
      }

      // Reached only when all six lookups succeed. The root is cast to RelativeLayout here, so a
      // root of another class throws ClassCastException instead.
      return new QuestionAnswerSelectBinding((RelativeLayout) rootView, answerView, errorTv,
          rightAnswer, seqTv, titleTv, userAnswer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
