/*
 * Binds a study-plan list item whose root is a CanvasClipConst from the platform widgets package.
 * It exposes a select icon, a details text, a CanvasClipTextView label, and the plan name and
 * description texts. inflate produces the view and passes it to bind. bind requires all five
 * children and otherwise throws, naming the first absent one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.studycenter.R;

public final class StudyPlanItemBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst root;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ImageView selectIcon;

  /**
   * The field is typed as CanvasClipTextView, so the generic findViewById result is cast to that
   * subclass when assigned. A plain TextView with this ID would make bind fail with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CanvasClipTextView labelView;

  @NonNull
  public final TextView planDescText;

  @NonNull
  public final TextView planNameText;

  private StudyPlanItemBinding(@NonNull CanvasClipConst root, @NonNull TextView detailsText,
      @NonNull ImageView selectIcon, @NonNull CanvasClipTextView labelView,
      @NonNull TextView planDescText, @NonNull TextView planNameText) {
    this.root = root;
    this.detailsText = detailsText;
    this.selectIcon = selectIcon;
    this.labelView = labelView;
    this.planDescText = planDescText;
    this.planNameText = planNameText;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return root;
  }

  @NonNull
  public static StudyPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params. Attaching is
    // done below with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.study_center_item_study_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run in missingId order: scIvStudyPlanSelect, scTvDetails, scTvLabel,
    // scTvStudyPlanDesc, scTvStudyPlanName. For a layout that lacks only the name text, the first
    // four checks pass and the message ends in scTvStudyPlanName.
    missingId: {
      missingId = "scIvStudyPlanSelect";
      ImageView selectIcon = rootView.findViewById(R.id.sc_iv_study_plan_select);
      if (selectIcon == null) {
        break missingId;
      }

      missingId = "scTvDetails";
      TextView detailsText = rootView.findViewById(R.id.sc_tv_details);
      if (detailsText == null) {
        break missingId;
      }

      missingId = "scTvLabel";
      CanvasClipTextView labelView = rootView.findViewById(R.id.sc_tv_label);
      if (labelView == null) {
        break missingId;
      }

      missingId = "scTvStudyPlanDesc";
      TextView planDescText = rootView.findViewById(R.id.sc_tv_study_plan_desc);
      if (planDescText == null) {
        break missingId;
      }

      missingId = "scTvStudyPlanName";
      TextView planNameText = rootView.findViewById(R.id.sc_tv_study_plan_name);
      if (planNameText == null) {
        break missingId;
      }

      // The root is cast to CanvasClipConst, so binding any other root type throws
      // ClassCastException.
      return new StudyPlanItemBinding((CanvasClipConst) rootView, detailsText, selectIcon, labelView,
          planDescText, planNameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
