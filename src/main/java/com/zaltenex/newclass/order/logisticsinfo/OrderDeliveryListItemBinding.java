/*
 * Holds typed references to the views of one delivery row: two dividers, a category name, a goods
 * container, the delivery status and the delivery company. The inflate methods produce the root
 * and hand it to bind, which finds each child by id, so bind also works on a root inflated
 * elsewhere.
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

/** Typed references to the views of order_delivery_list_item (one delivery of an order). */
public final class OrderDeliveryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vItemDivider;

  @NonNull
  public final TextView tvSecondCategoryName;

  @NonNull
  public final LinearLayout goodsContainer;

  @NonNull
  public final TextView tvDeliveryStatus;

  @NonNull
  public final View vDivider;

  @NonNull
  public final TextView tvDeliveryCompany;

  /**
   * Only stores what bind found; it does no lookup of its own.
   */
  private OrderDeliveryListItemBinding(@NonNull LinearLayout rootView, @NonNull View vItemDivider, @NonNull TextView tvSecondCategoryName, @NonNull LinearLayout goodsContainer, @NonNull TextView tvDeliveryStatus, @NonNull View vDivider, @NonNull TextView tvDeliveryCompany) {
    this.rootView = rootView;
    this.vItemDivider = vItemDivider;
    this.tvSecondCategoryName = tvSecondCategoryName;
    this.goodsContainer = goodsContainer;
    this.tvDeliveryStatus = tvDeliveryStatus;
    this.vDivider = vDivider;
    this.tvDeliveryCompany = tvDeliveryCompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDeliveryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDeliveryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.order_delivery_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDeliveryListItemBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException. Children are looked
    // up by id in the order the constructor takes them.
    return new OrderDeliveryListItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.v_item_divider), rootView.findViewById(R.id.tv_second_category_name), rootView.findViewById(R.id.goods_container), rootView.findViewById(R.id.tv_delivery_status), rootView.findViewById(R.id.v_divider), rootView.findViewById(R.id.tv_delivery_company));
  }
}
