/*
 * Binds the author detail screen layout, a RelativeLayout root with eleven required children,
 * including an app bar with a collapsing toolbar, a header, a tab layout, a view pager and a
 * loading status view. inflate builds the tree from the layout resource and passes it to bind,
 * which finds each child by ID in field order, stops at the first absent one and throws with its
 * name. The constructor is private and fed only by bind, so every public field is non-null and
 * points into the single tree returned by getRoot.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

public final class DiscoverAuthorDetailActivityBinding implements ViewBinding {
  /**
   * Set from a cast of the bound view, so bind requires the layout's root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout categoryFrgRootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivDiscoverPublish;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout mainCollapsingHeader;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Takes each view exactly as bind found it; the constructor runs no checks of its own.
   */
  private DiscoverAuthorDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout categoryFrgRootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView iconBack,
      @NonNull ImageView ivDiscoverPublish, @NonNull View lineView,
      @NonNull LinearLayout mainCollapsingHeader, @NonNull LoadingDataStatusView statusView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.categoryFrgRootView = categoryFrgRootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.iconBack = iconBack;
    this.ivDiscoverPublish = ivDiscoverPublish;
    this.lineView = lineView;
    this.mainCollapsingHeader = mainCollapsingHeader;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Returns the RelativeLayout root, the view to hand to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root carries no container layout
   * params.
   */
  @NonNull
  public static DiscoverAuthorDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverAuthorDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it.
    View root = inflater.inflate(R.layout.discover_ativity_author_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws with root already inside
    // parent.
    return bind(root);
  }

  /**
   * Each lookup searches rootView and all its descendants; the first null result stops the search,
   * and the cast to RelativeLayout happens only after all eleven are found.
   */
  @NonNull
  public static DiscoverAuthorDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is missing.
    int id;
    String viewName;
    missingId: {
      // R here is the imported com.lorlanex.android.discover.R, so this ID and the fully qualified
      // ones below come from the same resource class.
      id = R.id.appbar_layout;
      viewName = "appbarLayout";
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.category_frg_root_view;
      viewName = "categoryFrgRootView";
      LinearLayout categoryFrgRootView = rootView.findViewById(id);
      if (categoryFrgRootView == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.collapsing_toolbar_layout;
      viewName = "collapsingToolbarLayout";
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.icon_back;
      viewName = "iconBack";
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.iv_discover_publish;
      viewName = "ivDiscoverPublish";
      ImageView ivDiscoverPublish = rootView.findViewById(id);
      if (ivDiscoverPublish == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.line_view;
      viewName = "lineView";
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.main_collapsing_header;
      viewName = "mainCollapsingHeader";
      LinearLayout mainCollapsingHeader = rootView.findViewById(id);
      if (mainCollapsingHeader == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.status_view;
      viewName = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.tab_layout;
      viewName = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.toolbar;
      viewName = "toolbar";
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.view_pager;
      viewName = "viewPager";
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new DiscoverAuthorDetailActivityBinding((RelativeLayout) rootView, appbarLayout,
          categoryFrgRootView, collapsingToolbarLayout, iconBack, ivDiscoverPublish, lineView,
          mainCollapsingHeader, statusView, tabLayout, toolbar, viewPager);
    }
    // For example, if toolbar is absent, the nine lookups before it pass, viewPager is never
    // searched, and the message ends with "toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
