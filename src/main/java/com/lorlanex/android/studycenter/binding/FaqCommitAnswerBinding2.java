/*
 * Binds the activity_faq_commit_answer_with_search layout, whose RelativeLayout root holds two
 * sub-layouts, each wrapped by its own binding class. bind finds each container view by id and
 * passes it to that class's bind method. The holder therefore exposes nested bindings instead of
 * individual widgets, and callers reach the inner widgets through content and otherQuestion.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class FaqCommitAnswerBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built from the view with id content_view.
   */
  @NonNull
  public final FaqCommitAnswerBinding content;

  /**
   * Built from the view with id layout_commit_other_question.
   */
  @NonNull
  public final OtherQuestionBinding otherQuestion;

  private FaqCommitAnswerBinding2(@NonNull RelativeLayout rootView,
      @NonNull FaqCommitAnswerBinding content, @NonNull OtherQuestionBinding otherQuestion) {
    this.rootView = rootView;
    this.content = content;
    this.otherQuestion = otherQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqCommitAnswerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqCommitAnswerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached to parent only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_faq_commit_answer_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqCommitAnswerBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.content_view;
      View content = rootView.findViewById(id);
      if (content == null) {
        missingId = "contentView";
        break missingId;
      }
      // The nested bind runs before the second lookup, so any exception it throws propagates from
      // here before layoutCommitOtherQuestion is ever checked.
      FaqCommitAnswerBinding contentBinding = FaqCommitAnswerBinding.bind(content);

      id = R.id.layout_commit_other_question;
      View otherQuestion = rootView.findViewById(id);
      if (otherQuestion == null) {
        missingId = "layoutCommitOtherQuestion";
        break missingId;
      }
      OtherQuestionBinding otherQuestionBinding = OtherQuestionBinding.bind(otherQuestion);

      // The passed root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new FaqCommitAnswerBinding2((RelativeLayout) rootView, contentBinding,
          otherQuestionBinding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
