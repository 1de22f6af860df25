/*
 * Inflates the event coupon item layout and holds typed references to its views, looked up once in
 * the private constructor from the inflated root. Callers get an instance only through the inflate
 * methods. The one-argument form inflates with no parent, and the three-argument form can also add
 * the root to a parent.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.MissAngleConstraintLayout;
import com.zaltenex.newclass.order.R;

/** Typed references to the views of order_coupon_event_coupon_view (an event coupon item). */
public final class OrderCouponEventCouponViewBinding implements ViewBinding {
  @NonNull
  private final MissAngleConstraintLayout rootView;

  @NonNull
  public final ImageView ivCouponType;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivEventLogo;

  @NonNull
  public final TextView tvReceiveOrShow;

  @NonNull
  public final ImageView ivSelectedOrState;

  /**
   * Each child is found by id under the root when the binding is built, so the fields keep those
   * view instances for the binding's lifetime. The root must already be a
   * MissAngleConstraintLayout.
   */
  private OrderCouponEventCouponViewBinding(@NonNull MissAngleConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivCouponType = rootView.findViewById(R.id.iv_coupon_type);
    this.tvCondition = rootView.findViewById(R.id.tv_condition);
    this.tvDesc = rootView.findViewById(R.id.tv_desc);
    this.tvTime = rootView.findViewById(R.id.tv_time);
    this.ivEventLogo = rootView.findViewById(R.id.iv_event_logo);
    this.tvReceiveOrShow = rootView.findViewById(R.id.tv_receive_or_show);
    this.ivSelectedOrState = rootView.findViewById(R.id.iv_selected_or_state);
  }

  @Override
  @NonNull
  public MissAngleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCouponEventCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCouponEventCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the root itself afterwards, so the
    // parent only supplies layout params. With attachToParent true the parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.order_coupon_event_coupon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new OrderCouponEventCouponViewBinding((MissAngleConstraintLayout) root);
  }
}
