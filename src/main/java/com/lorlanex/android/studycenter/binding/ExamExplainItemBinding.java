/*
 * Binds the sc_item_exam_explain layout, a ConstraintLayout holding two TextViews. The inflate
 * methods build the tree and pass its root to bind, which finds both TextViews by ID or throws
 * naming the first one missing.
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

public final class ExamExplainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView explainMsgView;

  @NonNull
  public final TextView explainTextView;

  private ExamExplainItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView explainMsgView, @NonNull TextView explainTextView) {
    this.rootLayout = rootLayout;
    this.explainMsgView = explainMsgView;
    this.explainTextView = explainTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExamExplainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamExplainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent generate layout params for the root
    // without adding it yet; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.sc_item_exam_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamExplainItemBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, for the error below.
    String missingId;
    // Both lookups must succeed to reach the return; a break skips it and lands on the throw.
    missingView: {
      missingId = "scTvExamExplainMsg";
      TextView explainMsgView = rootView.findViewById(R.id.sc_tv_exam_explain_msg);
      if (explainMsgView == null) {
        break missingView;
      }

      missingId = "tvScExamExplain";
      TextView explainTextView = rootView.findViewById(R.id.tv_sc_exam_explain);
      if (explainTextView == null) {
        break missingView;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ExamExplainItemBinding((ConstraintLayout) rootView, explainMsgView,
          explainTextView);
    }
    // If sc_tv_exam_explain_msg is absent, the message ends with scTvExamExplainMsg and
    // tv_sc_exam_explain is not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
