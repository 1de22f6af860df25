/*
 * Binds the sc_home_guide_1 layout, rooted at a ConstraintLayout, to its GuideLayout and ImageView
 * children. inflate creates the tree and passes it to bind. bind resolves guide_layout before
 * iv_guide and throws a NullPointerException naming the first one that is absent.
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

public final class HomeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ImageView ivGuide;

  private HomeGuideBinding(@NonNull ConstraintLayout rootView, @NonNull GuideLayout guideLayout,
      @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.sc_home_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideBinding bind(@NonNull View rootView) {
    // Holds the name of the lookup in progress so that a break carries it to the exception.
    String missingId;
    missingId: {
      missingId = "guideLayout";
      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      missingId = "ivGuide";
      ImageView ivGuide = rootView.findViewById(R.id.iv_guide);
      if (ivGuide == null) {
        break missingId;
      }

      // Reached only when both children are found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new HomeGuideBinding((ConstraintLayout) rootView, guideLayout, ivGuide);
    }
    // For example, with guide_layout present but iv_guide absent, the message reads "Missing
    // required view with ID: ivGuide".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
