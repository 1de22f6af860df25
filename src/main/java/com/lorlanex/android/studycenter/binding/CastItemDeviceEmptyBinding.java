/*
 * Inflates the cast_item_device_empty layout and wraps its LinearLayout root; the layout exposes
 * no child views, so bind only checks and casts the root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CastItemDeviceEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CastItemDeviceEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastItemDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastItemDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cast_item_device_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastItemDeviceEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root, and casting null succeeds.
    // This check keeps a null from being stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException here.
    return new CastItemDeviceEmptyBinding((LinearLayout) rootView);
  }
}
