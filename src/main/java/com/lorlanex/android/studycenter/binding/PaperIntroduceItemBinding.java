/*
 * Wraps the inflated cspro_item_paper_introduce layout in an object exposing a LinearLayout, a
 * nested ConstraintLayout and a TextView. bind can be reached through inflate or called directly
 * on an existing view. It resolves the three children by id in order and either returns a fully
 * populated object or throws a NullPointerException naming the first one it could not find.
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

public final class PaperIntroduceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout examIntroduceContent;

  /**
   * A separate field from rootView even though both are ConstraintLayout; findViewById also
   * matches the view it starts from, so they would be the same object only if the root itself
   * carried the sc_cl_exam_details_root id.
   */
  @NonNull
  public final ConstraintLayout examDetailsRoot;

  @NonNull
  public final TextView examIntroduceText;

  private PaperIntroduceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout examIntroduceContent, @NonNull ConstraintLayout examDetailsRoot,
      @NonNull TextView examIntroduceText) {
    this.rootView = rootView;
    this.examIntroduceContent = examIntroduceContent;
    this.examDetailsRoot = examDetailsRoot;
    this.examIntroduceText = examIntroduceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperIntroduceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params, so layout attributes on
    // the root tag that depend on a parent are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperIntroduceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cspro_item_paper_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperIntroduceItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the message names the first one missing.
    String missingId;
    missingId: {
      missingId = "llScExamIntroduceContent";
      LinearLayout examIntroduceContent = rootView.findViewById(R.id.ll_sc_exam_introduce_content);
      if (examIntroduceContent == null) {
        break missingId;
      }

      missingId = "scClExamDetailsRoot";
      ConstraintLayout examDetailsRoot = rootView.findViewById(R.id.sc_cl_exam_details_root);
      if (examDetailsRoot == null) {
        break missingId;
      }

      missingId = "tvScExamIntroduce";
      TextView examIntroduceText = rootView.findViewById(R.id.tv_sc_exam_introduce);
      if (examIntroduceText == null) {
        break missingId;
      }

      return new PaperIntroduceItemBinding((ConstraintLayout) rootView, examIntroduceContent,
          examDetailsRoot, examIntroduceText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
