/*
 * Binds the study_center_item_study_plan_top layout, whose root must be a CanvasClipConst holding
 * a TextView and a MediumBoldTextView. inflate builds the layout and calls bind, which finds both
 * children by id in order and throws naming the first absent one. On success the private
 * constructor stores the root and both children.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class StudyPlanTopBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final MediumBoldTextView descTxtView;

  private StudyPlanTopBinding(@NonNull CanvasClipConst rootView, @NonNull TextView descView,
      @NonNull MediumBoldTextView descTxtView) {
    this.rootView = rootView;
    this.descView = descView;
    this.descTxtView = descTxtView;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params can be derived from it;
    // addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.study_center_item_study_plan_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanTopBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "scTvSelectStudyPlanDesc";
      TextView descView = rootView.findViewById(R.id.sc_tv_select_study_plan_desc);
      if (descView == null) {
        break missingId;
      }

      // This id extends the previous one with _txt; the two are separate views and both are
      // required.
      missingId = "scTvSelectStudyPlanDescTxt";
      MediumBoldTextView descTxtView = rootView.findViewById(R.id.sc_tv_select_study_plan_desc_txt);
      if (descTxtView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root of any other type.
      return new StudyPlanTopBinding((CanvasClipConst) rootView, descView, descTxtView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
