/*
 * Holds typed references to one goods row of a package: a LinearLayout root with a goods name and
 * a goods price. Only the three-argument inflate exists, and it finds both text views before
 * calling the constructor.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.order.R;

/** Typed references to the views of order_widget_simple_package (one goods row of a package). */
public final class OrderSimplePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  private OrderSimplePackageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice) {
    this.rootView = rootView;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSimplePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to parent only when attachToParent is true, so parent
    // may be null only when that flag is false.
    View root = inflater.inflate(R.layout.order_widget_simple_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a LinearLayout or the cast throws.
    return new OrderSimplePackageBinding((LinearLayout) root, root.findViewById(R.id.tv_goods_name),
        root.findViewById(R.id.tv_goods_price));
  }
}
