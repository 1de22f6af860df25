/*
 * Gives typed access to the views of the exam introduction item layout. inflate creates the layout
 * and passes its root to bind. bind looks up the content LinearLayout, a details ConstraintLayout
 * and the introduction text by ID, in that order, and wraps them with the root in a binding with
 * final fields. The root view itself must be a ConstraintLayout.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ExamIntroduceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llScExamIntroduceContent;

  /**
   * Resolved through findViewById, which also matches the root itself if the root carries this ID,
   * so this may or may not be the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout scClExamDetailsRoot;

  @NonNull
  public final TextView tvScExamIntroduce;

  private ExamIntroduceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llScExamIntroduceContent,
      @NonNull ConstraintLayout scClExamDetailsRoot, @NonNull TextView tvScExamIntroduce) {
    this.rootView = rootView;
    this.llScExamIntroduceContent = llScExamIntroduceContent;
    this.scClExamDetailsRoot = scClExamDetailsRoot;
    this.tvScExamIntroduce = tvScExamIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamIntroduceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamIntroduceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_item_exam_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamIntroduceItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    missingId: {
      missingId = "llScExamIntroduceContent";
      LinearLayout llScExamIntroduceContent = rootView.findViewById(R.id.ll_sc_exam_introduce_content);
      if (llScExamIntroduceContent == null) {
        break missingId;
      }

      missingId = "scClExamDetailsRoot";
      ConstraintLayout scClExamDetailsRoot = rootView.findViewById(R.id.sc_cl_exam_details_root);
      if (scClExamDetailsRoot == null) {
        break missingId;
      }

      missingId = "tvScExamIntroduce";
      TextView tvScExamIntroduce = rootView.findViewById(R.id.tv_sc_exam_introduce);
      if (tvScExamIntroduce == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast of rootView to ConstraintLayout
      // throws ClassCastException for any other root type.
      return new ExamIntroduceItemBinding((ConstraintLayout) rootView, llScExamIntroduceContent,
          scClExamDetailsRoot, tvScExamIntroduce);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
