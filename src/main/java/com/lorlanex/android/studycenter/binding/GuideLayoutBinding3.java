/*
 * Connects the views of layout cspro_layout_guide_4 to typed fields. inflate builds the tree and
 * hands its root to bind, which looks up each child by id before calling the private constructor,
 * so every instance holds four non-null children and a ConstraintLayout root.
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

public final class GuideLayoutBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView guideImage;

  private GuideLayoutBinding3(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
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
  public static GuideLayoutBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.cspro_layout_guide_4, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding3 bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingId;
    missingId: {
      // missingId is set before each lookup, so a break leaves it naming the first absent view.
      // For example, without R.id.guide_line the message ends in guideLine and iv_guide1 is never
      // searched.
      missingId = "btnNext";
      Button nextButton = rootView.findViewById(R.id.btn_next);
      if (nextButton == null) {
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
      ImageView guideImage = rootView.findViewById(R.id.iv_guide1);
      if (guideImage == null) {
        break missingId;
      }

      // The cast runs only after all four lookups. A root that is not a ConstraintLayout therefore
      // reports a missing view first if one is absent, and otherwise throws ClassCastException
      // here.
      return new GuideLayoutBinding3((ConstraintLayout) rootView, nextButton, guideLayout,
          guideLine, guideImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
