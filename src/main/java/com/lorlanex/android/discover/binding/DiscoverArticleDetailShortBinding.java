/*
 * Gives typed access to the short article detail layout's content text, picture view and title.
 * Both entry points end in one bind pass over a view tree. inflate first places the layout's views
 * into the parent, so the result wraps the parent rather than a new child view, and getRoot
 * returns it.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.ShortArticlePictureView;
import com.zaltenex.newclass.discover.widget.TextViewFixTouchConsume;
import com.lorlanex.android.discover.R;

public final class DiscoverArticleDetailShortBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewFixTouchConsume contentView;

  @NonNull
  public final ShortArticlePictureView pictureView;

  @NonNull
  public final TextView titleView;

  private DiscoverArticleDetailShortBinding(@NonNull View rootView,
      @NonNull TextViewFixTouchConsume contentView, @NonNull ShortArticlePictureView pictureView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.pictureView = pictureView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleDetailShortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand despite the annotation, so a null parent fails here with the message parent
    // rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.discover_item_article_detail_view_short, parent);
    return bind(parent);
  }

  @NonNull
  public static DiscoverArticleDetailShortBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; on a miss the block is left with it set.
    String missingId;
    // Each lookup that returns null breaks out. A tree lacking both picture_view and title_view
    // reports only pictureView, the earlier of the two.
    missingId: {
      missingId = "contentView";
      TextViewFixTouchConsume contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      missingId = "pictureView";
      ShortArticlePictureView pictureView = rootView.findViewById(R.id.picture_view);
      if (pictureView == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only way to get an instance, and each instance
      // is built only when all three views were found.
      return new DiscoverArticleDetailShortBinding(rootView, contentView, pictureView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
