/*
 * Binds the grow-curve guide layout to typed fields for its next button, guide container, two
 * images and chat text. Both inflate overloads lead to bind, which resolves the five children by
 * id in order and throws naming the first absent one, so a returned binding has every field set.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

public final class CsproLayoutGuideGrowCurveBinding implements ViewBinding {
  /**
   * Outermost inflated view returned by getRoot; guideLayout is a separate child found by id.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView tvChat;

  private CsproLayoutGuideGrowCurveBinding(@NonNull ConstraintLayout root,
      @NonNull Button btnNext, @NonNull GuideLayout guideLayout, @NonNull ImageView imageView16,
      @NonNull ImageView ivArrowUp, @NonNull TextView tvChat) {
    this.root = root;
    this.btnNext = btnNext;
    this.guideLayout = guideLayout;
    this.imageView16 = imageView16;
    this.ivArrowUp = ivArrowUp;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproLayoutGuideGrowCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and its layout_ attributes are not resolved against
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproLayoutGuideGrowCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.cspro_layout_guide_grow_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproLayoutGuideGrowCurveBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores its name in missingId, and the first null result exits the block.
    // With both guide_layout and tv_chat missing, the message names guideLayout.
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

      missingId = "imageView16";
      ImageView imageView16 = rootView.findViewById(R.id.imageView16);
      if (imageView16 == null) {
        break missingId;
      }

      missingId = "ivArrowUp";
      ImageView ivArrowUp = rootView.findViewById(R.id.iv_arrow_up);
      if (ivArrowUp == null) {
        break missingId;
      }

      missingId = "tvChat";
      TextView tvChat = rootView.findViewById(R.id.tv_chat);
      if (tvChat == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a ConstraintLayout.
      return new CsproLayoutGuideGrowCurveBinding((ConstraintLayout) rootView, btnNext, guideLayout,
          imageView16, ivArrowUp, tvChat);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
