/*
 * Binds the ebook list activity layout, exposing its loading status view, refresh layout and title
 * bar as typed fields. inflate builds the tree from the list layout resource and passes it to
 * bind. bind looks up each child under the given root in turn and stops at the first one absent.
 * Callers therefore get either a fully populated binding or a NullPointerException naming that
 * view.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class ActivityEbookListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only reachable through bind, which guarantees none of the four references is null.
   */
  private ActivityEbookListBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull HqwxRefreshLayout refreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.loadingStatusView = loadingStatusView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params; the
    // manual addView then attaches it only when asked. A null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.ebook_activity_ebook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookListBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run as loadingStatusView, refreshLayout, titleBar. The first null breaks out with
    // missingId still holding that name, so if both the refresh layout and the title bar are
    // absent, the message names only refreshLayout.
    missingId: {
      missingId = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, otherwise a ClassCastException
      // is thrown after all three lookups have passed.
      return new ActivityEbookListBinding((RelativeLayout) rootView, loadingStatusView,
          refreshLayout, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
