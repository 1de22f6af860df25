/*
 * Binds a layout that has no child views looked up by ID, so the binding exposes only its
 * FrameLayout root. inflate follows the same flow as the other bindings, but bind makes no lookups
 * and only checks the root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeLiveCornerBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private HomeLiveCornerBottomBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeLiveCornerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveCornerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_home_live_item_corner_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveCornerBottomBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and casting null succeeds in Java.
    // Without this check, a null root would reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeLiveCornerBottomBinding((FrameLayout) rootView);
  }
}
