/*
 * Binds the article detail comment layout, whose LinearLayout root holds four required children: a
 * comment content view, a header view, a footer view and a banner image. inflate builds the tree
 * and passes it to bind, which finds each child by ID in that order and throws on the first one
 * absent, so every instance holds a complete set of non-null views.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailFooterView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewComment;
import com.lorlanex.android.discover.R;

public final class DiscoverArticleDetailCommentBinding implements ViewBinding {
  /**
   * Filled by casting the bound view to LinearLayout; a root of any other type fails at that cast
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleViewComment articleContentView;

  @NonNull
  public final DiscoverArticleHeaderView discoverHeaderView;

  @NonNull
  public final DiscoverArticleDetailFooterView footerView;

  @NonNull
  public final ImageView ivArticleBanner;

  private DiscoverArticleDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewComment articleContentView,
      @NonNull DiscoverArticleHeaderView discoverHeaderView,
      @NonNull DiscoverArticleDetailFooterView footerView, @NonNull ImageView ivArticleBanner) {
    this.rootView = rootView;
    this.articleContentView = articleContentView;
    this.discoverHeaderView = discoverHeaderView;
    this.footerView = footerView;
    this.ivArticleBanner = ivArticleBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachToRoot is false; attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.discover_item_layout_article_detail_comment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverArticleDetailCommentBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is missing.
    int id;
    String viewName;
    // Each break skips the constructor and jumps to the throw, where id and viewName still
    // describe the view whose lookup returned null.
    missingId: {
      id = R.id.article_content_view;
      viewName = "articleContentView";
      DiscoverArticleViewComment articleContentView = rootView.findViewById(id);
      if (articleContentView == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.discover_header_view;
      viewName = "discoverHeaderView";
      DiscoverArticleHeaderView discoverHeaderView = rootView.findViewById(id);
      if (discoverHeaderView == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.footer_view;
      viewName = "footerView";
      DiscoverArticleDetailFooterView footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.iv_article_banner;
      viewName = "ivArticleBanner";
      ImageView ivArticleBanner = rootView.findViewById(id);
      if (ivArticleBanner == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded.
      return new DiscoverArticleDetailCommentBinding((LinearLayout) rootView, articleContentView,
          discoverHeaderView, footerView, ivArticleBanner);
    }
    // For example, if only the footer is missing, the content and header checks pass, the banner
    // is never looked up, and the message ends with "footerView".
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
