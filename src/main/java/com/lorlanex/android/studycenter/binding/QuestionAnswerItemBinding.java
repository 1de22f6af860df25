/*
 * Binds the layout_question_answer_item layout, rooted at a LinearLayout, to its answerResult and
 * title TextViews. inflate builds the tree and delegates to bind. bind finds answer_result, then
 * title, and throws naming the first one that is absent.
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

public final class QuestionAnswerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerResult;

  @NonNull
  public final TextView title;

  private QuestionAnswerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerResult, @NonNull TextView title) {
    this.rootView = rootView;
    this.answerResult = answerResult;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item's own root is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_question_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerItemBinding bind(@NonNull View rootView) {
    // Records the name of each lookup before it runs, so a break leaves the failing name for the
    // message.
    String missingId;
    missingId: {
      missingId = "answerResult";
      TextView answerResult = rootView.findViewById(R.id.answer_result);
      if (answerResult == null) {
        break missingId;
      }

      missingId = "title";
      // If more than one view in this tree carries the title id, findViewById returns only the
      // first one it reaches.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new QuestionAnswerItemBinding((LinearLayout) rootView, answerResult, title);
    }
    // For example, if answer_result is absent, title is never searched and the message ends in
    // "answerResult".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
