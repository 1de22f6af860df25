/*
 * Binds the activity_use_guide_video layout, whose root is a ConstraintLayout holding two
 * FrameLayouts, a TitleBar and a VideoEnabledWebView. inflate creates the tree and passes its root
 * to bind. bind resolves the four children in declaration order and fails with a
 * NullPointerException naming the first one it cannot find.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.VideoEnabledWebView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class ActivityUseGuideVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nonVideoLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VideoEnabledWebView webView;

  private ActivityUseGuideVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nonVideoLayout, @NonNull TitleBar titleBar,
      @NonNull FrameLayout videoLayout, @NonNull VideoEnabledWebView webView) {
    this.rootView = rootView;
    this.nonVideoLayout = nonVideoLayout;
    this.titleBar = titleBar;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the call returns the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_use_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseGuideVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first, so a missing view breaks out with it.
    String missingId;
    missingId: {
      missingId = "nonVideoLayout";
      // This ID and R.id.videoLayout are camel-case while the others use underscores. Each must
      // match the layout file exactly or the lookup returns null.
      FrameLayout nonVideoLayout = rootView.findViewById(R.id.nonVideoLayout);
      if (nonVideoLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "videoLayout";
      FrameLayout videoLayout = rootView.findViewById(R.id.videoLayout);
      if (videoLayout == null) {
        break missingId;
      }

      missingId = "webView";
      VideoEnabledWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; the cast throws otherwise.
      return new ActivityUseGuideVideoBinding((ConstraintLayout) rootView, nonVideoLayout,
          titleBar, videoLayout, webView);
    }
    // Only a failed lookup reaches here, with missingId holding the name set just before it, for
    // example "titleBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
