/*
 * Wraps the tag_question_knowledge_word layout, whose root is itself a TextView. getRoot returns
 * that TextView directly, and there are no child fields to look up.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class QuestionKnowledgeWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private QuestionKnowledgeWordBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionKnowledgeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionKnowledgeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself is returned. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tag_question_knowledge_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionKnowledgeWordBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check stops a null argument from becoming a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    return new QuestionKnowledgeWordBinding((TextView) rootView);
  }
}
