/*
 * Binds the cspro_layout_guide_7 layout, holding a next button, a GuideLayout, a Guideline and one
 * image beside the ConstraintLayout root. Each inflate call builds the tree and passes it to bind,
 * which resolves the four children in order and throws a NullPointerException on the first that is
 * absent. This class only finds GuideLayout by ID and stores it; it calls none of its methods.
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

public final class CsproLayoutGuide7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final GuideLayout guideLayout;

  /**
   * A Guideline is a ConstraintLayout helper that positions constrained views and is not drawn. It
   * is still required here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine;

  /**
   * Bound from iv_guide1, so a missing image is reported as ivGuide1.
   */
  @NonNull
  public final ImageView guideImage;

  private CsproLayoutGuide7Binding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull GuideLayout guideLayout, @NonNull Guideline guideLine,
      @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.guideLayout = guideLayout;
    this.guideLine = guideLine;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproLayoutGuide7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproLayoutGuide7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is a separate addView, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_layout_guide_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproLayoutGuide7Binding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "btnNext";
      Button nextButton = rootView.findViewById(R.id.btn_next);
      if (nextButton == null) {
        break missingId;
      }

      missingId = "guideLayout";
      // findViewById is generic, so this assignment needs no written cast. If a view of another
      // type carries guide_layout, a ClassCastException is thrown here instead of the
      // NullPointerException below.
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
      ImageView guideImage = rootView.findViewById(R.id.iv_guide1);
      if (guideImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new CsproLayoutGuide7Binding((ConstraintLayout) rootView, nextButton, guideLayout,
          guideLine, guideImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
