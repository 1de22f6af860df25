/*
 * Gives typed access to the sc_home_guide_2 layout: its ConstraintLayout root, a GuideLayout and
 * an ImageView. inflate creates the tree and forwards it to bind. bind checks guide_layout before
 * iv_guide and builds the holder only when both views exist.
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

public final class HomeGuideBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ImageView guideImage;

  private HomeGuideBinding2(@NonNull ConstraintLayout rootView, @NonNull GuideLayout guideLayout,
      @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. attachToParent true requires a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.sc_home_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    // The first failure ends the block, so if both views are missing the message names only
    // guideLayout.
    missingId: {
      id = R.id.guide_layout;
      GuideLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        missingId = "guideLayout";
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView guideImage = rootView.findViewById(id);
      if (guideImage == null) {
        missingId = "ivGuide";
        break missingId;
      }

      // The passed root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new HomeGuideBinding2((ConstraintLayout) rootView, guideLayout, guideImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
