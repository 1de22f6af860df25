/*
 * Gives typed access to the views of the long article item: a header, a long-form content view and
 * a footer inside a LinearLayout root. The inflate methods create the layout from its resource and
 * pass the root to bind. Bind finds the three children by id and builds the binding, or throws
 * naming the first id it could not find.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.article.DiscoverArticleFooterView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewLong;
import com.lorlanex.android.discover.common.R;

public final class ArticleLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleViewLong contentView;

  @NonNull
  public final DiscoverArticleFooterView footerView;

  @NonNull
  public final DiscoverArticleHeaderView headerView;

  private ArticleLongBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewLong contentView, @NonNull DiscoverArticleFooterView footerView,
      @NonNull DiscoverArticleHeaderView headerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.footerView = footerView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleLongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused at inflate time so that the returned view is the item root.
    // Adding it to the parent happens separately below.
    View root = inflater.inflate(R.layout.discover_item_article_layout_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleLongBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    // The labelled block gives all three lookups one exit to the throw. Reaching the return means
    // none of them was null.
    missingId: {
      missingId = "articleContentView";
      // The content view is typed as the long variant; any other class under this id throws a
      // ClassCastException on assignment.
      DiscoverArticleViewLong contentView = rootView.findViewById(R.id.article_content_view);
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ArticleLongBinding((LinearLayout) rootView, contentView, footerView, headerView);
    }
    // The message carries the name set just before the failing lookup, for example
    // "articleContentView" if the content view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
