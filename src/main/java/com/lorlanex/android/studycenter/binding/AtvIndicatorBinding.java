/*
 * Holds the views of the widget_atv_indicator layout in final fields that never change after
 * construction. A caller either inflates a fresh copy of the layout through one of the two inflate
 * methods or passes an already inflated view to bind. Both routes end in bind, which looks up four
 * required child views in a fixed order and throws as soon as one lookup comes back null. getRoot
 * returns the outer RelativeLayout so the caller can place it in a view hierarchy.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class AtvIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout atvLeftIndicator;

  @NonNull
  public final ImageView imageLineBottom;

  @NonNull
  public final ImageView imageLineTop;

  @NonNull
  public final ImageView imageToggle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private AtvIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout atvLeftIndicator, @NonNull ImageView imageLineBottom,
      @NonNull ImageView imageLineTop, @NonNull ImageView imageToggle) {
    this.rootView = rootView;
    this.atvLeftIndicator = atvLeftIndicator;
    this.imageLineBottom = imageLineBottom;
    this.imageLineTop = imageLineTop;
    this.imageToggle = imageToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtvIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-built layout params and is not added
    // to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtvIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself rather than
    // the parent, and that root is what bind needs. Passing parent still lets the inflater give
    // the root layout params created by that parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_atv_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtvIndicatorBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingView;
    // Each step sets missingView before its findViewById, so a break leaves it naming the view
    // that failed. Control reaches the return only when all four views are found; for example, if
    // image_line_top is absent, the error ends in "imageLineTop".
    missingId: {
      missingView = "atvLeftIndicator";
      RelativeLayout atvLeftIndicator = rootView.findViewById(R.id.atv_left_indicator);
      if (atvLeftIndicator == null) {
        break missingId;
      }

      missingView = "imageLineBottom";
      ImageView imageLineBottom = rootView.findViewById(R.id.image_line_bottom);
      if (imageLineBottom == null) {
        break missingId;
      }

      missingView = "imageLineTop";
      ImageView imageLineTop = rootView.findViewById(R.id.image_line_top);
      if (imageLineTop == null) {
        break missingId;
      }

      missingView = "imageToggle";
      ImageView imageToggle = rootView.findViewById(R.id.image_toggle);
      if (imageToggle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other view type throws ClassCastException here.
      return new AtvIndicatorBinding((RelativeLayout) rootView, atvLeftIndicator, imageLineBottom,
          imageLineTop, imageToggle);
    }
    // Reached only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
