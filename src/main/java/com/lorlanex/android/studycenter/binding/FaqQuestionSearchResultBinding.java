/*
 * Binds the item_faq_question_search_result row, which holds an FAQQuestionTypeView and two
 * TextViews. inflate creates the row, optionally attaches it to a parent and passes it to bind.
 * bind resolves the three children by ID and requires the row root to be a ConstraintLayout.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.faq.ui.FAQQuestionTypeView;
import com.lorlanex.android.studycenter.R;

public final class FaqQuestionSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by search_res_question_type. The layout must declare FAQQuestionTypeView or a
   * subclass at that ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FAQQuestionTypeView questionType;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView questionContent;

  private FaqQuestionSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FAQQuestionTypeView questionType, @NonNull TextView examName,
      @NonNull TextView questionContent) {
    this.rootView = rootView;
    this.questionType = questionType;
    this.examName = examName;
    this.questionContent = questionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqQuestionSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the row
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqQuestionSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row itself. The optional addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_faq_question_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqQuestionSearchResultBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if that view is missing.
    String missingId;
    // The first missing view ends the block. For example, a layout lacking only
    // search_res_text_exam_name fails with "searchResTextExamName" after the question type view
    // has been found.
    missingId: {
      missingId = "searchResQuestionType";
      FAQQuestionTypeView questionType = rootView.findViewById(R.id.search_res_question_type);
      if (questionType == null) {
        break missingId;
      }

      missingId = "searchResTextExamName";
      TextView examName = rootView.findViewById(R.id.search_res_text_exam_name);
      if (examName == null) {
        break missingId;
      }

      missingId = "searchResTextQuestionContent";
      TextView questionContent = rootView.findViewById(R.id.search_res_text_question_content);
      if (questionContent == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout, or it throws ClassCastException.
      return new FaqQuestionSearchResultBinding((ConstraintLayout) rootView, questionType,
          examName, questionContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
