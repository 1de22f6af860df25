/*
 * Binds the forwarded-article-with-comment item layout, whose root must be a LinearLayout holding
 * header, footer, article content and forward content views. inflate creates the layout as its own
 * root, adds it to a parent only on request, and binds that new root. bind casts the root to
 * LinearLayout after the four ID lookups succeed.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewComment;
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.common.R;

public final class ForwardArticleCommentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the narrower type without a cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleViewComment articleContentView;

  @NonNull
  public final DiscoverArticleFooterView footerView;

  @NonNull
  public final DiscoverArticleHeaderView headerView;

  @NonNull
  public final DiscoverForwardContentView textForwardContent;

  private ForwardArticleCommentBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewComment articleContentView,
      @NonNull DiscoverArticleFooterView footerView, @NonNull DiscoverArticleHeaderView headerView,
      @NonNull DiscoverForwardContentView textForwardContent) {
    this.rootView = rootView;
    this.articleContentView = articleContentView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.textForwardContent = textForwardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not
    // attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater uses parent only to build layout parameters;
    // attaching is done by hand below so the method can bind and return the new view, not parent.
    View root = inflater.inflate(R.layout.discover_item_forward_article_comment, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException, so
      // callers must pass a parent whenever they ask for attaching.
      parent.addView(root);
    }
    return ForwardArticleCommentBinding.bind(root);
  }

  @NonNull
  public static ForwardArticleCommentBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "articleContentView";
      DiscoverArticleViewComment articleContentView =
          rootView.findViewById(R.id.article_content_view);
      if (articleContentView == null) {
        break missingId;
      }

      missingId = "discoverFooterView";
      DiscoverArticleFooterView footerView =
          rootView.findViewById(R.id.discover_footer_view);
      if (footerView == null) {
        break missingId;
      }

      missingId = "discoverHeaderView";
      DiscoverArticleHeaderView headerView =
          rootView.findViewById(R.id.discover_header_view);
      if (headerView == null) {
        break missingId;
      }

      missingId = "textForwardContent";
      DiscoverForwardContentView textForwardContent =
          rootView.findViewById(R.id.text_forward_content);
      if (textForwardContent == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      return new ForwardArticleCommentBinding((LinearLayout) rootView, articleContentView,
          footerView, headerView, textForwardContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
