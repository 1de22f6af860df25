/*
 * Binds the home live tab layout: a loading status view, a recycler view and a refresh layout
 * under a frame root. inflate hands the inflated root to bind, which looks each view up in a fixed
 * order. It throws a NullPointerException naming the first missing field, so a built binding holds
 * all three views.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed access to the home live tab's views, built only through inflate or bind.
 */
public final class FragmentHomeLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentHomeLiveBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingStatusView = loadingStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only here.
    View root = inflater.inflate(R.layout.fragment_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below names the missing field, for example
    // recyclerView when recycler_view is absent.
    String id;
    missingId: {
      id = "loadingStatusView";
      // The generic findViewById infers the variable's type, so no cast is written.
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }
      id = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }
      id = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }
      return new FragmentHomeLiveBinding((FrameLayout) rootView, loadingStatusView, recyclerView,
          refreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
