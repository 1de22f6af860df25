/*
 * Holds the views of the sc_item_report_answer_sheet layout: an inner ConstraintLayout, four text
 * views and three plain Views, all under a ConstraintLayout root. A caller gets an instance from
 * inflate, which inflates the layout and delegates, or directly from bind given an existing root.
 * bind checks the eight views in field order and throws a NullPointerException naming the first
 * one missing. Each returned binding has every field set, and the fields are final.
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

public final class ReportAnswerSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate child found by sc_cl_exam_details_root, kept apart from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout scClExamDetailsRoot;

  @NonNull
  public final TextView tvAnswerSheet;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvNullText;

  @NonNull
  public final TextView tvRightText;

  /**
   * Typed as plain View, so bind accepts any view class under v_error_view; the same holds for
   * vNullView and vRightView.
   */
  @NonNull
  public final View vErrorView;

  @NonNull
  public final View vNullView;

  @NonNull
  public final View vRightView;

  private ReportAnswerSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout scClExamDetailsRoot, @NonNull TextView tvAnswerSheet,
      @NonNull TextView tvErrorText, @NonNull TextView tvNullText, @NonNull TextView tvRightText,
      @NonNull View vErrorView, @NonNull View vNullView, @NonNull View vRightView) {
    this.rootView = rootView;
    this.scClExamDetailsRoot = scClExamDetailsRoot;
    this.tvAnswerSheet = tvAnswerSheet;
    this.tvErrorText = tvErrorText;
    this.tvNullText = tvNullText;
    this.tvRightText = tvRightText;
    this.vErrorView = vErrorView;
    this.vNullView = vNullView;
    this.vRightView = vRightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAnswerSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportAnswerSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach the view, so the inflated root comes back and
    // is bound. The parent still shapes its layout params, and it must be non-null when
    // attachToParent is true because addView runs on it.
    View root = inflater.inflate(R.layout.sc_item_report_answer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAnswerSheetItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingView;
    // Lookups run in the same order as the fields. If v_null_view is missing, for example, the
    // first six lookups succeed, missingView becomes "vNullView", the break skips the return, and
    // the throw reports that name.
    missingId: {
      missingView = "scClExamDetailsRoot";
      ConstraintLayout scClExamDetailsRoot = rootView.findViewById(R.id.sc_cl_exam_details_root);
      if (scClExamDetailsRoot == null) {
        break missingId;
      }

      missingView = "tvAnswerSheet";
      TextView tvAnswerSheet = rootView.findViewById(R.id.tv_answer_sheet);
      if (tvAnswerSheet == null) {
        break missingId;
      }

      missingView = "tvErrorText";
      TextView tvErrorText = rootView.findViewById(R.id.tv_error_text);
      if (tvErrorText == null) {
        break missingId;
      }

      missingView = "tvNullText";
      TextView tvNullText = rootView.findViewById(R.id.tv_null_text);
      if (tvNullText == null) {
        break missingId;
      }

      missingView = "tvRightText";
      TextView tvRightText = rootView.findViewById(R.id.tv_right_text);
      if (tvRightText == null) {
        break missingId;
      }

      missingView = "vErrorView";
      View vErrorView = rootView.findViewById(R.id.v_error_view);
      if (vErrorView == null) {
        break missingId;
      }

      missingView = "vNullView";
      View vNullView = rootView.findViewById(R.id.v_null_view);
      if (vNullView == null) {
        break missingId;
      }

      missingView = "vRightView";
      View vRightView = rootView.findViewById(R.id.v_right_view);
      if (vRightView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException, even
      // when all eight children were found.
      return new ReportAnswerSheetItemBinding((ConstraintLayout) rootView, scClExamDetailsRoot,
          tvAnswerSheet, tvErrorText, tvNullText, tvRightText, vErrorView, vNullView, vRightView);
    }
    // Only reachable by a break, never by falling off the end of the block, because the block
    // always ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
