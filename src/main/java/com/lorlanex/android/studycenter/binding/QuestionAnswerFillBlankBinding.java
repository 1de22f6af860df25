/*
 * Gives typed, non-null handles to the five views of a LinearLayout-rooted block: an image, three
 * text views and an inner linear layout. Both inflate overloads end in bind, which resolves every
 * child or throws before any instance exists.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class QuestionAnswerFillBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerImageView;

  @NonNull
  public final TextView answerTitleView;

  @NonNull
  public final LinearLayout answerView;

  @NonNull
  public final TextView rightAnswerView;

  @NonNull
  public final TextView userAnswerView;

  private QuestionAnswerFillBlankBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView answerImageView, @NonNull TextView answerTitleView,
      @NonNull LinearLayout answerView, @NonNull TextView rightAnswerView,
      @NonNull TextView userAnswerView) {
    this.rootView = rootView;
    this.answerImageView = answerImageView;
    this.answerTitleView = answerTitleView;
    this.answerView = answerView;
    this.rightAnswerView = rightAnswerView;
    this.userAnswerView = userAnswerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerFillBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerFillBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that the returned view is always the layout root
    // passed to bind; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_question_answer_fill_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerFillBlankBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when answerImage and
      // userAnswer are both absent only answerImage is reported.
      id = R.id.answer_image;
      missingId = "answerImage";
      ImageView answerImageView = rootView.findViewById(id);
      if (answerImageView == null) {
        break missingId;
      }

      id = R.id.answer_title;
      missingId = "answerTitle";
      TextView answerTitleView = rootView.findViewById(id);
      if (answerTitleView == null) {
        break missingId;
      }

      id = R.id.answer_view;
      missingId = "answerView";
      LinearLayout answerView = rootView.findViewById(id);
      if (answerView == null) {
        break missingId;
      }

      id = R.id.right_answer;
      missingId = "rightAnswer";
      TextView rightAnswerView = rootView.findViewById(id);
      if (rightAnswerView == null) {
        break missingId;
      }

      id = R.id.user_answer;
      missingId = "userAnswer";
      TextView userAnswerView = rootView.findViewById(id);
      if (userAnswerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new QuestionAnswerFillBlankBinding((LinearLayout) rootView, answerImageView,
          answerTitleView, answerView, rightAnswerView, userAnswerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
