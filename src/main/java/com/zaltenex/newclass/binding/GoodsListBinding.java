/*
 * Binds fragment_goods_list, a FrameLayout root holding a loading-status view and a pull-refresh
 * layout, to typed fields. Either inflate overload creates the tree and passes it to bind. bind
 * finds both children by ID or throws, so a returned binding carries no null field.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/**
 * GoodsListBinding fragment_goods_list.xml
 */
public final class GoodsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  private GoodsListBinding(@NonNull FrameLayout root,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull HqwxRefreshLayout refreshLayout) {
    this.root = root;
    this.loadingStatusView = loadingStatusView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when it attaches, so attaching by hand below keeps root
    // pointing at the inflated view that bind needs.
    View root = inflater.inflate(R.layout.fragment_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsListBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its binding field.
    String missingView;
    // Checked in field order; with neither child present, the error names "loadingStatusView",
    // because the block breaks before the second lookup runs.
    missingId: {
      missingView = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingView = "refreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      return new GoodsListBinding((FrameLayout) rootView, loadingStatusView, refreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
