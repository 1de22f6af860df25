/*
 * Binds a list item layout whose RelativeLayout root holds a CouponConditionView and four
 * TextViews, giving each a public field. inflate creates the view tree from the item layout and
 * hands the root to bind. bind checks the five IDs in the order goodsItemView, textExchangeInfo,
 * textName, textScore, textSee and stops at the first one missing. Only bind calls the private
 * constructor, so a returned binding never has a null view field.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.coupon.widget.CouponConditionView;

public final class IntegrationCouponItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CouponConditionView goodsItemView;

  @NonNull
  public final TextView textExchangeInfo;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textSee;

  private IntegrationCouponItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CouponConditionView goodsItemView, @NonNull TextView textExchangeInfo,
      @NonNull TextView textName, @NonNull TextView textScore, @NonNull TextView textSee) {
    this.rootView = rootView;
    this.goodsItemView = goodsItemView;
    this.textExchangeInfo = textExchangeInfo;
    this.textName = textName;
    this.textScore = textScore;
    this.textSee = textSee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegrationCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegrationCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater create layout params suited to that
    // parent. attachToParent true then adds the root to it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_integration_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegrationCouponItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the name of the view being looked up, so whichever break fires, the
    // throw below reports that name; a missing text_score, for example, gives a message ending in
    // textScore.
    missingId: {
      missingId = "goodsItemView";
      CouponConditionView goodsItemView = rootView.findViewById(R.id.goods_item_view);
      if (goodsItemView == null) {
        break missingId;
      }

      missingId = "textExchangeInfo";
      TextView textExchangeInfo = rootView.findViewById(R.id.text_exchange_info);
      if (textExchangeInfo == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      missingId = "textScore";
      TextView textScore = rootView.findViewById(R.id.text_score);
      if (textScore == null) {
        break missingId;
      }

      missingId = "textSee";
      TextView textSee = rootView.findViewById(R.id.text_see);
      if (textSee == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new IntegrationCouponItemBinding((RelativeLayout) rootView, goodsItemView,
          textExchangeInfo, textName, textScore, textSee);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
