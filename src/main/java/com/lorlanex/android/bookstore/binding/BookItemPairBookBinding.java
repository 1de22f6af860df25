/*
 * Gives typed access to the pair book item layout: one image view, two text views and two
 * PriceView widgets. The inflate methods create the layout and hand its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind checks the five children one by one and builds
 * the binding only when all are present, so every public field is non-null for the life of the
 * object.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.bookstore.R;
import com.lorlanex.android.platform.widgets.PriceView;

public final class BookItemPairBookBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot. It is filled from a cast in bind, so the
   * layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookType;

  @NonNull
  public final PriceView tvOriginalPrice;

  @NonNull
  public final PriceView tvSalePrice;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been
   * checked.
   */
  private BookItemPairBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBookCover,
      @NonNull TextView tvBookName, @NonNull TextView tvBookType,
      @NonNull PriceView tvOriginalPrice, @NonNull PriceView tvSalePrice) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.tvBookName = tvBookName;
    this.tvBookType = tvBookType;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no parent-derived layout params.
   */
  @NonNull
  public static BookItemPairBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemPairBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the inflater returns the layout root, not the parent. A
    // non-null parent is needed below if attachToParent is true.
    View root = inflater.inflate(R.layout.book_item_pair_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemPairBookBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingId;
    // If R.id.tv_original_price is absent, the first three lookups pass and missingId becomes
    // tvOriginalPrice. The exception then reads "Missing required view with ID: tvOriginalPrice",
    // and tvSalePrice is never looked up.
    missing: {
      missingId = "ivBookCover";
      ImageView ivBookCover = rootView.findViewById(R.id.iv_book_cover);
      if (ivBookCover == null) {
        break missing;
      }

      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missing;
      }

      missingId = "tvBookType";
      TextView tvBookType = rootView.findViewById(R.id.tv_book_type);
      if (tvBookType == null) {
        break missing;
      }

      missingId = "tvOriginalPrice";
      // findViewById is generic, so a view with this id that is not a PriceView throws a
      // ClassCastException at this assignment rather than producing the missing-view message.
      PriceView tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missing;
      }

      missingId = "tvSalePrice";
      PriceView tvSalePrice = rootView.findViewById(R.id.tv_sale_price);
      if (tvSalePrice == null) {
        break missing;
      }

      return new BookItemPairBookBinding((ConstraintLayout) rootView, ivBookCover, tvBookName,
          tvBookType, tvOriginalPrice, tvSalePrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
