/*
 * Holds typed references to a list item layout with a LinearLayout root. The layout contains an
 * article header, a banner image, a forwarded-content view, an FAQ-style article content view and
 * a footer. Inflating and binding share one path: the inflate overloads build the tree and bind
 * resolves five required children. Bind returns a holder whose fields never change, or throws,
 * naming the first missing id.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewFAQ;
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.R;

public final class DiscoverItemForwardArticleDetailFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type here is DiscoverArticleViewFAQ. The Long binding looks up the same id,
   * article_content_view, as DiscoverArticleViewLong. The element type in each layout must match
   * its binding, or the assignment after findViewById throws ClassCastException.
   */
  @NonNull
  public final DiscoverArticleViewFAQ articleContentView;

  @NonNull
  public final DiscoverArticleHeaderView discoverHeaderView;

  @NonNull
  public final DiscoverArticleDetailFooterView footerView;

  @NonNull
  public final ImageView ivArticleBanner;

  @NonNull
  public final DiscoverForwardContentView textForwardContent;

  private DiscoverItemForwardArticleDetailFaqBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewFAQ articleContentView,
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
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static DiscoverItemForwardArticleDetailFaqBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverItemForwardArticleDetailFaqBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. The view is attached solely by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_item_forward_article_detail_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverItemForwardArticleDetailFaqBinding bind(@NonNull View rootView) {
    String missingId;
    // A labeled block lets any failed lookup jump straight past the constructor call to the throw,
    // with missingId still holding that lookup's name.
    missingId: {
      missingId = "articleContentView";
      DiscoverArticleViewFAQ articleContentView = rootView.findViewById(R.id.article_content_view);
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
      // The lookup is typed, so a view with this id but another class fails with
      // ClassCastException rather than reaching the null check.
      DiscoverForwardContentView textForwardContent = rootView.findViewById(R.id.text_forward_content);
      if (textForwardContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws here.
      return new DiscoverItemForwardArticleDetailFaqBinding((LinearLayout) rootView,
          articleContentView, discoverHeaderView, footerView, ivArticleBanner, textForwardContent);
    }
    // Only the first absent id is reported, for example "Missing required view with ID:
    // footerView" when the header was found but the footer was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
