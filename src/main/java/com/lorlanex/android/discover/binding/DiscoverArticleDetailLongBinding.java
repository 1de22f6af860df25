/*
 * Binds the long article detail layout's header view, title and frame container to typed fields.
 * inflate merges the layout into the supplied parent, so the binding's root is that parent.
 * findViewById then searches the whole parent, including children it already held. bind alone
 * works on any existing tree.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.lorlanex.android.discover.R;

public final class DiscoverArticleDetailLongBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DiscoverArticleHeaderView discoverHeaderView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout webViewArticleDetail;

  private DiscoverArticleDetailLongBinding(@NonNull View rootView,
      @NonNull DiscoverArticleHeaderView discoverHeaderView, @NonNull TextView titleView,
      @NonNull FrameLayout webViewArticleDetail) {
    this.rootView = rootView;
    this.discoverHeaderView = discoverHeaderView;
    this.titleView = titleView;
    this.webViewArticleDetail = webViewArticleDetail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleDetailLongBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the layout's views to that parent and
    // returns the parent. Its return value is ignored here and bind runs on the parent instead.
    inflater.inflate(R.layout.discover_item_article_detail_view_long, parent);
    return bind(parent);
  }

  @NonNull
  public static DiscoverArticleDetailLongBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; on a miss the block is left with it set.
    String missingId;
    // Views are looked up in field order and the first null one breaks out. With the header
    // present but title_view absent, missingId stays titleView and web_view_article_detail is
    // never searched.
    missingId: {
      missingId = "discoverHeaderView";
      DiscoverArticleHeaderView discoverHeaderView = rootView.findViewById(R.id.discover_header_view);
      if (discoverHeaderView == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "webViewArticleDetail";
      FrameLayout webViewArticleDetail = rootView.findViewById(R.id.web_view_article_detail);
      if (webViewArticleDetail == null) {
        break missingId;
      }

      // Reached only once all three lookups returned non-null views, so every field of the binding
      // is set.
      return new DiscoverArticleDetailLongBinding(rootView, discoverHeaderView, titleView,
          webViewArticleDetail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
