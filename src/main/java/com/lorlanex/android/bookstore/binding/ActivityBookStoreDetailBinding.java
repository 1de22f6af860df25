/*
 * Holds typed references to the views of the activity_book_store_detail layout, so each one is
 * looked up only once. inflate builds the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each required view by id in a fixed order and stops at the first one
 * that is missing, throwing a NullPointerException that names that field. The root is cast to
 * ConstraintLayout, so the layout's root element must be one.
 */
package com.lorlanex.android.bookstore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.bookstore.R;
import com.lorlanex.android.platform.widgets.PriceView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <pre>
 *      商品详情 binding 类
 * </pre>
 */
public final class ActivityBookStoreDetailBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBoughtCount;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvConsult;

  @NonNull
  public final PriceView tvOriginalPrice;

  @NonNull
  public final PriceView tvSalePrice;

  private ActivityBookStoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvBoughtCount, @NonNull TextView tvBuy, @NonNull TextView tvConsult,
      @NonNull PriceView tvOriginalPrice, @NonNull PriceView tvSalePrice) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.recycleView = recycleView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvBoughtCount = tvBoughtCount;
    this.tvBuy = tvBuy;
    this.tvConsult = tvConsult;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not applied until the view is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent only supplies layout params; it is
    // added by hand below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_book_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookStoreDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingName;
    // Each lookup sets missingName first, so when a view is absent the break leaves this block
    // with the failing field's name ready for the exception.
    missingId: {
      missingName = "bottomBar";
      ConstraintLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingName = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycleView);
      if (recycleView == null) {
        break missingId;
      }

      missingName = "smartRefreshLayout";
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      missingName = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingName = "tvBoughtCount";
      TextView tvBoughtCount = rootView.findViewById(R.id.tv_bought_count);
      if (tvBoughtCount == null) {
        break missingId;
      }

      missingName = "tvBuy";
      TextView tvBuy = rootView.findViewById(R.id.tv_buy);
      if (tvBuy == null) {
        break missingId;
      }

      missingName = "tvConsult";
      TextView tvConsult = rootView.findViewById(R.id.tv_consult);
      if (tvConsult == null) {
        break missingId;
      }

      missingName = "tvOriginalPrice";
      PriceView tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      missingName = "tvSalePrice";
      PriceView tvSalePrice = rootView.findViewById(R.id.tv_sale_price);
      if (tvSalePrice == null) {
        break missingId;
      }

      // Reached only when all nine views were found; a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new ActivityBookStoreDetailBinding((ConstraintLayout) rootView, bottomBar, recycleView,
          smartRefreshLayout, titleBar, tvBoughtCount, tvBuy, tvConsult, tvOriginalPrice,
          tvSalePrice);
    }
    // The message names the field, not the resource id; for example, if R.id.tv_buy is missing,
    // the message ends with "tvBuy".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
