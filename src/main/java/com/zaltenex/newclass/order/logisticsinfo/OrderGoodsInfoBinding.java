/*
 * Holds typed references to the views of the order's goods card: name, price and count, a
 * TagFlowLayout, a delivery-time group with its text, goods lists with a selected-goods title, and
 * an expand arrow with its layout. It is built only through inflate, which needs a non-null
 * parent. The private constructor looks up every child from the inflated root.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;

/**
 * Typed references to the views of order_widget_order_goods_info, the order's goods card.
 */
public final class OrderGoodsInfoBinding implements ViewBinding {
  /**
   * Typed as plain View, so the layout may use any root type; nothing here casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout goodsInfoContainer;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final View groupDeliverTime;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvGoodsList;

  @NonNull
  public final TextView tvSelectedGoodsTitle;

  @NonNull
  public final TextView tvSelectedGoodsList;

  @NonNull
  public final View expandLayout;

  @NonNull
  public final ImageView ivExpandArrow;

  /**
   * Each lookup runs once here, and the fields keep those view instances for as long as the
   * binding is used.
   */
  private OrderGoodsInfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.goodsInfoContainer = rootView.findViewById(R.id.goods_info_container);
    this.tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
    this.tvGoodsPrice = rootView.findViewById(R.id.tv_goods_price);
    this.tvGoodsCount = rootView.findViewById(R.id.tv_goods_count);
    this.flowLayout = rootView.findViewById(R.id.flow_layout);
    this.groupDeliverTime = rootView.findViewById(R.id.group_deliver_time);
    this.tvDeliveryTime = rootView.findViewById(R.id.tv_delivery_time);
    this.tvGoodsList = rootView.findViewById(R.id.tv_goods_list);
    this.tvSelectedGoodsTitle = rootView.findViewById(R.id.tv_selected_goods_title);
    this.tvSelectedGoodsList = rootView.findViewById(R.id.tv_selected_goods_list);
    this.expandLayout = rootView.findViewById(R.id.expand_layout);
    this.ivExpandArrow = rootView.findViewById(R.id.iv_expand_arrow);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGoodsInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with parent supplying layout params. The root is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.order_widget_order_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new OrderGoodsInfoBinding(root);
  }
}
