/*
 * Gives typed access to the pager and the indicator text of the mall_goods_detail_header layout,
 * whose root is a FrameLayout. The only way in is inflate, which creates the root and then has the
 * private constructor look up both views once by id.
 */
package com.zaltenex.newclass.mall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.zaltenex.newclass.mall.R;

/** Typed references to the views of mall_goods_detail_header (the goods detail's picture and video pager). */
public final class MallGoodsDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView tvIndicator;

  private MallGoodsDetailHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.viewPager = rootView.findViewById(R.id.view_pager);
    this.tvIndicator = rootView.findViewById(R.id.tv_indicator);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallGoodsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_goods_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast assumes the layout's root is a FrameLayout.
    return new MallGoodsDetailHeaderBinding((FrameLayout) root);
  }
}
