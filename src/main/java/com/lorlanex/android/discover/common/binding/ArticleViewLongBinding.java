/*
 * Binds the image, summary and title views of the long article item layout, either after inflating
 * that layout into a parent or against a root that already contains it. bind checks the three IDs
 * in order and throws on the first one not found.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class ArticleViewLongBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView recommendImage;

  @NonNull
  public final TextView recommendSummary;

  @NonNull
  public final TextView recommendTitleView;

  private ArticleViewLongBinding(@NonNull View rootView, @NonNull ImageView recommendImage,
      @NonNull TextView recommendSummary, @NonNull TextView recommendTitleView) {
    this.rootView = rootView;
    this.recommendImage = recommendImage;
    this.recommendSummary = recommendSummary;
    this.recommendTitleView = recommendTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleViewLongBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, and the lookups in bind then search parent's
    // whole subtree.
    inflater.inflate(R.layout.discover_item_article_view_long, parent);
    return ArticleViewLongBinding.bind(parent);
  }

  @NonNull
  public static ArticleViewLongBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The reported names follow the layout IDs, not the field names: a missing
      // item_discover_recommend_img yields "Missing required view with ID:
      // itemDiscoverRecommendImg" even though the field is recommendImage.
      missingId = "itemDiscoverRecommendImg";
      ImageView recommendImage = rootView.findViewById(R.id.item_discover_recommend_img);
      if (recommendImage == null) {
        break missingId;
      }

      missingId = "itemDiscoverRecommendSummary";
      TextView recommendSummary =
          rootView.findViewById(R.id.item_discover_recommend_summary);
      if (recommendSummary == null) {
        break missingId;
      }

      missingId = "itemDiscoverRecommendTitleView";
      TextView recommendTitleView =
          rootView.findViewById(R.id.item_discover_recommend_title_view);
      if (recommendTitleView == null) {
        break missingId;
      }

      // The binding keeps the root that bind was given, and getRoot returns it unchanged.
      return new ArticleViewLongBinding(rootView, recommendImage, recommendSummary,
          recommendTitleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
