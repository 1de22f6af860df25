/*
 * Binds the discover_item_forward_article_faq layout: a LinearLayout root holding a header, a
 * forward-content view, an FAQ article body and a footer. Both inflate overloads inflate the
 * layout and hand the root to bind, which can also be called on a view inflated elsewhere. bind
 * looks up the four children by ID and builds the binding only when all are found, so every public
 * field is non-null once constructed.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.common.R;

public final class DiscoverItemForwardArticleFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleViewFAQ articleContentView;

  @NonNull
  public final DiscoverArticleFooterView discoverFooterView;

  @NonNull
  public final DiscoverArticleHeaderView discoverHeaderView;

  @NonNull
  public final DiscoverForwardContentView textForwardContent;

  private DiscoverItemForwardArticleFaqBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewFAQ articleContentView,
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
  public static DiscoverItemForwardArticleFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverItemForwardArticleFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching is done
    // on the next line so the view is added exactly once.
    View root = inflater.inflate(R.layout.discover_item_forward_article_faq, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is allowed while attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverItemForwardArticleFaqBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets id and missingId before searching, so a break leaves missingId naming the
    // first view not found; if the header is absent, the first two lookups pass, missingId becomes
    // "discoverHeaderView" and control jumps to the throw.
    missingId: {
      id = R.id.article_content_view;
      missingId = "articleContentView";
      DiscoverArticleViewFAQ articleContentView = rootView.findViewById(id);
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

      id = R.id.text_forward_content;
      missingId = "textForwardContent";
      DiscoverForwardContentView textForwardContent = rootView.findViewById(id);
      if (textForwardContent == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new DiscoverItemForwardArticleFaqBinding((LinearLayout) rootView,
          articleContentView, discoverFooterView, discoverHeaderView, textForwardContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
