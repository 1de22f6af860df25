/*
 * Holds typed references to the long-article detail layout: its content view, footer and banner
 * image, with no header. inflate creates the layout resource and hands the root to bind. bind
 * checks each child by ID in turn and throws on the first one that is missing, so a returned
 * binding never holds a null child.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailViewLong;
import com.lorlanex.android.discover.R;

public final class ArticleDetailLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  ///i/  长文
  @NonNull
  public final DiscoverArticleDetailViewLong articleContentView;

  @NonNull
  public final DiscoverArticleDetailFooterView footerView;

  @NonNull
  public final ImageView bannerImage;

  private ArticleDetailLongBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleDetailViewLong articleContentView,
      @NonNull DiscoverArticleDetailFooterView footerView, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.articleContentView = articleContentView;
    this.footerView = footerView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. When attachToParent
    // is true, the view is added below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.discover_item_layout_article_detail_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailLongBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookup order is content, then footer, then banner. missingId names the step that failed,
    // so a layout lacking only iv_article_banner yields "Missing required view with ID:
    // ivArticleBanner".
    missingId: {
      missingId = "articleContentView";
      DiscoverArticleDetailViewLong articleContentView = rootView.findViewById(R.id.article_content_view);
      if (articleContentView == null) {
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

      // The cast assumes the layout's root is a LinearLayout. Otherwise it throws
      // ClassCastException instead of the NullPointerException below.
      return new ArticleDetailLongBinding((LinearLayout) rootView, articleContentView, footerView,
          bannerImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
