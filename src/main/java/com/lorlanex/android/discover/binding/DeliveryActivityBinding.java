/*
 * Binds the delivery screen layout, a RelativeLayout root holding a refresh layout, a
 * loading-status view and a title bar. inflate creates the tree, and bind resolves the three views
 * in that order. bind returns a binding only when all three are present. getRoot returns the same
 * root that bind received.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class DeliveryActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TitleBar titleBar;

  private DeliveryActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HqwxRefreshLayout refreshLayout, @NonNull LoadingDataStatusView statusView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same instance that bind was given, cast to RelativeLayout. No copy or new view is made.
    return rootView;
  }

  @NonNull
  public static DeliveryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form yields a detached root; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_delivery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "refreshLayout";
      // findViewById walks the subtree under the root, so the refresh layout may sit at any depth.
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new DeliveryActivityBinding((RelativeLayout) rootView, refreshLayout, statusView,
          titleBar);
    }
    // Reached only through a break. missingId then holds "refreshLayout", "statusView" or
    // "titleBar", whichever check failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
