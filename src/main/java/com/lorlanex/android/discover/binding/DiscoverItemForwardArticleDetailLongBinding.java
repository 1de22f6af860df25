/*
 * Holds typed references to a list item layout with a LinearLayout root. It mirrors the FAQ
 * variant but binds the content view as DiscoverArticleViewLong. The inflate overloads create the
 * tree and bind resolves the header, content view, footer, banner image and forwarded-content view
 * in that order. A successful bind yields a holder with all five children. The first missing id
 * aborts with a NullPointerException carrying that id's name.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewLong;
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.R;

public final class DiscoverItemForwardArticleDetailLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This shares the id article_content_view with the FAQ binding, so the layout behind this class
   * must declare that element as the Long type. Otherwise the typed lookup throws
   * ClassCastException.
   */
  @NonNull
  public final DiscoverArticleViewLong articleContentView;

  @NonNull
  public final DiscoverArticleHeaderView discoverHeaderView;

  @NonNull
  public final DiscoverArticleDetailFooterView footerView;

  @NonNull
  public final ImageView ivArticleBanner;

  @NonNull
  public final DiscoverForwardContentView textForwardContent;

  private DiscoverItemForwardArticleDetailLongBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewLong articleContentView,
      @NonNull DiscoverArticleHeaderView discoverHeaderView,
      @NonNull DiscoverArticleDetailFooterView footerView, @NonNull ImageView ivArticleBanner,
      @NonNull DiscoverForwardContentView textForwardContent) {
    this.rootView = rootView;
    this.articleContentView = articleContentView;
    this.discoverHeaderView = discoverHeaderView;
    this.footerView = footerView;
    this.ivArticleBanner = ivArticleBanner;
    this.textForwardContent = textForwardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a tree with no parent, so the root has no container layout params yet.
   */
  @NonNull
  public static DiscoverItemForwardArticleDetailLongBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverItemForwardArticleDetailLongBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the optional addView below is the only attach. Passing true for
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.discover_item_forward_article_detail_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverItemForwardArticleDetailLongBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is recorded before its lookup, so a break carries the right name to the throw
    // without further bookkeeping.
    missingId: {
      missingId = "articleContentView";
      // This is the first lookup, so a layout missing everything reports "articleContentView".
      DiscoverArticleViewLong articleContentView = rootView.findViewById(R.id.article_content_view);
      if (articleContentView == null) {
        break missingId;
      }

      missingId = "discoverHeaderView";
      DiscoverArticleHeaderView discoverHeaderView = rootView.findViewById(R.id.discover_header_view);
      if (discoverHeaderView == null) {
        break missingId;
      }

      missingId = "footerView";
      DiscoverArticleDetailFooterView footerView = rootView.findViewById(R.id.footer_view);
      if (footerView == null) {
        break missingId;
      }

      missingId = "ivArticleBanner";
      ImageView ivArticleBanner = rootView.findViewById(R.id.iv_article_banner);
      if (ivArticleBanner == null) {
        break missingId;
      }

      missingId = "textForwardContent";
      DiscoverForwardContentView textForwardContent = rootView.findViewById(R.id.text_forward_content);
      if (textForwardContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new DiscoverItemForwardArticleDetailLongBinding((LinearLayout) rootView,
          articleContentView, discoverHeaderView, footerView, ivArticleBanner, textForwardContent);
    }
    // For example, a layout lacking only iv_article_banner fails with "Missing required view with
    // ID: ivArticleBanner".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
