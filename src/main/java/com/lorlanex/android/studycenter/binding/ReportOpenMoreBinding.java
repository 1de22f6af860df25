/*
 * Binds a report item whose ConstraintLayout root holds a nested ConstraintLayout and a text view
 * named questionMoreText. inflate builds the view and hands it to bind. bind checks
 * questionCardMoreTv before scClExamDetailsRoot and throws for the first one missing; otherwise it
 * wraps both with the root.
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

import com.lorlanex.android.studycenter.R;

public final class ReportOpenMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is a nested ConstraintLayout, separate from the root and found by its own ID. The root is
   * reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout examDetailsRoot;

  @NonNull
  public final TextView questionMoreText;

  private ReportOpenMoreBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout examDetailsRoot, @NonNull TextView questionMoreText) {
    this.root = root;
    this.examDetailsRoot = examDetailsRoot;
    this.questionMoreText = questionMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportOpenMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOpenMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the parent only provides layout params. The
    // addView below attaches manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_item_report_open_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOpenMoreBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "questionCardMoreTv";
      TextView questionMoreText = rootView.findViewById(R.id.question_card_more_tv);
      if (questionMoreText == null) {
        // If the text view is missing, the exam details container is never looked up, so the
        // message names only questionCardMoreTv.
        break missingId;
      }

      missingId = "scClExamDetailsRoot";
      ConstraintLayout examDetailsRoot = rootView.findViewById(R.id.sc_cl_exam_details_root);
      if (examDetailsRoot == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ReportOpenMoreBinding((ConstraintLayout) rootView, examDetailsRoot,
          questionMoreText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
