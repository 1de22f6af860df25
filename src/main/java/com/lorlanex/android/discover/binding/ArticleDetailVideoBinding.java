/*
 * Binds the article detail video layout. inflate builds the view tree from the layout and hands
 * its root to bind. bind looks up the content, header, footer and banner views under that root and
 * keeps them as final fields. Callers either inflate a fresh tree or pass an already inflated root
 * to bind, and both paths end in bind. bind throws before any binding exists if a view is absent,
 * so every public field is non-null once an instance is returned.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailViewVideo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.lorlanex.android.discover.R;

public final class ArticleDetailVideoBinding implements ViewBinding {
  /**
   * Held only so getRoot can return it. bind supplies it by casting the root to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleDetailViewVideo articleContentView;

  @NonNull
  public final DiscoverArticleHeaderView discoverHeaderView;

  @NonNull
  public final DiscoverArticleDetailFooterView footerView;

  @NonNull
  public final ImageView ivArticleBanner;

  private ArticleDetailVideoBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleDetailViewVideo articleContentView,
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
  public static ArticleDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.discover_item_layout_article_detail_video, parent, false);
    if (attachToParent) {
      // With a null parent this call throws NullPointerException, so attachToParent true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "articleContentView";
      DiscoverArticleDetailViewVideo articleContentView =
          rootView.findViewById(R.id.article_content_view);
      if (articleContentView == null) {
        break missingId;
      }

      missingId = "discoverHeaderView";
      DiscoverArticleHeaderView discoverHeaderView =
          rootView.findViewById(R.id.discover_header_view);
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

      return new ArticleDetailVideoBinding((LinearLayout) rootView, articleContentView,
          discoverHeaderView, footerView, ivArticleBanner);
    }
    // Example: when article_content_view and the header are present but footer_view is not, the
    // third check breaks out and the message reads "Missing required view with ID: footerView".
    // The banner is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
