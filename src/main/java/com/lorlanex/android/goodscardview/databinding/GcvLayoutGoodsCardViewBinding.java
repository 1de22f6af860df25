/*
 * Binds the goods card's layout. inflate creates the LinearLayout root, and bind collects its text
 * views, its containers and the included study-card strip by id. The strip is found as a view and
 * wrapped in its own GcvLayoutStCardBinding, so callers reach it as a nested binding rather than a
 * plain view.
 */
package com.lorlanex.android.goodscardview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.goodscardview.R;

/** Typed references to the views of gcv_layout_goods_card_view. */
public final class GcvLayoutGoodsCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included strip, built in bind from the view with id gcv_st_card.
   */
  @NonNull
  public final GcvLayoutStCardBinding gcvStCard;

  @NonNull
  public final TextView classCountSellPoint;

  /**
   * Filled from id coupon_iou_container; the field name and the id differ.
   */
  @NonNull
  public final LinearLayout couponContainer;

  /**
   * Filled from id content_teacher_image; the assignment requires a LinearLayout under that id.
   */
  @NonNull
  public final LinearLayout teacherContainer;

  @NonNull
  public final TextView textBuyNumber;

  @NonNull
  public final TextView textCourseName;

  @NonNull
  public final TextView textPriceFinal;

  @NonNull
  public final TextView textPriceOriginal;

  @NonNull
  public final TextView textYouhuiquan;

  private GcvLayoutGoodsCardViewBinding(@NonNull LinearLayout rootView, @NonNull GcvLayoutStCardBinding gcvStCard, @NonNull TextView classCountSellPoint, @NonNull LinearLayout couponContainer, @NonNull LinearLayout teacherContainer, @NonNull TextView textBuyNumber, @NonNull TextView textCourseName, @NonNull TextView textPriceFinal, @NonNull TextView textPriceOriginal, @NonNull TextView textYouhuiquan) {
    this.rootView = rootView;
    this.gcvStCard = gcvStCard;
    this.classCountSellPoint = classCountSellPoint;
    this.couponContainer = couponContainer;
    this.teacherContainer = teacherContainer;
    this.textBuyNumber = textBuyNumber;
    this.textCourseName = textCourseName;
    this.textPriceFinal = textPriceFinal;
    this.textPriceOriginal = textPriceOriginal;
    this.textYouhuiquan = textYouhuiquan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcvLayoutGoodsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding the view to it happens below on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.gcv_layout_goods_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcvLayoutGoodsCardViewBinding bind(@NonNull View rootView) {
    // findViewById's generic return type is inferred from each constructor parameter, so no casts
    // are written. A view of the wrong class still throws ClassCastException when passed.
    return new GcvLayoutGoodsCardViewBinding((LinearLayout) rootView,
        GcvLayoutStCardBinding.bind(rootView.findViewById(R.id.gcv_st_card)),
        rootView.findViewById(R.id.class_count_sell_point),
        rootView.findViewById(R.id.coupon_iou_container),
        rootView.findViewById(R.id.content_teacher_image),
        rootView.findViewById(R.id.text_buy_number),
        rootView.findViewById(R.id.text_course_name),
        rootView.findViewById(R.id.text_price_final),
        rootView.findViewById(R.id.text_price_original),
        rootView.findViewById(R.id.text_youhuiquan));
  }
}
