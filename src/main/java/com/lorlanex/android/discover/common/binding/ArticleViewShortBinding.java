/*
 * Binds the goods view, show-total label, title and picture view of the short article item layout.
 * inflate attaches the layout to a given parent and passes that parent to bind; bind can also be
 * called directly on a root that already holds these views. The four lookups run in a fixed order,
 * and the first absent one ends binding with a NullPointerException naming it.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.ShortArticlePictureView;
import com.zaltenex.newclass.discover.widget.TextViewFixTouchConsume;
import com.zaltenex.newclass.discover.widget.article.DiscoverGoodsView;
import com.lorlanex.android.discover.common.R;

public final class ArticleViewShortBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DiscoverGoodsView goodsView;

  @NonNull
  public final TextView showTotalView;

  @NonNull
  public final TextViewFixTouchConsume titleView;

  @NonNull
  public final ShortArticlePictureView pictureView;

  private ArticleViewShortBinding(@NonNull View rootView, @NonNull DiscoverGoodsView goodsView,
      @NonNull TextView showTotalView, @NonNull TextViewFixTouchConsume titleView,
      @NonNull ShortArticlePictureView pictureView) {
    this.rootView = rootView;
    this.goodsView = goodsView;
    this.showTotalView = showTotalView;
    this.titleView = titleView;
    this.pictureView = pictureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleViewShortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is only an annotation; without this check a null parent
    // would reach the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.discover_item_article_view_short, parent);
    return ArticleViewShortBinding.bind(parent);
  }

  @NonNull
  public static ArticleViewShortBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The goods view is looked up under the course root ID, so the error names
      // "itemDiscoverRecommendCourseRootView" rather than goodsView.
      missingId = "itemDiscoverRecommendCourseRootView";
      DiscoverGoodsView goodsView =
          rootView.findViewById(R.id.item_discover_recommend_course_root_view);
      if (goodsView == null) {
        break missingId;
      }

      missingId = "itemDiscoverShortShowTotalView";
      TextView showTotalView =
          rootView.findViewById(R.id.item_discover_short_show_total_view);
      if (showTotalView == null) {
        break missingId;
      }

      missingId = "itemDiscoverShortTitleView";
      // The target type is TextViewFixTouchConsume, so a plain TextView under this ID fails at the
      // assignment with ClassCastException.
      TextViewFixTouchConsume titleView =
          rootView.findViewById(R.id.item_discover_short_title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "pictureView";
      ShortArticlePictureView pictureView =
          rootView.findViewById(R.id.picture_view);
      if (pictureView == null) {
        break missingId;
      }

      // The fields are final, so a binding keeps the views found at this moment; picking up a
      // changed hierarchy needs a new bind call.
      return new ArticleViewShortBinding(rootView, goodsView, showTotalView, titleView, pictureView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
