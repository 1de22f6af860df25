/*
 * Binds activity_my_integration_task, a ConstraintLayout screen with a pull-refresh layout, a
 * loading-status view and a title bar. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the three children by ID in turn and throws a NullPointerException carrying
 * the first unresolved label.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/**
 * MyIntegrationTaskBinding activity_my_integration_task.xml
 */
public final class MyIntegrationTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, narrowed to ConstraintLayout by a
   * cast that throws ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TitleBar titleBar;

  private MyIntegrationTaskBinding(@NonNull ConstraintLayout root,
      @NonNull HqwxRefreshLayout refreshLayout, @NonNull LoadingDataStatusView statusView,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyIntegrationTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyIntegrationTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_integration_task, parent, false);
    // A true flag needs a non-null parent; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyIntegrationTaskBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its binding field.
    String missingView;
    // Order is refresh layout, status view, title bar; with only R.id.title_bar absent, the
    // message ends in "titleBar".
    missingId: {
      missingView = "refreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingView = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingView = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new MyIntegrationTaskBinding((ConstraintLayout) rootView, refreshLayout, statusView,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
