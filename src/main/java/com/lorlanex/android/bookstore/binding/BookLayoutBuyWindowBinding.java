/*
 * Gives typed access to the thirteen children of the buy window layout: two image views, six text
 * views, one plain view, two RecyclerViews and two PriceView widgets. The inflate methods always
 * hand the layout root to bind, and bind may also be called with a root inflated elsewhere. bind
 * resolves the children in alphabetical field order and returns a binding only when every one
 * exists, so code using the fields needs no null checks. The binding sets no adapters or listeners
 * on any of these views; that is left to the caller.
 */
package com.lorlanex.android.bookstore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.bookstore.R;
import com.lorlanex.android.platform.widgets.PriceView;

public final class BookLayoutBuyWindowBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot and obtained by casting the view passed to bind to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDecrease;

  @NonNull
  public final ImageView btnIncrease;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView giftLabel;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final TextView pairLabel;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final PriceView tvOriginalPrice;

  @NonNull
  public final PriceView tvSalePrice;

  /**
   * Private; instances come only from bind, once all thirteen children are confirmed non-null.
   */
  private BookLayoutBuyWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDecrease, @NonNull ImageView btnIncrease, @NonNull TextView countLabel,
      @NonNull View divider, @NonNull TextView giftLabel, @NonNull RecyclerView giftRecyclerView,
      @NonNull RecyclerView goodsRecyclerView, @NonNull TextView pairLabel,
      @NonNull TextView tvBookName, @NonNull TextView tvBuy, @NonNull TextView tvBuyCount,
      @NonNull PriceView tvOriginalPrice, @NonNull PriceView tvSalePrice) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.countLabel = countLabel;
    this.divider = divider;
    this.giftLabel = giftLabel;
    this.giftRecyclerView = giftRecyclerView;
    this.goodsRecyclerView = goodsRecyclerView;
    this.pairLabel = pairLabel;
    this.tvBookName = tvBookName;
    this.tvBuy = tvBuy;
    this.tvBuyCount = tvBuyCount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container; the same as inflate(inflater, null, false).
   */
  @NonNull
  public static BookLayoutBuyWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookLayoutBuyWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the returned view is the layout root and not the parent.
    // The parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.book_layout_buy_window, parent, false);
    // When this flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookLayoutBuyWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingId;
    // With both RecyclerViews missing, the lookup for giftRecyclerView fails first and the message
    // is "Missing required view with ID: giftRecyclerView". goodsRecyclerView is never checked.
    missing: {
      missingId = "btnDecrease";
      ImageView btnDecrease = rootView.findViewById(R.id.btn_decrease);
      if (btnDecrease == null) {
        break missing;
      }

      missingId = "btnIncrease";
      ImageView btnIncrease = rootView.findViewById(R.id.btn_increase);
      if (btnIncrease == null) {
        break missing;
      }

      missingId = "countLabel";
      TextView countLabel = rootView.findViewById(R.id.count_label);
      if (countLabel == null) {
        break missing;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missing;
      }

      missingId = "giftLabel";
      TextView giftLabel = rootView.findViewById(R.id.gift_label);
      if (giftLabel == null) {
        break missing;
      }

      missingId = "giftRecyclerView";
      // This assignment relies on the generic return type of findViewById. A view with this id of
      // another type throws a ClassCastException here instead of being reported as missing.
      RecyclerView giftRecyclerView = rootView.findViewById(R.id.gift_recycler_view);
      if (giftRecyclerView == null) {
        break missing;
      }

      missingId = "goodsRecyclerView";
      RecyclerView goodsRecyclerView = rootView.findViewById(R.id.goods_recycler_view);
      if (goodsRecyclerView == null) {
        break missing;
      }

      missingId = "pairLabel";
      TextView pairLabel = rootView.findViewById(R.id.pair_label);
      if (pairLabel == null) {
        break missing;
      }

      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missing;
      }

      missingId = "tvBuy";
      TextView tvBuy = rootView.findViewById(R.id.tv_buy);
      if (tvBuy == null) {
        break missing;
      }

      missingId = "tvBuyCount";
      TextView tvBuyCount = rootView.findViewById(R.id.tv_buy_count);
      if (tvBuyCount == null) {
        break missing;
      }

      missingId = "tvOriginalPrice";
      PriceView tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missing;
      }

      missingId = "tvSalePrice";
      PriceView tvSalePrice = rootView.findViewById(R.id.tv_sale_price);
      if (tvSalePrice == null) {
        break missing;
      }

      // All thirteen children were found; only the root cast to ConstraintLayout can still fail at
      // this point.
      return new BookLayoutBuyWindowBinding((ConstraintLayout) rootView, btnDecrease, btnIncrease,
          countLabel, divider, giftLabel, giftRecyclerView, goodsRecyclerView, pairLabel,
          tvBookName, tvBuy, tvBuyCount, tvOriginalPrice, tvSalePrice);
    }
    // Reached only through a break, so missingId names the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
