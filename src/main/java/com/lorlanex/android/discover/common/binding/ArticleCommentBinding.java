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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewComment;
import com.lorlanex.android.discover.common.R;

/**
 * Binding for discover_item_article_layout_comment: a header, a comment content view and a footer
 * inside a LinearLayout root.
 */
public final class ArticleCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleViewComment contentView;

  @NonNull
  public final DiscoverArticleFooterView footerView;

  @NonNull
  public final DiscoverArticleHeaderView headerView;

  private ArticleCommentBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewComment contentView,
      @NonNull DiscoverArticleFooterView footerView, @NonNull DiscoverArticleHeaderView headerView) {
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
  public static ArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the item view itself. The parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.discover_item_article_layout_comment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCommentBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "articleContentView";
      // The same three IDs are looked up by the other article bindings. Here the content view must
      // be a DiscoverArticleViewComment, or the implicit cast throws ClassCastException.
      DiscoverArticleViewComment contentView = rootView.findViewById(R.id.article_content_view);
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

      // Reached only when all three views exist. A root that is not a LinearLayout still fails
      // this cast.
      return new ArticleCommentBinding((LinearLayout) rootView, contentView, footerView, headerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
