/*
 * Binds the layout_item_exchange_integration layout: a RelativeLayout root with a nested
 * RelativeLayout, a RecyclerView and a TextView. inflate builds the view tree and passes its root
 * to bind, which checks the three IDs in a fixed order. The result exposes each view as a final
 * field. If a view is absent, bind instead throws a NullPointerException naming the first view it
 * did not find.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class LayoutItemExchangeIntegrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutExchangeIntegration;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textAllGoods;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutItemExchangeIntegrationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutExchangeIntegration, @NonNull RecyclerView recyclerView,
      @NonNull TextView textAllGoods) {
    this.rootView = rootView;
    this.layoutExchangeIntegration = layoutExchangeIntegration;
    this.recyclerView = recyclerView;
    this.textAllGoods = textAllGoods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemExchangeIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemExchangeIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The addView below does the attaching, so the inflated root,
    // not parent, goes to bind.
    View root = inflater.inflate(R.layout.layout_item_exchange_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemExchangeIntegrationBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is absent.
    String missingId;
    // The checks run in the order layoutExchangeIntegration, recyclerView, textAllGoods. The
    // message names the first of these for which findViewById returns null.
    missingId: {
      missingId = "layoutExchangeIntegration";
      RelativeLayout layoutExchangeIntegration =
          rootView.findViewById(R.id.layout_exchange_integration);
      if (layoutExchangeIntegration == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "textAllGoods";
      TextView textAllGoods = rootView.findViewById(R.id.text_all_goods);
      if (textAllGoods == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout, or it throws ClassCastException.
      return new LayoutItemExchangeIntegrationBinding((RelativeLayout) rootView,
          layoutExchangeIntegration, recyclerView, textAllGoods);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
