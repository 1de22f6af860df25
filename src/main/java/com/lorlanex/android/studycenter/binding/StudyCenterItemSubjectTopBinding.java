/*
 * Binds the study_center_item_subject_top layout: a ConstraintLayout root holding a
 * MediumBoldTextView and a CanvasView from the platform widgets. inflate creates the views, and
 * bind checks both ids before building the binding, sc_tv_study_plan_name first and
 * sc_view_ver_line second.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class StudyCenterItemSubjectTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView scTvStudyPlanName;

  @NonNull
  public final CanvasView scViewVerLine;

  private StudyCenterItemSubjectTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView scTvStudyPlanName, @NonNull CanvasView scViewVerLine) {
    this.rootView = rootView;
    this.scTvStudyPlanName = scTvStudyPlanName;
    this.scViewVerLine = scViewVerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterItemSubjectTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterItemSubjectTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. addView attaches the root afterwards
    // when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.study_center_item_subject_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterItemSubjectTopBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "scTvStudyPlanName";
      MediumBoldTextView scTvStudyPlanName = rootView.findViewById(R.id.sc_tv_study_plan_name);
      if (scTvStudyPlanName == null) {
        break missingId;
      }

      missingId = "scViewVerLine";
      // Checked only after the text view is found. If both views are missing, the message names
      // scTvStudyPlanName, not scViewVerLine.
      CanvasView scViewVerLine = rootView.findViewById(R.id.sc_view_ver_line);
      if (scViewVerLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The two children are stored as the references
      // findViewById returned.
      return new StudyCenterItemSubjectTopBinding((ConstraintLayout) rootView, scTvStudyPlanName,
          scViewVerLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
