/*
 * Binds the second guide screen layout. inflate builds the ConstraintLayout tree, and bind
 * resolves four children: the next button, a GuideLayout, a Guideline and a guide image. bind
 * checks them in that order and throws on the first one not found. A binding is built only after
 * all four lookups succeed, so every field holds a view.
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

public final class GuideLayoutBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivGuide1;

  private GuideLayoutBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull GuideLayout guideLayout, @NonNull Guideline guideLine, @NonNull ImageView ivGuide1) {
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
  public static GuideLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, and nothing is
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cspro_layout_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding2 bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below, carrying the name
    // assigned just before that lookup.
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
      // A Guideline is a zero-size ConstraintLayout helper, but it is still required here; without
      // it bind fails with guideLine.
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "ivGuide1";
      ImageView ivGuide1 = rootView.findViewById(R.id.iv_guide1);
      if (ivGuide1 == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so the constructor never receives null.
      return new GuideLayoutBinding2((ConstraintLayout) rootView, btnNext, guideLayout, guideLine,
          ivGuide1);
    }
    // String.concat builds the message from whichever name was last assigned, e.g. "Missing
    // required view with ID: ivGuide1" when only the image is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
