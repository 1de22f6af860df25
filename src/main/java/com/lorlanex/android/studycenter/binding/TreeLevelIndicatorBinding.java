/*
 * Gives typed access to the view_tree_level_indicator layout, all within a RelativeLayout root. It
 * holds three image views (imageLineTop, imageLineBottom and imageToggle) plus a RelativeLayout
 * found under the id tree_level_indicator. inflate creates the tree and calls bind. bind resolves
 * the four ids in order and builds the binding only when every one is present.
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

public final class TreeLevelIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLineBottom;

  @NonNull
  public final ImageView imageLineTop;

  @NonNull
  public final ImageView imageToggle;

  /**
   * View.findViewById also matches the view it is called on. If the root itself carries this id,
   * this field references the same object as rootView; otherwise it is a nested layout.
   */
  @NonNull
  public final RelativeLayout treeLevelIndicator;

  private TreeLevelIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageLineBottom, @NonNull ImageView imageLineTop,
      @NonNull ImageView imageToggle, @NonNull RelativeLayout treeLevelIndicator) {
    this.rootView = rootView;
    this.imageLineBottom = imageLineBottom;
    this.imageLineTop = imageLineTop;
    this.imageToggle = imageToggle;
    this.treeLevelIndicator = treeLevelIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeLevelIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeLevelIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the inflated layout's own root view,
    // which bind later casts to RelativeLayout.
    View root = inflater.inflate(R.layout.view_tree_level_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreeLevelIndicatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      // imageLineBottom is looked up before imageLineTop, following alphabetical id order. If both
      // are absent, the message names only imageLineBottom.
      id = R.id.image_line_bottom;
      ImageView imageLineBottom = rootView.findViewById(id);
      if (imageLineBottom == null) {
        missingId = "imageLineBottom";
        break missingId;
      }

      id = R.id.image_line_top;
      ImageView imageLineTop = rootView.findViewById(id);
      if (imageLineTop == null) {
        missingId = "imageLineTop";
        break missingId;
      }

      id = R.id.image_toggle;
      ImageView imageToggle = rootView.findViewById(id);
      if (imageToggle == null) {
        missingId = "imageToggle";
        break missingId;
      }

      id = R.id.tree_level_indicator;
      RelativeLayout treeLevelIndicator = rootView.findViewById(id);
      if (treeLevelIndicator == null) {
        missingId = "treeLevelIndicator";
        break missingId;
      }

      return new TreeLevelIndicatorBinding((RelativeLayout) rootView, imageLineBottom, imageLineTop,
          imageToggle, treeLevelIndicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
