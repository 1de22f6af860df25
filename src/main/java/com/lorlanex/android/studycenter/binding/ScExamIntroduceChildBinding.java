/*
 * Wraps the exam introduction child item layout and exposes its two TextViews as fields. Both
 * inflate overloads inflate the layout resource and pass the root to bind. bind finds the two
 * views by ID, scTvIntroduceMsg first, and throws a NullPointerException naming the first one
 * missing; the root must be a ConstraintLayout.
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

/**
 * A view binding for layout {@code layout/sc_item_exam_introduce_child.xml}
 */
public final class ScExamIntroduceChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView scTvIntroduceMsg;

  @NonNull
  public final TextView scTvIntroduceTitle;

  private ScExamIntroduceChildBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView scTvIntroduceMsg, @NonNull TextView scTvIntroduceTitle) {
    this.rootLayout = rootLayout;
    this.scTvIntroduceMsg = scTvIntroduceMsg;
    this.scTvIntroduceTitle = scTvIntroduceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScExamIntroduceChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScExamIntroduceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true, addView below does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sc_item_exam_introduce_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScExamIntroduceChildBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // If both views are absent, only scTvIntroduceMsg is reported, since it is checked first.
    missingId: {
      id = R.id.sc_tv_introduce_msg;
      TextView scTvIntroduceMsg = rootView.findViewById(id);
      if (scTvIntroduceMsg == null) {
        missingName = "scTvIntroduceMsg";
        break missingId;
      }

      id = R.id.sc_tv_introduce_title;
      TextView scTvIntroduceTitle = rootView.findViewById(id);
      if (scTvIntroduceTitle == null) {
        missingName = "scTvIntroduceTitle";
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ScExamIntroduceChildBinding((ConstraintLayout) rootView, scTvIntroduceMsg,
          scTvIntroduceTitle);
    }
    // Only a break reaches this line, so missingName is always set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
