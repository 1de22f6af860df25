/*
 * Wraps the image-viewer layout, a FrameLayout root holding back and download buttons, a page
 * indicator and a HackyViewPager, so callers reach each view through a final field instead of
 * repeated lookups. Both inflate overloads end in bind, which finds every child by resource id and
 * builds the instance through the private constructor. bind can also be called directly on a view
 * that was inflated elsewhere. A binding either holds all four children or is never created,
 * because bind throws on the first child it cannot find.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.platform.widgets.HackyViewPager;

/**
 * 查看大图
 */
public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final HackyViewPager viewPager;

  private ActivityImageViewerBinding(@NonNull FrameLayout root, @NonNull ImageView btnBack,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivDownload,
      @NonNull HackyViewPager viewPager) {
    this.root = root;
    this.btnBack = btnBack;
    this.indicator = indicator;
    this.ivDownload = ivDownload;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout parameters for the
    // root; attaching is done separately by addView when requested.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // Each lookup names its view first, so a missing view is reported by that name.
    int id;
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw, with missingId naming
    // that view. The checks run in field order, so with btnBack present and indicator absent the
    // message ends in "indicator", and ivDownload and viewPager are never looked up.
    missingId: {
      id = R.id.btn_back;
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.indicator;
      missingId = "indicator";
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_download;
      missingId = "ivDownload";
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.view_pager;
      missingId = "viewPager";
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityImageViewerBinding((FrameLayout) rootView, btnBack, indicator, ivDownload,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
