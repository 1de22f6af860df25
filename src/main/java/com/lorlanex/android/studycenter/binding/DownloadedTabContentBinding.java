/*
 * Binds the downloaded-content tab layout: a category tab strip, a category management icon, a top
 * line and a ViewPager for the categories. Each inflate overload ends in bind. bind verifies the
 * four children in order and then wraps the ConstraintLayout root. A missing child stops bind with
 * a NullPointerException naming it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class DownloadedTabContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This TabLayout is the platform widgets class, not the Material one, so its API is whatever
   * that class defines.
   */
  @NonNull
  public final TabLayout categoryTabs;

  @NonNull
  public final ImageView categoryManageIcon;

  @NonNull
  public final View topLine;

  /**
   * The androidx ViewPager class; the view at R.id.vp_downloaded_category must be assignable to
   * it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager downloadedCategoryPager;

  private DownloadedTabContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout categoryTabs, @NonNull ImageView categoryManageIcon,
      @NonNull View topLine, @NonNull ViewPager downloadedCategoryPager) {
    this.rootView = rootView;
    this.categoryTabs = categoryTabs;
    this.categoryManageIcon = categoryManageIcon;
    this.topLine = topLine;
    this.downloadedCategoryPager = downloadedCategoryPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root is returned detached.
   */
  @NonNull
  public static DownloadedTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_layout_downloaded_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The reported names follow the ids, for example "viewCategoryMgr" for the field
   * categoryManageIcon, and only the first missing view is reported.
   */
  @NonNull
  public static DownloadedTabContentBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.tb_downloaded_category;
      missingId = "tbDownloadedCategory";
      TabLayout categoryTabs = rootView.findViewById(id);
      if (categoryTabs == null) {
        break missingId;
      }

      id = R.id.view_category_mgr;
      missingId = "viewCategoryMgr";
      ImageView categoryManageIcon = rootView.findViewById(id);
      if (categoryManageIcon == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      missingId = "viewTopLine";
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.vp_downloaded_category;
      missingId = "vpDownloadedCategory";
      ViewPager downloadedCategoryPager = rootView.findViewById(id);
      if (downloadedCategoryPager == null) {
        break missingId;
      }

      // All four locals are non-null here; the cast still requires a ConstraintLayout root.
      return new DownloadedTabContentBinding((ConstraintLayout) rootView, categoryTabs,
          categoryManageIcon, topLine, downloadedCategoryPager);
    }
    // Reached only by a break out of the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
