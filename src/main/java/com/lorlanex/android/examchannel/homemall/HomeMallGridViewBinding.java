/*
 * Wraps a layout whose root is itself a GridView, so the binding exposes no child views beyond
 * getRoot. The inflate methods inflate the layout and pass the root to bind, which only checks it
 * for null and casts it.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

public final class HomeMallGridViewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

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
    // The root takes layout params from parent but is added in the next step, which needs a
    // non-null parent when attachToParent is true.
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

    return new HomeMallGridViewBinding((GridView) rootView);
  }
}
