/*
 * Binds the goods card layout: a linear layout root holding a container and a goods card view.
 * inflate builds the layout and passes it to bind, which looks up both children by ID and casts
 * them to their field types.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.goodscardview.GoodsCardView;

/**
 * Binds goods_card (the exam channel home's picked goods card with its section header).
 */
public final class GoodsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GoodsCardView goodsCardView;

  private GoodsCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull GoodsCardView goodsCardView) {
    this.rootView = rootView;
    this.container = container;
    this.goodsCardView = goodsCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params. addView runs below when attachToParent is true,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsCardBinding bind(@NonNull View rootView) {
    // rootView must be a LinearLayout for the root cast to succeed.
    return new GoodsCardBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.container),
        (GoodsCardView) rootView.findViewById(R.id.goods_card_view));
  }
}
