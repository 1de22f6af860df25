/*
 * Gives typed access to the views of the short article item: a header, a short content view and a
 * footer. Unlike the other article items, its root is a LinearLayoutCompat. The inflate methods
 * build the layout and pass its root to bind. Bind looks up the three children by id and returns
 * the binding, or throws naming the first one it could not find.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.article.DiscoverArticleFooterView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewShort;
import com.lorlanex.android.discover.common.R;

public final class ArticleShortBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so a layout whose root is a plain LinearLayout would fail the
   * cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DiscoverArticleViewShort contentView;

  @NonNull
  public final DiscoverArticleFooterView footerView;

  @NonNull
  public final DiscoverArticleHeaderView headerView;

  private ArticleShortBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DiscoverArticleViewShort contentView, @NonNull DiscoverArticleFooterView footerView,
      @NonNull DiscoverArticleHeaderView headerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.footerView = footerView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the item root is returned. When attachToParent is true, the
    // root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.discover_item_article_layout_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleShortBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    // A null from any lookup jumps to the throw after this block. The return is reached only when
    // all three views are present.
    missingId: {
      missingId = "articleContentView";
      // The content view must be the short variant; a different class under this id throws a
      // ClassCastException here.
      DiscoverArticleViewShort contentView = rootView.findViewById(R.id.article_content_view);
      if (contentView == null) {
        break missingId;
      }

      missingId = "discoverFooterView";
      DiscoverArticleFooterView footerView = rootView.findViewById(R.id.discover_footer_view);
      if (footerView == null) {
        break missingId;
      }

      missingId = "discoverHeaderView";
      DiscoverArticleHeaderView headerView = rootView.findViewById(R.id.discover_header_view);
      if (headerView == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat succeeds only if the layout's root is that class or a
      // subclass.
      return new ArticleShortBinding((LinearLayoutCompat) rootView, contentView, footerView,
          headerView);
    }
    // For example, when the footer is missing the message ends with "discoverFooterView", and the
    // header lookup is skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
