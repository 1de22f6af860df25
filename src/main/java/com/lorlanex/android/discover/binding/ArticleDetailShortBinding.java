/*
 * Gives typed access to the short-article detail layout: its content view, header, footer and
 * banner image. Callers either inflate the layout resource through inflate, which then calls bind,
 * or pass an existing root straight to bind. bind resolves the four children by ID in a fixed
 * order and throws as soon as one is missing, so construction only happens with every child found.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailViewShort;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.lorlanex.android.discover.R;

public final class ArticleDetailShortBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts to LinearLayout, so a layout with a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  ///i/ 短文
  @NonNull
  public final DiscoverArticleDetailViewShort articleContentView;

  @NonNull
  public final DiscoverArticleHeaderView headerView;

  @NonNull
  public final DiscoverArticleDetailFooterView footerView;

  @NonNull
  public final ImageView bannerImage;

  private ArticleDetailShortBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleDetailViewShort articleContentView,
      @NonNull DiscoverArticleHeaderView headerView,
      @NonNull DiscoverArticleDetailFooterView footerView, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.articleContentView = articleContentView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent provide layout params.
    // addView then attaches only on request, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.discover_item_layout_article_detail_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailShortBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each findViewById, so the exception names the first child not
    // found. With no article_content_view, the message ends in articleContentView and no further
    // lookups run. The reported names follow the layout IDs, not the field names:
    // discoverHeaderView for headerView, and ivArticleBanner for bannerImage.
    missingId: {
      missingId = "articleContentView";
      DiscoverArticleDetailViewShort articleContentView = rootView.findViewById(R.id.article_content_view);
      if (articleContentView == null) {
        break missingId;
      }

      missingId = "discoverHeaderView";
      DiscoverArticleHeaderView headerView = rootView.findViewById(R.id.discover_header_view);
      if (headerView == null) {
        break missingId;
      }

      missingId = "footerView";
      DiscoverArticleDetailFooterView footerView = rootView.findViewById(R.id.footer_view);
      if (footerView == null) {
        break missingId;
      }

      missingId = "ivArticleBanner";
      ImageView bannerImage = rootView.findViewById(R.id.iv_article_banner);
      if (bannerImage == null) {
        break missingId;
      }

      return new ArticleDetailShortBinding((LinearLayout) rootView, articleContentView, headerView,
          footerView, bannerImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
