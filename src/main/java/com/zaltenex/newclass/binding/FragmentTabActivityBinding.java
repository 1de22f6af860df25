/*
 * Gives typed access to the loading status view and the HqWebView of one inflated layout whose
 * root is a FrameLayout. inflate creates the tree and hands it to bind, which finds both children
 * by id in order and throws naming the first one absent.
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
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

public final class FragmentTabActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final HqWebView webView;

  private FragmentTabActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingDataStatusView statusView, @NonNull HqWebView webView) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params; the view is attached through addView,
   * and only when attachToParent is true.
   */
  @NonNull
  public static FragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // If statusView is missing, the block breaks before webView is looked up, so the message names
    // statusView even when both are absent.
    missingId: {
      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "webView";
      HqWebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Requires the root itself to be a FrameLayout, otherwise the cast throws
      // ClassCastException.
      return new FragmentTabActivityBinding((FrameLayout) rootView, statusView, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
