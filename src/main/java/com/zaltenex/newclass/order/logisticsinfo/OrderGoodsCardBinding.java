/*
 * Inflates the goods card row, whose root is itself a GoodsCardView, and hands that view out
 * through getRoot.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.zaltenex.newclass.order.R;

/** Typed references to the views of order_goods_card (a goods row of the coupon detail list). */
public final class OrderGoodsCardBinding implements ViewBinding {
  @NonNull
  private final GoodsCardView rootView;

  private OrderGoodsCardBinding(@NonNull GoodsCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GoodsCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGoodsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGoodsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated card. The card is added to parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.order_goods_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout's root is not a GoodsCardView.
    return new OrderGoodsCardBinding((GoodsCardView) root);
  }
}
