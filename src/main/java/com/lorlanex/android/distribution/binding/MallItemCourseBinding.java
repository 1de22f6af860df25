/*
 * Wraps the inflated course list item and its one goods card view so callers get the card without
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called directly on a
 * root that is already inflated. bind fails at once with a NullPointerException naming the view
 * when the card is absent.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.distribution.R;
import com.lorlanex.android.distribution.widget.DistributionGoodsCardView;

public final class MallItemCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DistributionGoodsCardView goodsCardView;

  private MallItemCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull DistributionGoodsCardView goodsCardView) {
    this.rootView = rootView;
    this.goodsCardView = goodsCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that it returns the layout root itself rather than the
    // parent. Attaching is then done separately below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.distribution_mall_item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemCourseBinding bind(@NonNull View rootView) {
    DistributionGoodsCardView goodsCardView = rootView.findViewById(R.id.goods_card_view);
    if (goodsCardView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("goodsCardView"));
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new MallItemCourseBinding((ConstraintLayout) rootView, goodsCardView);
  }
}
