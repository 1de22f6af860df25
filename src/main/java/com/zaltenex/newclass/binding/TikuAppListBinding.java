/*
 * Binds the activity_tiku_app_list layout, a ConstraintLayout root holding a refresh layout and a
 * title bar, to typed fields. The inflate overloads inflate the layout and pass it to bind. bind
 * looks up the two children in order and throws on the first one absent, so the private
 * constructor only receives found views.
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
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class TikuAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private TikuAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HqwxRefreshLayout refreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TikuAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TikuAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but not attached; the addView below runs
    // only when attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_tiku_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TikuAppListBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // refresh_layout is checked before title_bar. If both are missing, only "refreshLayout"
    // appears in the message, because the break skips the second lookup.
    missingId: {
      missingId = "refreshLayout";
      // The view with ID refresh_layout must be an HqwxRefreshLayout, or the assignment throws
      // ClassCastException.
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new TikuAppListBinding((ConstraintLayout) rootView, refreshLayout, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
