/*
 * Wraps the home_mall_layout_grid_view layout, whose root is itself a GridView with no further
 * children exposed, so the holder carries only that root. Inflation paths end in bind, which
 * rejects null and casts to GridView.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * The binding class for the layout home_mall_layout_grid_view.
 */
public final class HomeMallGridViewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @SuppressWarnings("ConstantConditions")
  private HomeMallGridViewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent just supplies layout parameters. Attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.home_mall_layout_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallGridViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a GridView fails here with ClassCastException.
    return new HomeMallGridViewBinding((GridView) rootView);
  }
}
