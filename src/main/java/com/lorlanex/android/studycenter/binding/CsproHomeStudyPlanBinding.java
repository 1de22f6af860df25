/*
 * Binds the cspro_home_study_plan layout differently from the other bindings here. Its only
 * inflate inflates the layout straight into a required parent and then binds the parent itself, so
 * the root is the caller's ViewGroup. bind searches that tree for six required views and fails on
 * the first absent one with an exception naming it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProHomeTaskEmptyView;
import com.zaltenex.newclass.cspro.widget.CSProStudyPlanView;
import com.lorlanex.android.studycenter.R;

public final class CsproHomeStudyPlanBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whichever view was passed to bind;
   * after inflate it is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adjustStudyPlan;

  @NonNull
  public final CSProHomeTaskEmptyView noSettingStudyPlan;

  @NonNull
  public final CardView studyPlanContent;

  @NonNull
  public final CSProStudyPlanView studyPlanView;

  @NonNull
  public final TextView studySelf;

  @NonNull
  public final TextView titleText;

  private CsproHomeStudyPlanBinding(@NonNull View rootView, @NonNull TextView adjustStudyPlan,
      @NonNull CSProHomeTaskEmptyView noSettingStudyPlan, @NonNull CardView studyPlanContent,
      @NonNull CSProStudyPlanView studyPlanView, @NonNull TextView studySelf,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adjustStudyPlan = adjustStudyPlan;
    this.noSettingStudyPlan = noSettingStudyPlan;
    this.studyPlanContent = studyPlanContent;
    this.studyPlanView = studyPlanView;
    this.studySelf = studySelf;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproHomeStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be inflated into a container, so a null parent is rejected up front with
    // "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and bind is given parent. Lookups
    // therefore run over the parent's whole subtree, including any views it held before.
    inflater.inflate(R.layout.cspro_home_study_plan, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView here, so any view type is accepted as the root.
   */
  @NonNull
  public static CsproHomeStudyPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "adjustStudyPlan";
      TextView adjustStudyPlan = rootView.findViewById(R.id.adjust_study_plan);
      if (adjustStudyPlan == null) {
        break missingId;
      }

      missingId = "noSettingStudyPlan";
      CSProHomeTaskEmptyView noSettingStudyPlan = rootView.findViewById(R.id.no_setting_study_plan);
      if (noSettingStudyPlan == null) {
        break missingId;
      }

      missingId = "studyPlanContent";
      CardView studyPlanContent = rootView.findViewById(R.id.study_plan_content);
      if (studyPlanContent == null) {
        break missingId;
      }

      missingId = "studyPlanView";
      CSProStudyPlanView studyPlanView = rootView.findViewById(R.id.study_plan_view);
      if (studyPlanView == null) {
        break missingId;
      }

      missingId = "studySelf";
      TextView studySelf = rootView.findViewById(R.id.study_self);
      if (studySelf == null) {
        break missingId;
      }

      // The name reported is "title" for the titleText field, matching R.id.title.
      missingId = "title";
      TextView titleText = rootView.findViewById(R.id.title);
      if (titleText == null) {
        break missingId;
      }

      // rootView is stored as given, so after inflate getRoot returns the parent.
      return new CsproHomeStudyPlanBinding(rootView, adjustStudyPlan, noSettingStudyPlan,
          studyPlanContent, studyPlanView, studySelf, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
