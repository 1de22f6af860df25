/*
 * Binds a guide overlay layout made of a GuideLayout and one image inside a ConstraintLayout root.
 * inflate produces the layout and calls bind, which resolves both children in order and throws
 * naming the first one it cannot find.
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

public final class NewVersionGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ImageView guideImageView;

  private NewVersionGuideBinding(@NonNull ConstraintLayout rootView,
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
  public static NewVersionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so there are no container layout params and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVersionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so that addView alone performs attaching; attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.sc_layout_new_version_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVersionGuideBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // guide_layout is checked before iv_guide1, so a layout missing both reports guideLayout.
    missingId: {
      id = R.id.guide_layout;
      GuideLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        missingId = "guideLayout";
        break missingId;
      }

      id = R.id.iv_guide1;
      ImageView guideImageView = rootView.findViewById(id);
      if (guideImageView == null) {
        missingId = "ivGuide1";
        break missingId;
      }

      // The cast fixes the root type to ConstraintLayout; a layout with another root throws
      // ClassCastException.
      return new NewVersionGuideBinding((ConstraintLayout) rootView, guideLayout, guideImageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
