/*
 * Binds the footer layout's three child views to typed public fields. inflate adds the layout's
 * content straight into the given parent and then looks the views up under that parent. bind can
 * instead be called on any existing view tree. Each view is looked up once.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.article.DiscoverTopicContentView;
import com.lorlanex.android.discover.R;

public final class DiscoverArticleDetailFooterBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate this is the parent itself, not a new child
   * view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final DiscoverTopicContentView topicView;

  private DiscoverArticleDetailFooterBinding(@NonNull View rootView, @NonNull TextView readCount,
      @NonNull TextView textTips, @NonNull DiscoverTopicContentView topicView) {
    this.rootView = rootView;
    this.readCount = readCount;
    this.textTips = textTips;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's content is added directly into it and the views
    // are then searched for under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.discover_item_article_detail_footer_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DiscoverArticleDetailFooterBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; on a miss the block is left with it set.
    String missingId;
    missingId: {
      missingId = "readCount";
      TextView readCount = rootView.findViewById(R.id.read_count);
      if (readCount == null) {
        break missingId;
      }

      missingId = "textTips";
      TextView textTips = rootView.findViewById(R.id.text_tips);
      if (textTips == null) {
        break missingId;
      }

      missingId = "topicView";
      DiscoverTopicContentView topicView = rootView.findViewById(R.id.topic_view);
      if (topicView == null) {
        break missingId;
      }

      return new DiscoverArticleDetailFooterBinding(rootView, readCount, textTips, topicView);
    }
    // Reached only when a break left the block. For example, a tree with read_count but no
    // text_tips ends here with the message naming textTips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
