/*
 * Holds the two views of a row that pairs a title with a goods card. inflate creates the row's
 * LinearLayout root and passes it to bind, which finds both children by id.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.goodscardview.GoodsCardView;

/**
 * Binds mall_trail: a row of the exam channel home's "more recommended" goods, with its group title
 * over the goods card.
 */
public final class MallTrailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GoodsCardView goodsCardView;

  private MallTrailBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull GoodsCardView goodsCardView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.goodsCardView = goodsCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached below only if requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.mall_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallTrailBinding bind(@NonNull View rootView) {
    // Both ids are read with plain findViewById and cast; a view of another class under either id
    // throws ClassCastException.
    return new MallTrailBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.title_text),
        (GoodsCardView) rootView.findViewById(R.id.goods_card_view));
  }
}
