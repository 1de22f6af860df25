/*
 * Gives typed access to the views of the video article item: header, video content and footer
 * inside a LinearLayout root. The inflate methods create the layout and pass the root to bind.
 * Bind finds the three children by id and either returns a binding holding them or throws naming
 * the first missing one.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewVideo;
import com.lorlanex.android.discover.common.R;

public final class ArticleVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleViewVideo contentView;

  @NonNull
  public final DiscoverArticleFooterView footerView;

  @NonNull
  public final DiscoverArticleHeaderView headerView;

  private ArticleVideoBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewVideo contentView, @NonNull DiscoverArticleFooterView footerView,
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
  public static ArticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the return value is the item root. Adding it to the parent is a
    // separate step taken only when attachToParent is set.
    View root = inflater.inflate(R.layout.discover_item_article_layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleVideoBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    // Any null lookup breaks out to the throw below. Only a complete set of three views reaches
    // the return.
    missingId: {
      missingId = "articleContentView";
      // The content view is typed as the video variant; a different class under this id fails with
      // a ClassCastException on assignment.
      DiscoverArticleViewVideo contentView = rootView.findViewById(R.id.article_content_view);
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ArticleVideoBinding((LinearLayout) rootView, contentView, footerView, headerView);
    }
    // The name reported is the one set before the lookup that failed, for example
    // "discoverHeaderView" when only the header is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
