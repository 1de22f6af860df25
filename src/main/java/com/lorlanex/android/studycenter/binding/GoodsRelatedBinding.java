/*
 * Binds fragment_goods_related, a layout whose root is a RecyclerView, and requires a RecyclerView
 * with ID goods_recycler_view. Both inflate overloads build the tree and route through bind.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class GoodsRelatedBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  private GoodsRelatedBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView goodsRecyclerView) {
    this.rootView = rootView;
    this.goodsRecyclerView = goodsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_goods_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRelatedBinding bind(@NonNull View rootView) {
    // findViewById includes the root in its search, so if the root carries goods_recycler_view,
    // goodsRecyclerView and the root are the same object.
    RecyclerView goodsRecyclerView = rootView.findViewById(R.id.goods_recycler_view);
    if (goodsRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("goodsRecyclerView"));
    }

    // The missing-view check above runs first; this cast then throws ClassCastException if the
    // layout root is not a RecyclerView.
    return new GoodsRelatedBinding((RecyclerView) rootView, goodsRecyclerView);
  }
}
