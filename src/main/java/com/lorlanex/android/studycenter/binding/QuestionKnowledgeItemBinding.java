/*
 * Wraps the question knowledge item layout, whose root is a LinearLayout, in a holder exposing its
 * two text views. The inflate overloads create the layout and hand the root to bind. bind finds
 * answerResult and then title by id and throws a NullPointerException naming whichever is missing
 * first, so when both are absent only answerResult is reported.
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

public final class QuestionKnowledgeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView answerResult;

  @NonNull
  public final TextView title;

  private QuestionKnowledgeItemBinding(@NonNull LinearLayout root, @NonNull TextView answerResult,
      @NonNull TextView title) {
    this.root = root;
    this.answerResult = answerResult;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuestionKnowledgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionKnowledgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to the parent only on request, so the return value is
    // always the item root. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.layout_question_knowledge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionKnowledgeItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.answer_result;
      TextView answerResult = rootView.findViewById(id);
      if (answerResult == null) {
        missingId = "answerResult";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new QuestionKnowledgeItemBinding((LinearLayout) rootView, answerResult, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
