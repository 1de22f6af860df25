/*
 * Gives typed access to a report item layout: a ConstraintLayout root, a RecyclerView of question
 * types, a nested exam details ConstraintLayout and an answer sheet TextView. Both inflate
 * overloads lead into bind. bind finds the three children by ID and either builds the instance or
 * throws naming the first one that is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ReportQuestionTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView questionTypeList;

  /**
   * Found by sc_cl_exam_details_root. Since findViewById also matches the view it is called on,
   * this is the root itself when the root carries that ID.
   */
  @NonNull
  public final ConstraintLayout examDetailsRoot;

  @NonNull
  public final TextView answerSheetView;

  private ReportQuestionTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView questionTypeList, @NonNull ConstraintLayout examDetailsRoot,
      @NonNull TextView answerSheetView) {
    this.rootView = rootView;
    this.questionTypeList = questionTypeList;
    this.examDetailsRoot = examDetailsRoot;
    this.answerSheetView = answerSheetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportQuestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is the inflated root, which
    // bind needs; attaching is done with addView afterwards.
    View root = inflater.inflate(R.layout.sc_item_report_question_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportQuestionTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // The search order is list, exam details root, answer sheet, and the first null ends it.
    missingId: {
      missingId = "rvQuestionTypeContent";
      RecyclerView questionTypeList =
          rootView.findViewById(R.id.rv_question_type_content);
      if (questionTypeList == null) {
        break missingId;
      }

      missingId = "scClExamDetailsRoot";
      ConstraintLayout examDetailsRoot =
          rootView.findViewById(R.id.sc_cl_exam_details_root);
      if (examDetailsRoot == null) {
        break missingId;
      }

      missingId = "tvAnswerSheet";
      TextView answerSheetView = rootView.findViewById(R.id.tv_answer_sheet);
      if (answerSheetView == null) {
        break missingId;
      }

      // The root cast is checked only once all three children are found.
      return new ReportQuestionTypeBinding((ConstraintLayout) rootView, questionTypeList,
          examDetailsRoot, answerSheetView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
