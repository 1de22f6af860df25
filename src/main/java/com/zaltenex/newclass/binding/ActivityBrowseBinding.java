/*
 * Holds typed references to the views of the activity_browse layout so callers skip repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * nine child views by ID in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws a NullPointerException naming the first missing one. The instance keeps the
 * top-level view apart from the public fields and returns it from getRoot, and every field is
 * final and set once in the private constructor.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

public final class ActivityBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LoadingDataStatusView loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleBackView;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView titleCloseView;

  @NonNull
  public final TextView titleMiddleView;

  @NonNull
  public final TextView titleRightView;

  @NonNull
  public final HqWebView webView;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field stays non-null
   * for the life of the binding.
   */
  private ActivityBrowseBinding(@NonNull RelativeLayout root,
      @NonNull LoadingDataStatusView loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootView, @NonNull TextView titleBackView,
      @NonNull ConstraintLayout titleBarLayout, @NonNull TextView titleCloseView,
      @NonNull TextView titleMiddleView, @NonNull TextView titleRightView,
      @NonNull HqWebView webView) {
    this.root = root;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.titleBackView = titleBackView;
    this.titleBarLayout = titleBarLayout;
    this.titleCloseView = titleCloseView;
    this.titleMiddleView = titleMiddleView;
    this.titleRightView = titleRightView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching. Attachment is done separately below, so the returned view is always the
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_browse, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first, so a missing view breaks out with it.
    String missingId;
    // The labeled block lets a break skip the constructor call and fall through to the throw, so
    // reaching the return means all nine views were found.
    missingId: {
      missingId = "loadingLayout";
      LoadingDataStatusView loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "rootView";
      RelativeLayout rootLayout = rootView.findViewById(R.id.root_view);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "titleBackView";
      TextView titleBackView = rootView.findViewById(R.id.title_back_view);
      if (titleBackView == null) {
        break missingId;
      }

      missingId = "titleBarLayout";
      ConstraintLayout titleBarLayout = rootView.findViewById(R.id.title_bar_layout);
      if (titleBarLayout == null) {
        break missingId;
      }

      missingId = "titleCloseView";
      TextView titleCloseView = rootView.findViewById(R.id.title_close_view);
      if (titleCloseView == null) {
        break missingId;
      }

      missingId = "titleMiddleView";
      TextView titleMiddleView = rootView.findViewById(R.id.title_middle_view);
      if (titleMiddleView == null) {
        break missingId;
      }

      missingId = "titleRightView";
      TextView titleRightView = rootView.findViewById(R.id.title_right_view);
      if (titleRightView == null) {
        break missingId;
      }

      missingId = "webView";
      HqWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the inflated top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBrowseBinding((RelativeLayout) rootView, loadingLayout, progressBar,
          rootLayout, titleBackView, titleBarLayout, titleCloseView, titleMiddleView, titleRightView,
          webView);
    }
    // For example, if web_view is absent, the first eight lookups succeed, missingId is "webView",
    // and the message reads "Missing required view with ID: webView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
