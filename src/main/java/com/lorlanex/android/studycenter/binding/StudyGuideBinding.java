/*
 * Gives typed access to the cspro_layout_guide_5 layout: a ConstraintLayout root holding a Button,
 * a GuideLayout from the educommon widget package, a ConstraintLayout Guideline and an ImageView.
 * Both inflate overloads pass the inflated root to bind, which finds the four children by ID in a
 * fixed order. It returns a binding only when all four exist, and otherwise throws naming the
 * first one missing.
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

public final class StudyGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final GuideLayout guideLayout;

  /**
   * A Guideline is itself a View under the root, which is why bind can find it with findViewById
   * like the visible children.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivGuide1;

  private StudyGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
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
  public static StudyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so it returns the layout root for bind. When attachToParent
    // is true, the root is added by hand, and a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.cspro_layout_guide_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    int id;
    String missingId;
    // Order is btn_next, guide_layout, guide_line, iv_guide1, and the first null breaks out.
    // Example: an absent guide_line gives "Missing required view with ID: guideLine" after the
    // button and GuideLayout were found, and iv_guide1 is not searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        missingId = "btnNext";
        break missingId;
      }

      id = R.id.guide_layout;
      GuideLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        missingId = "guideLayout";
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        missingId = "guideLine";
        break missingId;
      }

      id = R.id.iv_guide1;
      ImageView ivGuide1 = rootView.findViewById(id);
      if (ivGuide1 == null) {
        missingId = "ivGuide1";
        break missingId;
      }

      // Casts the root, so a view that is not a ConstraintLayout throws ClassCastException here
      // even with all four children present.
      return new StudyGuideBinding((ConstraintLayout) rootView, btnNext, guideLayout, guideLine,
          ivGuide1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
