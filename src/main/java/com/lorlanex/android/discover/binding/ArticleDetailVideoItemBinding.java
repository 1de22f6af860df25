/*
 * Binds a title text view and a content text view that are inflated straight into a
 * caller-supplied parent. Unlike the other bindings, inflate attaches the layout to the parent
 * immediately and then binds the parent itself, so getRoot returns that parent.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class ArticleDetailVideoItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  private ArticleDetailVideoItemBinding(@NonNull View rootView, @NonNull TextView contentView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflation because the layout is added to parent, and parent becomes the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.discover_item_article_detail_view_video, parent);
    // Searches the whole parent, so if the parent already holds a content_view or title_view, the
    // first match in the tree is bound, which may not be the newly inflated view.
    return bind(parent);
  }

  @NonNull
  public static ArticleDetailVideoItemBinding bind(@NonNull View view) {
    String missingId;
    TextView contentView = view.findViewById(R.id.content_view);
    if (contentView == null) {
      missingId = "contentView";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView titleView = view.findViewById(R.id.title_view);
    if (titleView == null) {
      missingId = "titleView";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ArticleDetailVideoItemBinding(view, contentView, titleView);
  }
}
