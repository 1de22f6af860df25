/*
 * Wraps the layout_shimmer layout, whose root is a CustomShimmerLayout with no child views looked
 * up, so the binding carries only that root. Both inflate overloads end in bind, which checks for
 * null and casts.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.CustomShimmerLayout;

public final class LayoutShimmerBinding implements ViewBinding {
  @NonNull
  private final CustomShimmerLayout rootView;

  private LayoutShimmerBinding(@NonNull CustomShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view joins parent below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView"; a root that is not a
    // CustomShimmerLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutShimmerBinding((CustomShimmerLayout) rootView);
  }
}
