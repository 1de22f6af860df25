/*
 * Binds cspro_layout_new_barrage_guide_horizontal, a ConstraintLayout-rooted layout, to its
 * GuideLayout and one ImageView. inflate creates the tree and hands it to bind, which finds both
 * children by ID and then either builds the binding or throws NullPointerException naming the
 * first absent one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

public final class CsproLayoutNewBarrageGuideHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ImageView guideImageView;

  private CsproLayoutNewBarrageGuideHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuideLayout guideLayout, @NonNull ImageView guideImageView) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.guideImageView = guideImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproLayoutNewBarrageGuideHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates a detached copy with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproLayoutNewBarrageGuideHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the optional attach below is explicit; it calls addView on
    // parent and so needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_layout_new_barrage_guide_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproLayoutNewBarrageGuideHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // The GuideLayout is checked before iv_guide1, so a tree missing both reports guideLayout.
    missingId: {
      missingId = "guideLayout";
      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      missingId = "ivGuide1";
      ImageView guideImageView = rootView.findViewById(R.id.iv_guide1);
      if (guideImageView == null) {
        break missingId;
      }

      // The cast relies on the root element being a ConstraintLayout.
      return new CsproLayoutNewBarrageGuideHorizontalBinding((ConstraintLayout) rootView,
          guideLayout, guideImageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
