/*
 * Binds the newer third guide page, which differs from the button-based guide binding by ending
 * with a TextView for moving on and by taking its image from the iv_guide3 ID. bind resolves the
 * GuideLayout, Guideline, ImageView and TextView beneath the given root and hands them to the
 * private constructor. The inflate overloads only create that root first. Holding the binding
 * keeps these view references reachable for as long as the binding itself is referenced.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

public final class NewGuide3LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView nextText;

  /**
   * Callers cannot construct this directly, so each field holds a view that bind has already found
   * to be non-null.
   */
  private NewGuide3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuideLayout guideLayout, @NonNull Guideline guideline, @NonNull ImageView guideImage,
      @NonNull TextView nextText) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.guideline = guideline;
    this.guideImage = guideImage;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGuide3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGuide3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from adding the root itself, which would conflict with the
    // addView below. The parent argument still shapes the root's layout params.
    View root = inflater.inflate(R.layout.cspro_layout_new_guide_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGuide3LayoutBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its field name in missingId.
    String missingId;
    missingId: {
      missingId = "guideLayout";
      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      missingId = "guideLine";
      Guideline guideline = rootView.findViewById(R.id.guide_line);
      if (guideline == null) {
        break missingId;
      }

      missingId = "ivGuide3";
      ImageView guideImage = rootView.findViewById(R.id.iv_guide3);
      if (guideImage == null) {
        break missingId;
      }

      // The message quotes "tvGuide3Next", derived from the ID tv_guide_3_next, while the field is
      // nextText. Search the layout by the ID name when this exception appears.
      missingId = "tvGuide3Next";
      TextView nextText = rootView.findViewById(R.id.tv_guide_3_next);
      if (nextText == null) {
        break missingId;
      }

      return new NewGuide3LayoutBinding((ConstraintLayout) rootView, guideLayout, guideline,
          guideImage, nextText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
