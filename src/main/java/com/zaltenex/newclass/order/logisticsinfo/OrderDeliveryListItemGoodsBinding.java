/*
 * Wraps the goods line layout, whose whole content is a single TextView root. The binding has no
 * children to look up, and getRoot is the view itself.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zaltenex.newclass.order.R;

/** The goods line of order_delivery_list_item_goods: a TextView root. */
public final class OrderDeliveryListItemGoodsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private OrderDeliveryListItemGoodsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDeliveryListItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDeliveryListItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; a null
    // parent then makes addView fail.
    View root = inflater.inflate(R.layout.order_delivery_list_item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDeliveryListItemGoodsBinding bind(@NonNull View rootView) {
    // The cast requires the given view to be a TextView.
    return new OrderDeliveryListItemGoodsBinding((TextView) rootView);
  }
}
