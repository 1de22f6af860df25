/*
 * Holds typed references to the views of one order in the delivery list: order header, title and
 * price, contact name, phone and address, modify and confirm actions, a more-info line and a
 * RecyclerView. Both inflate methods end in bind, which looks up every child under a given root,
 * so bind can also wrap a root that was inflated elsewhere.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.zaltenex.newclass.order.R;

/** Typed references to the views of order_delivery_group (one order of the delivery list). */
public final class OrderDeliveryGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clOrderInfo;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final CanvasClipTextView tvConfirm;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores views that bind has already found; every lookup rule lives in bind.
   */
  private OrderDeliveryGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clOrderInfo, @NonNull LinearLayout llOrderInfo, @NonNull TextView tvOrderTitle, @NonNull TextView tvOrderPrice, @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvAddress, @NonNull TextView tvModify, @NonNull CanvasClipTextView tvConfirm, @NonNull TextView tvMoreInfo, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clOrderInfo = clOrderInfo;
    this.llOrderInfo = llOrderInfo;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderPrice = tvOrderPrice;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvAddress = tvAddress;
    this.tvModify = tvModify;
    this.tvConfirm = tvConfirm;
    this.tvMoreInfo = tvMoreInfo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDeliveryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes are not turned into layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDeliveryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so with attachToParent
    // true the parent must not be null. When a parent is given, it still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.order_delivery_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDeliveryGroupBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so a layout whose top view is another type fails here with
    // ClassCastException. Each child is found by its id under that root and passed in the
    // constructor's argument order.
    return new OrderDeliveryGroupBinding((LinearLayout) rootView, rootView.findViewById(R.id.cl_order_info), rootView.findViewById(R.id.ll_order_info), rootView.findViewById(R.id.tv_order_title), rootView.findViewById(R.id.tv_order_price), rootView.findViewById(R.id.tv_name), rootView.findViewById(R.id.tv_phone), rootView.findViewById(R.id.tv_address), rootView.findViewById(R.id.tv_modify), rootView.findViewById(R.id.tv_confirm), rootView.findViewById(R.id.tv_more_info), rootView.findViewById(R.id.recycler_view));
  }
}
