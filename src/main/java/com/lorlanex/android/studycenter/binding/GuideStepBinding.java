/*
 * Binds the cspro_layout_guide_6 layout to a Button, a GuideLayout, a Guideline and an ImageView
 * found under a ConstraintLayout root. inflate creates the view tree and hands its root to bind,
 * which looks the four children up in turn and throws if any is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

public final class GuideStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final GuideLayout guideLayout;

  /**
   * Guideline is a ConstraintLayout helper that gives other views a line to constrain to; it is
   * looked up and required like any other child.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivGuide1;

  private GuideStepBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull GuideLayout guideLayout, @NonNull Guideline guideLine,
      @NonNull ImageView ivGuide1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.guideLayout = guideLayout;
    this.guideLine = guideLine;
    this.ivGuide1 = ivGuide1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater and attaches separately, so root is the inflated layout
    // rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_layout_guide_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnNext, guideLayout, guideLine, then ivGuide1, and the first null ends the block.
   * For example, a missing guide_line gives the message Missing required view with ID: guideLine,
   * and iv_guide1 is never looked up.
   */
  @NonNull
  public static GuideStepBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    missingId: {
      missingId = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "guideLayout";
      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      missingId = "guideLine";
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "ivGuide1";
      ImageView ivGuide1 = rootView.findViewById(R.id.iv_guide1);
      if (ivGuide1 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new GuideStepBinding((ConstraintLayout) rootView, btnNext, guideLayout, guideLine,
          ivGuide1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
