/*
 * Holds the three card views of a grid cell, all children of one FrameLayout root. inflate creates
 * the cell, and bind looks up each card by id and casts it to its class from the exam channel's
 * widget package. This binding sets no visibility, so choosing the card to show is up to the
 * caller.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.ECRecommendLiveCardView;
import com.lorlanex.android.examchannel.widget.HomeRecommendDiscoverCardView;
import com.lorlanex.android.examchannel.widget.HomeRecommendGoodsCardView;

/**
 * Binds recommend_goods: one cell of the exam channel's "more recommended" grid, holding a goods,
 * a community and a live card of which one shows.
 */
public final class RecommendGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * HomeRecommendGoodsCardView extends the goods card library's GoodsCardView, so that card's API
   * applies here.
   */
  @NonNull
  public final HomeRecommendGoodsCardView goodsCardView;

  @NonNull
  public final HomeRecommendDiscoverCardView discoverCardView;

  @NonNull
  public final ECRecommendLiveCardView liveCardView;

  private RecommendGoodsBinding(@NonNull FrameLayout rootView, @NonNull HomeRecommendGoodsCardView goodsCardView,
      @NonNull HomeRecommendDiscoverCardView discoverCardView, @NonNull ECRecommendLiveCardView liveCardView) {
    this.rootView = rootView;
    this.goodsCardView = goodsCardView;
    this.discoverCardView = discoverCardView;
    this.liveCardView = liveCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only sets layout params. With attachToParent true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.recommend_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGoodsBinding bind(@NonNull View rootView) {
    // Each lookup is an unchecked cast of findViewById. Each id must hold a view of that widget
    // class or a subclass, or ClassCastException is thrown.
    return new RecommendGoodsBinding((FrameLayout) rootView,
        (HomeRecommendGoodsCardView) rootView.findViewById(R.id.goods_card_view),
        (HomeRecommendDiscoverCardView) rootView.findViewById(R.id.discover_card_view),
        (ECRecommendLiveCardView) rootView.findViewById(R.id.live_card_view));
  }
}
