/*
 * Gives typed access to one coupon row of the order_coupon_detail_item layout: type, condition,
 * rule, description, time and not-started texts and a status image under a FrameLayout root. The
 * ids are the same as those of the matching coupon fields in CouponDetailBinding. inflate builds
 * the row, and the private constructor looks up each child once.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zaltenex.newclass.order.R;

/** Typed references to the views of order_coupon_detail_item (the coupon row of the coupon detail list). */
public final class OrderCouponDetailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvCouponCondition;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvActiveNoStart;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Lookups run once per inflated row, so a holder that keeps this binding avoids calling
   * findViewById on every bind.
   */
  private OrderCouponDetailItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.tvCouponType = rootView.findViewById(R.id.tv_coupon_type);
    this.tvCouponCondition = rootView.findViewById(R.id.tv_coupon_condition);
    this.tvRule = rootView.findViewById(R.id.tv_rule);
    this.tvDesc = rootView.findViewById(R.id.tv_desc);
    this.tvTime = rootView.findViewById(R.id.tv_time);
    this.tvActiveNoStart = rootView.findViewById(R.id.tv_active_no_start);
    this.ivStatus = rootView.findViewById(R.id.iv_status);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCouponDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCouponDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. A RecyclerView adapter must
    // pass false for attachToParent, since the list attaches its rows itself.
    View root = inflater.inflate(R.layout.order_coupon_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the row layout's top-level view to be a FrameLayout.
    return new OrderCouponDetailItemBinding((FrameLayout) root);
  }
}
