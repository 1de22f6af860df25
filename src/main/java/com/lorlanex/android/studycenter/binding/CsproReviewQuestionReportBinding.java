/*
 * Wraps a layout whose root is itself the custom report view, so the binding exposes only that
 * root and holds no child references. The inflate overloads load the layout and pass its root to
 * bind, which only checks for null and casts it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProReviewQuestionReportLayout;
import com.lorlanex.android.studycenter.R;

public final class CsproReviewQuestionReportBinding implements ViewBinding {
  @NonNull
  private final CSProReviewQuestionReportLayout rootView;

  private CsproReviewQuestionReportBinding(@NonNull CSProReviewQuestionReportLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CSProReviewQuestionReportLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproReviewQuestionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproReviewQuestionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's own root rather than parent, which the cast in
    // bind needs.
    View root = inflater.inflate(R.layout.cspro_review_question_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproReviewQuestionReportBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before any cast or construction.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a CSProReviewQuestionReportLayout; any other view type
    // throws ClassCastException.
    return new CsproReviewQuestionReportBinding((CSProReviewQuestionReportLayout) rootView);
  }
}
