/*
 * Binds the discover_item_forward_article_long layout, which pairs the same header,
 * forward-content and footer views with a long-article body of type DiscoverArticleViewLong. The
 * three-argument inflate and the one-argument shortcut both end in bind, and bind fails with a
 * NullPointerException naming the first absent child, so a constructed binding always holds all
 * four views.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.common.R;

public final class DiscoverItemForwardArticleLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleViewLong articleContentView;

  @NonNull
  public final DiscoverArticleFooterView discoverFooterView;

  @NonNull
  public final DiscoverArticleHeaderView discoverHeaderView;

  @NonNull
  public final DiscoverForwardContentView textForwardContent;

  /**
   * Private so every instance comes from bind, after each view has been checked.
   */
  private DiscoverItemForwardArticleLongBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewLong articleContentView,
      @NonNull DiscoverArticleFooterView discoverFooterView,
      @NonNull DiscoverArticleHeaderView discoverHeaderView,
      @NonNull DiscoverForwardContentView textForwardContent) {
    this.rootView = rootView;
    this.articleContentView = articleContentView;
    this.discoverFooterView = discoverFooterView;
    this.discoverHeaderView = discoverHeaderView;
    this.textForwardContent = textForwardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverItemForwardArticleLongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from the inflater and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverItemForwardArticleLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_item_forward_article_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverItemForwardArticleLongBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.article_content_view;
      missingId = "articleContentView";
      // findViewById searches rootView and its descendants; a view with this ID but of another
      // type fails the implicit cast with a ClassCastException rather than yielding null.
      DiscoverArticleViewLong articleContentView = rootView.findViewById(id);
      if (articleContentView == null) {
        break missingId;
      }

      id = R.id.discover_footer_view;
      missingId = "discoverFooterView";
      DiscoverArticleFooterView discoverFooterView = rootView.findViewById(id);
      if (discoverFooterView == null) {
        break missingId;
      }

      id = R.id.discover_header_view;
      missingId = "discoverHeaderView";
      DiscoverArticleHeaderView discoverHeaderView = rootView.findViewById(id);
      if (discoverHeaderView == null) {
        break missingId;
      }

      // The forward-content lookup is last, so it runs only when the body, footer and header were
      // all found.
      id = R.id.text_forward_content;
      missingId = "textForwardContent";
      DiscoverForwardContentView textForwardContent = rootView.findViewById(id);
      if (textForwardContent == null) {
        break missingId;
      }

      return new DiscoverItemForwardArticleLongBinding((LinearLayout) rootView,
          articleContentView, discoverFooterView, discoverHeaderView, textForwardContent);
    }
    // Reached only through a break, with missingId holding the field name set just before the
    // failed lookup, e.g. "textForwardContent" when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
