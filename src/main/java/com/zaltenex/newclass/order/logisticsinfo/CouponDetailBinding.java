/*
 * Gives typed access to the views of the coupon_detail layout. Under a FrameLayout root it holds a
 * loading status view, the coupon's type, condition, rule, description, time and not-started
 * texts, a status image, and code, copy and rule texts. inflate inflates the layout, and the
 * private constructor looks up each child by id once, so the screen reads them as fields.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

/** Typed references to the views of coupon_detail (a third-party coupon's detail screen). */
public final class CouponDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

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

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textRule;

  /**
   * Each lookup searches the root's whole tree and takes the first view with that id. A missing id
   * leaves its field null despite the NonNull mark.
   */
  private CouponDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    this.tvCouponType = rootView.findViewById(R.id.tv_coupon_type);
    this.tvCouponCondition = rootView.findViewById(R.id.tv_coupon_condition);
    this.tvRule = rootView.findViewById(R.id.tv_rule);
    this.tvDesc = rootView.findViewById(R.id.tv_desc);
    this.tvTime = rootView.findViewById(R.id.tv_time);
    this.tvActiveNoStart = rootView.findViewById(R.id.tv_active_no_start);
    this.ivStatus = rootView.findViewById(R.id.iv_status);
    this.textCode = rootView.findViewById(R.id.text_code);
    this.textCopy = rootView.findViewById(R.id.text_copy);
    this.textRule = rootView.findViewById(R.id.text_rule);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params declared on the XML root are not applied until the view is
   * added to some parent.
   */
  @NonNull
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. When asked, the view
    // is attached once below.
    View root = inflater.inflate(R.layout.coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The top-level view of coupon_detail must be a FrameLayout, or this cast throws
    // ClassCastException.
    return new CouponDetailBinding((FrameLayout) root);
  }
}
