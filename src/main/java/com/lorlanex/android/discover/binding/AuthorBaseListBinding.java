/*
 * Binds a list screen layout made of a pull-to-refresh container and a loading-status view under a
 * FrameLayout root. inflate creates the resource and calls bind. bind finds both children by ID
 * and throws if either is missing, so both fields are always non-null after construction.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class AuthorBaseListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  ///i/ 基础列表页
  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  private AuthorBaseListBinding(@NonNull FrameLayout rootView,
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
  public static AuthorBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToParent decides separately whether
    // addView runs, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.discover_author_base_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorBaseListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The refresh layout is looked up under smart_refresh_layout, so a failure reports
      // smartRefreshLayout, not the field name refreshLayout. The status view is checked only
      // after the refresh layout is found.
      missingId = "smartRefreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new AuthorBaseListBinding((FrameLayout) rootView, refreshLayout, statusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
