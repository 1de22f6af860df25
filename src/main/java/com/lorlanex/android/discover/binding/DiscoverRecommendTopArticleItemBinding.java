/*
 * Binds a one-view layout whose root is itself a TextView. inflate creates it and passes it to
 * bind, which looks up the title view, throws if it is absent, and then casts the root to
 * TextView.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class DiscoverRecommendTopArticleItemBinding implements ViewBinding {
  /**
   * Filled by a cast in bind, so the layout's root must be a TextView.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleView;

  private DiscoverRecommendTopArticleItemBinding(@NonNull TextView rootView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverRecommendTopArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverRecommendTopArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.discover_recommend_top_article_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRecommendTopArticleItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is missing.
    int id;
    String viewName;
    missingId: {
      // A TextView has no child views, so a lookup that succeeds here finds the root itself.
      id = R.id.title_view;
      viewName = "titleView";
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // On success titleView and the root are the same view, stored under two names.
      return new DiscoverRecommendTopArticleItemBinding((TextView) rootView, titleView);
    }
    // The only possible message here ends with "titleView", since that is the single lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
