/*
 * Inflates platform_window_share_pop_v2 and holds its FrameLayout root and five child views, found
 * by id. Both inflate forms end in bind, so a view inflated elsewhere can be wrapped by calling
 * bind directly.
 */
package com.lorlanex.android.platform.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.share.R;

/**
 * The share window: the picture to share above, the share targets in a row and a close button.
 */
public final class PlatformWindowSharePopV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout shareHeaderContentLayout;

  private PlatformWindowSharePopV2Binding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout layoutTop, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull FrameLayout shareHeaderContentLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.shareHeaderContentLayout = shareHeaderContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWindowSharePopV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to turn them into layout
    // params, so whoever adds the root to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWindowSharePopV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params here; addView attaches the root afterwards
    // when asked.
    View root = inflater.inflate(R.layout.platform_window_share_pop_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWindowSharePopV2Binding bind(@NonNull View rootView) {
    // The root is cast to FrameLayout, so bind only accepts a view whose top element is one; each
    // child is found by id beneath it.
    return new PlatformWindowSharePopV2Binding((FrameLayout) rootView,
        rootView.findViewById(R.id.close_button), rootView.findViewById(R.id.layout_top),
        rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.scroll_view),
        rootView.findViewById(R.id.share_header_content_layout));
  }
}
