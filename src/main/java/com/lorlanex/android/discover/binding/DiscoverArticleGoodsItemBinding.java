/*
 * Binds the goods item layout of an article: a ConstraintLayout root with a divider, a goods card
 * and two text views. inflate creates the tree and calls bind, which looks the four children up by
 * ID in order and throws naming the first one it cannot find. The constructor is private, so every
 * instance comes from bind with all fields non-null.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.goodscardview.GoodsCardView;

public final class DiscoverArticleGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final GoodsCardView goodsCardView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSectionTitle;

  private DiscoverArticleGoodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull GoodsCardView goodsCardView, @NonNull TextView tvMore,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.goodsCardView = goodsCardView;
    this.tvMore = tvMore;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout params and the inflater does not
    // attach; attaching happens only through the check below.
    View root = inflater.inflate(R.layout.discover_article_item_goods, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverArticleGoodsItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is missing.
    int id;
    String viewName;
    // A null lookup breaks to the throw after this block, with viewName naming that view; views
    // after it are not searched.
    missingId: {
      id = R.id.divider;
      viewName = "divider";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.goods_card_view;
      viewName = "goodsCardView";
      GoodsCardView goodsCardView = rootView.findViewById(id);
      if (goodsCardView == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.tv_more;
      viewName = "tvMore";
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.tv_section_title;
      viewName = "tvSectionTitle";
      TextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds, so a root of another type
      // gives ClassCastException rather than the missing-view error.
      return new DiscoverArticleGoodsItemBinding((ConstraintLayout) rootView, divider, goodsCardView,
          tvMore, tvSectionTitle);
    }
    // For example, if tvMore is absent, divider and goodsCardView pass, tvSectionTitle is never
    // searched, and the message ends with "tvMore".
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
