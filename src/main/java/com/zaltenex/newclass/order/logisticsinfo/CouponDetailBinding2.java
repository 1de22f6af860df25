/*
 * Gives typed access to the views of the order_activity_coupon_detail layout: a FrameLayout root,
 * its loading status view and its pull-to-refresh layout. inflate inflates the layout and adds it
 * to the parent only when asked. The private constructor then finds both children by id.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.zaltenex.newclass.order.R;

/** Typed references to the views of order_activity_coupon_detail (a coupon's detail and the goods it applies to). */
public final class CouponDetailBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingDataStatusView;

  @NonNull
  public final HqwxRefreshLayout smartRefreshLayout;

  private CouponDetailBinding2(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Both ids are looked up once here, and a field stays null if its id is absent from the
    // layout.
    this.loadingDataStatusView = rootView.findViewById(R.id.loading_data_status_view);
    this.smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a true attachToParent adds the root
    // exactly once below.
    View root = inflater.inflate(R.layout.order_activity_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's top-level view to be a FrameLayout.
    return new CouponDetailBinding2((FrameLayout) root);
  }
}
