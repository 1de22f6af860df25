/*
 * Holds typed references to the views of the FAQ article-detail layout. inflate creates the layout
 * resource and passes the result to bind. bind can also be called on a view that is already
 * inflated. It looks up each required child by ID and throws if any one is absent, so a returned
 * binding always holds four non-null children.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailViewFAQ;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.lorlanex.android.discover.R;

public final class ArticleDetailFaqBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to LinearLayout, so the layout's
   * root must be one, or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  ///i/  话题问答详情
  @NonNull
  public final DiscoverArticleDetailViewFAQ articleContentView;

  @NonNull
  public final DiscoverArticleHeaderView headerView;

  @NonNull
  public final DiscoverArticleDetailFooterView footerView;

  @NonNull
  public final ImageView bannerImage;

  private ArticleDetailFaqBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleDetailViewFAQ articleContentView, @NonNull DiscoverArticleHeaderView headerView,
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
  public static ArticleDetailFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params from
    // it without attaching. Attaching happens just below, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.discover_item_layout_article_detail_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailFaqBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before its lookup, so breaking out of this block leaves the name of
    // the first absent view. For example, a missing discover_header_view produces a message naming
    // discoverHeaderView, and footer and banner are never checked.
    missingId: {
      missingId = "articleContentView";
      DiscoverArticleDetailViewFAQ articleContentView = rootView.findViewById(R.id.article_content_view);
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

      return new ArticleDetailFaqBinding((LinearLayout) rootView, articleContentView, headerView,
          footerView, bannerImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
