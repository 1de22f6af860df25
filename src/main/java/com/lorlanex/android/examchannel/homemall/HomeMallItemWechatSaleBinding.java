/*
 * Wraps a mall item layout holding one WechatSaleCountDownLayout, the only child view it exposes.
 * The inflate methods inflate that layout and pass the root to bind, which requires a FrameLayout
 * root containing wechat_sale_layout.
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
import com.lorlanex.android.wechatsale.widget.WechatSaleCountDownLayout;

public final class HomeMallItemWechatSaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WechatSaleCountDownLayout wechatSaleLayout;

  private HomeMallItemWechatSaleBinding(@NonNull FrameLayout rootView,
      @NonNull WechatSaleCountDownLayout wechatSaleLayout) {
    this.rootView = rootView;
    this.wechatSaleLayout = wechatSaleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemWechatSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemWechatSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching happens separately below and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_mall_item_wechat_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemWechatSaleBinding bind(@NonNull View rootView) {
    String id;
    // With a single lookup, the labeled block can only report wechatSaleLayout; a view of another
    // class under this id fails the cast instead.
    missingId: {
      id = "wechatSaleLayout";
      WechatSaleCountDownLayout wechatSaleLayout =
          (WechatSaleCountDownLayout) rootView.findViewById(R.id.wechat_sale_layout);
      if (wechatSaleLayout == null) {
        break missingId;
      }

      // Any root that is not a FrameLayout fails this cast.
      return new HomeMallItemWechatSaleBinding((FrameLayout) rootView, wechatSaleLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
