/*
 * Inflates the empty-coupon row and exposes it as the root. The row is a FrameLayout with no child
 * views referenced.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zaltenex.newclass.order.R;

/** Typed references to the views of order_empty_coupon (the coupon detail list's row when the coupon applies to no goods). */
public final class OrderEmptyCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OrderEmptyCouponBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderEmptyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderEmptyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added to parent afterwards only if attachToParent is
    // true, so a null parent is fine only when that flag is false.
    View root = inflater.inflate(R.layout.order_empty_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast fails if the layout's root is not a FrameLayout.
    return new OrderEmptyCouponBinding((FrameLayout) root);
  }
}
