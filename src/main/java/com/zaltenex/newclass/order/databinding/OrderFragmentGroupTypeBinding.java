/*
 * Gives typed access to the views of the order_fragment_group_type layout, whose root is a
 * FrameLayout holding a pull-to-refresh layout and a loading status view. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up both children by id once, so
 * callers read them as fields.
 */
package com.zaltenex.newclass.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/** Typed references to the views of order_fragment_group_type. */
public final class OrderFragmentGroupTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  private OrderFragmentGroupTypeBinding(@NonNull FrameLayout rootView,
      @NonNull HqwxRefreshLayout refreshLayout, @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params.
    // Attaching is done below, only when asked, so the view is never added twice.
    View root = inflater.inflate(R.layout.order_fragment_group_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentGroupTypeBinding bind(@NonNull View rootView) {
    // The cast expects the layout's top-level view to be a FrameLayout. Children are found by id,
    // and findViewById gives null for any id the tree lacks.
    return new OrderFragmentGroupTypeBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.refresh_layout), rootView.findViewById(R.id.status_view));
  }
}
