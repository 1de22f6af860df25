/*
 * Wraps the root of the cspro_fragment_base_self_task layout together with its list, status view
 * and swipe-refresh container, so callers reach those children through final fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each child by ID in a fixed order and constructs the binding only when all three are
 * present. Otherwise it throws a NullPointerException carrying the name recorded for the first
 * missing view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProLoadDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class BaseSelfTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CSProLoadDataStatusView statusView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private BaseSelfTaskBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycleView,
      @NonNull CSProLoadDataStatusView statusView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.statusView = statusView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the inflated layout's own outer FrameLayout, even when inflate attached it to a
    // parent, never that parent.
    return rootView;
  }

  @NonNull
  public static BaseSelfTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is attached
    // nowhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSelfTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false here and done by addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cspro_fragment_base_self_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSelfTaskBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.recycleView;
      missingId = "recycleView";
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.status_view;
      missingId = "statusView";
      CSProLoadDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; binding any other view whose children
      // happen to match throws ClassCastException here.
      return new BaseSelfTaskBinding((FrameLayout) rootView, recycleView, statusView,
          swipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
