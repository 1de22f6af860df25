/*
 * Gives typed access to the views of the FAQ article item, a LinearLayout holding header, content
 * and footer views. The inflate methods build the layout and pass the root to bind, which looks up
 * the three children by id. Bind returns a binding only if all of them exist, and otherwise throws
 * naming the first missing one.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewFAQ;
import com.lorlanex.android.discover.common.R;

public final class ArticleFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleViewFAQ contentView;

  @NonNull
  public final DiscoverArticleFooterView footerView;

  @NonNull
  public final DiscoverArticleHeaderView headerView;

  private ArticleFaqBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewFAQ contentView, @NonNull DiscoverArticleFooterView footerView,
      @NonNull DiscoverArticleHeaderView headerView) {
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
  public static ArticleFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the item root, not the parent, is returned. It is
    // added to the parent afterwards only when attachToParent is set.
    View root = inflater.inflate(R.layout.discover_item_article_layout_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFaqBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    // Each lookup that returns null breaks to the throw after this block. Only when all three are
    // found does control reach the return.
    missingId: {
      missingId = "articleContentView";
      // The content is typed as the FAQ variant, so a view of another class under this id fails
      // with a ClassCastException.
      DiscoverArticleViewFAQ contentView = rootView.findViewById(R.id.article_content_view);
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

      // The root must itself be a LinearLayout, or this cast throws.
      return new ArticleFaqBinding((LinearLayout) rootView, contentView, footerView, headerView);
    }
    // For example, a layout without the header id fails with "Missing required view with ID:
    // discoverHeaderView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
