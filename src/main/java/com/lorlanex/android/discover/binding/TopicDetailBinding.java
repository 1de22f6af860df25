/*
 * Binds the topic-detail screen layout: a RelativeLayout root holding a collapsing app bar with
 * header, avatar, toolbar and icons, a tab layout with a view pager, a status view, and a divider
 * view. inflate creates the layout resource and passes its root to bind. bind resolves thirteen
 * children by ID in a fixed order and throws on the first one absent. Only then does it call the
 * private constructor, so each public field is non-null whenever a binding exists.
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
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

public final class TopicDetailBinding implements ViewBinding {
  ///i/ 话题详细页面....
  @NonNull
  private final RelativeLayout rootView;
  /**
   * Looked up under appbar_layout, so a failure reports appbarLayout with a lowercase b, unlike
   * this field's name.
   */
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final CircleImageView avatarView;
  @NonNull
  public final LinearLayout categoryFrgRootView;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;
  @NonNull
  public final ImageView iconBack;
  /**
   * Typed as LinearLayout despite the iv prefix, which elsewhere in this file marks ImageViews.
   * bind assigns the found view to this type, so the layout must declare iv_discover_publish as a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout ivDiscoverPublish;
  @NonNull
  public final ImageView ivTitleShare;
  /**
   * Typed as plain View, so any view type under line_view satisfies the lookup.
   */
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
   * Takes the root and all thirteen children in the order bind found them. It is private, so bind
   * is the only path that builds a binding, and that path never passes a null.
   */
  private TopicDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CircleImageView avatarView, @NonNull LinearLayout categoryFrgRootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView iconBack,
      @NonNull LinearLayout ivDiscoverPublish, @NonNull ImageView ivTitleShare,
      @NonNull View lineView, @NonNull LinearLayout mainCollapsingHeader,
      @NonNull LoadingDataStatusView statusView, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarView = avatarView;
    this.categoryFrgRootView = categoryFrgRootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.iconBack = iconBack;
    this.ivDiscoverPublish = ivDiscoverPublish;
    this.ivTitleShare = ivTitleShare;
    this.lineView = lineView;
    this.mainCollapsingHeader = mainCollapsingHeader;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params. The addView call below
    // attaches when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.discover_ativity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each of the thirteen lookups, so the exception names the first child
    // not found. The order runs appbar, avatar, category root, collapsing toolbar, back icon,
    // publish, share, line, header, status, tabs, toolbar, then pager. For example, a layout
    // lacking tab_layout reports tabLayout, and toolbar and view_pager are never searched.
    missingId: {
      missingId = "appbarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "avatarView";
      CircleImageView avatarView = rootView.findViewById(R.id.avatar_view);
      if (avatarView == null) {
        break missingId;
      }

      missingId = "categoryFrgRootView";
      LinearLayout categoryFrgRootView = rootView.findViewById(R.id.category_frg_root_view);
      if (categoryFrgRootView == null) {
        break missingId;
      }

      missingId = "collapsingToolbarLayout";
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      missingId = "iconBack";
      ImageView iconBack = rootView.findViewById(R.id.icon_back);
      if (iconBack == null) {
        break missingId;
      }

      missingId = "ivDiscoverPublish";
      LinearLayout ivDiscoverPublish = rootView.findViewById(R.id.iv_discover_publish);
      if (ivDiscoverPublish == null) {
        break missingId;
      }

      missingId = "ivTitleShare";
      ImageView ivTitleShare = rootView.findViewById(R.id.iv_title_share);
      if (ivTitleShare == null) {
        break missingId;
      }

      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "mainCollapsingHeader";
      LinearLayout mainCollapsingHeader = rootView.findViewById(R.id.main_collapsing_header);
      if (mainCollapsingHeader == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "viewPager";
      HackyViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new TopicDetailBinding((RelativeLayout) rootView, appBarLayout, avatarView,
          categoryFrgRootView, collapsingToolbarLayout, iconBack, ivDiscoverPublish, ivTitleShare,
          lineView, mainCollapsingHeader, statusView, tabLayout, toolbar, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
