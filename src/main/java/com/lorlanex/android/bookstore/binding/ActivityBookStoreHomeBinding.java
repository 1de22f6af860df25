/*
 * Holds typed references to the five views of the activity_book_store_home layout. inflate
 * inflates the layout without attaching it, adds it to the parent itself if asked, then calls
 * bind. bind looks up each view by id in order and fails fast with a NullPointerException that
 * names the first missing field. The root must be a ConstraintLayout because bind casts it.
 */
package com.lorlanex.android.bookstore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.bookstore.R;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

/**
 * <pre>
 *      书城首页 binding 类
 * </pre>
 */
public final class ActivityBookStoreHomeBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreSecondCategory;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HackyViewPager viewPager;

  private ActivityBookStoreHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoreSecondCategory, @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.ivMoreSecondCategory = ivMoreSecondCategory;
    this.loadingStatusView = loadingStatusView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookStoreHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes stay unapplied until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookStoreHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.activity_book_store_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookStoreHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingName;
    // missingName always holds the field currently being looked up, so a break carries the right
    // name to the throw after the block.
    missingId: {
      missingName = "ivMoreSecondCategory";
      ImageView ivMoreSecondCategory = rootView.findViewById(R.id.iv_more_second_category);
      if (ivMoreSecondCategory == null) {
        break missingId;
      }

      missingName = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingName = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingName = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingName = "viewPager";
      HackyViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityBookStoreHomeBinding((ConstraintLayout) rootView, ivMoreSecondCategory,
          loadingStatusView, tabLayout, titleBar, viewPager);
    }
    // For example, a layout without R.id.tab_layout produces a message ending in "tabLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
