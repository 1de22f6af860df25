/*
 * Binds the fragment_integration_coupon_list layout, whose RelativeLayout root must contain a
 * HqwxRefreshLayout and a LoadingDataStatusView. inflate creates the views and forwards the root
 * to bind. bind resolves both IDs and either returns the binding or throws a NullPointerException
 * when one is absent.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class FragmentIntegrationCouponListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  private FragmentIntegrationCouponListBinding(@NonNull RelativeLayout rootView,
      @NonNull HqwxRefreshLayout refreshLayout, @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegrationCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegrationCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the returned view is the
    // inflated RelativeLayout itself, which bind and getRoot rely on.
    View root = inflater.inflate(R.layout.fragment_integration_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegrationCouponListBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is absent.
    String missingId;
    // refreshLayout is checked before statusView. If both are absent, the exception names only
    // refreshLayout.
    missingId: {
      missingId = "refreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires rootView to be a
      // RelativeLayout.
      return new FragmentIntegrationCouponListBinding((RelativeLayout) rootView, refreshLayout,
          statusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
