/*
 * Binds goods_integration_bottom_buy_layout, a RelativeLayout root with four TextView children
 * that callers reach through final fields instead of repeated lookups. Each inflate overload
 * inflates the layout, optionally attaches it and passes the root to bind. bind resolves the
 * children one by one and returns a binding only if all four are found, otherwise it throws
 * NullPointerException naming the first one absent.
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

public final class GoodsIntegrationBottomBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exchangeView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView myRemainIntegrationDescView;

  @NonNull
  public final TextView myRemainScoreView;

  /**
   * Called only from bind, after every child lookup has returned non-null.
   */
  private GoodsIntegrationBottomBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView exchangeView, @NonNull TextView valueView,
      @NonNull TextView myRemainIntegrationDescView, @NonNull TextView myRemainScoreView) {
    this.rootView = rootView;
    this.exchangeView = exchangeView;
    this.valueView = valueView;
    this.myRemainIntegrationDescView = myRemainIntegrationDescView;
    this.myRemainScoreView = myRemainScoreView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsIntegrationBottomBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsIntegrationBottomBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here. If attachToParent is true, parent
    // must be non-null and addView appends the root as its last child.
    View root = inflater.inflate(R.layout.goods_integration_bottom_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsIntegrationBottomBuyBinding bind(@NonNull View rootView) {
    // Names the first required child view that is missing.
    String missingId;
    // The first lookup that returns null ends the block. If my_remain_integration_desc_view is
    // absent, the first two lookups succeed, missingId becomes "myRemainIntegrationDescView" and
    // the score view is never looked up.
    missingId: {
      TextView exchangeView = rootView.findViewById(R.id.goods_integration_exchange_view);
      if (exchangeView == null) {
        missingId = "goodsIntegrationExchangeView";
        break missingId;
      }

      TextView valueView = rootView.findViewById(R.id.goods_integration_value_view);
      if (valueView == null) {
        missingId = "goodsIntegrationValueView";
        break missingId;
      }

      TextView myRemainIntegrationDescView = rootView.findViewById(R.id.my_remain_integration_desc_view);
      if (myRemainIntegrationDescView == null) {
        missingId = "myRemainIntegrationDescView";
        break missingId;
      }

      TextView myRemainScoreView = rootView.findViewById(R.id.my_remain_score_view);
      if (myRemainScoreView == null) {
        missingId = "myRemainScoreView";
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new GoodsIntegrationBottomBuyBinding((RelativeLayout) rootView, exchangeView,
          valueView, myRemainIntegrationDescView, myRemainScoreView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
