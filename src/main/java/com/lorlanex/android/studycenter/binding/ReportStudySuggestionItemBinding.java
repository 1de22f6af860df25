/*
 * Binds the sc_item_report_study_suggestion layout, whose root is a ConstraintLayout. inflate
 * creates the tree and passes it to bind. bind finds a nested ConstraintLayout and two TextViews
 * by ID, in that order, and throws with the name of the first one missing. The found views go into
 * final fields that do not change afterwards.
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

public final class ReportStudySuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A child found by ID sc_cl_exam_details_root. It is a different object from root unless the
   * layout's top element itself carries that ID, because findViewById also matches the view it is
   * called on.
   */
  @NonNull
  public final ConstraintLayout examDetailsRoot;

  @NonNull
  public final TextView suggestionMsg;

  @NonNull
  public final TextView suggestionTitle;

  private ReportStudySuggestionItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout examDetailsRoot, @NonNull TextView suggestionMsg,
      @NonNull TextView suggestionTitle) {
    this.root = root;
    this.examDetailsRoot = examDetailsRoot;
    this.suggestionMsg = suggestionMsg;
    this.suggestionTitle = suggestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportStudySuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportStudySuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_item_report_study_suggestion, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportStudySuggestionItemBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    String missingId;
    // A failed lookup sets missingId and jumps past the return to the throw, so later IDs are not
    // checked.
    missingId: {
      ConstraintLayout scClExamDetailsRoot = rootView.findViewById(R.id.sc_cl_exam_details_root);
      if (scClExamDetailsRoot == null) {
        missingId = "scClExamDetailsRoot";
        break missingId;
      }
      TextView tvScSuggestionMsg = rootView.findViewById(R.id.tv_sc_suggestion_msg);
      if (tvScSuggestionMsg == null) {
        missingId = "tvScSuggestionMsg";
        break missingId;
      }
      TextView tvScSuggestionTitle = rootView.findViewById(R.id.tv_sc_suggestion_title);
      if (tvScSuggestionTitle == null) {
        missingId = "tvScSuggestionTitle";
        break missingId;
      }
      // suggestionMsg and suggestionTitle are both TextViews, so only their position in this call
      // decides which field each one fills.
      return new ReportStudySuggestionItemBinding((ConstraintLayout) rootView,
          scClExamDetailsRoot, tvScSuggestionMsg, tvScSuggestionTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
