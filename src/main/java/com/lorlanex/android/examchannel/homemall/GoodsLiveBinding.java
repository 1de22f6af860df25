/*
 * Binds the live row layout: a "more" text view, a horizontal refresh layout and a recycler view
 * under a linear layout root. inflate passes the inflated root to bind, which fetches the three
 * children by ID and casts each to its field type. getRoot returns the linear layout.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomRefreshHorizontal;

/**
 * Binds goods_live: the exam channel home's live row (a "more" link over a horizontal list of
 * lives that opens the live group when pulled past its end).
 */
public final class GoodsLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final CustomRefreshHorizontal refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private GoodsLiveBinding(@NonNull LinearLayout rootView, @NonNull TextView moreView,
      @NonNull CustomRefreshHorizontal refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.moreView = moreView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached to it. Attaching follows
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsLiveBinding bind(@NonNull View rootView) {
    // Lookups search the whole tree under rootView, so refresh_layout and recycler_view must each
    // be unique in it.
    return new GoodsLiveBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.more_view),
        (CustomRefreshHorizontal) rootView.findViewById(R.id.refresh_layout),
        (RecyclerView) rootView.findViewById(R.id.recycler_view));
  }
}
