/*
 * Holds typed references to the cover image and five text views of the book_item_book layout.
 * inflate inflates the layout, optionally adds it to a parent, and then calls bind. bind looks up
 * each view by id in declaration order and stops at the first missing one with a
 * NullPointerException naming that field. Both prices here are plain TextViews, unlike the
 * PriceView fields of the detail screen, and the root must be a ConstraintLayout.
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

/**
 * <pre>
 *      book_item_book.xml binding 类
 * </pre>
 */
public final class BookItemBookBinding implements ViewBinding {
  /**
   * Top view of the item layout, returned by getRoot.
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
  public final TextView tvBoughtCount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvSalePrice;

  private BookItemBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBookCover,
      @NonNull TextView tvBookName, @NonNull TextView tvBookType, @NonNull TextView tvBoughtCount,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.tvBookName = tvBookName;
    this.tvBookType = tvBookType;
    this.tvBoughtCount = tvBoughtCount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the item's root are not applied until it is added
    // to a list or another container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is attached by hand below; callers
    // that pass attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.book_item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingName;
    // Before each lookup, missingName is set to the field being found, so the first null result
    // leaves the block with that name.
    missingId: {
      missingName = "ivBookCover";
      ImageView ivBookCover = rootView.findViewById(R.id.iv_book_cover);
      if (ivBookCover == null) {
        break missingId;
      }

      missingName = "tvBookName";
      TextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      missingName = "tvBookType";
      TextView tvBookType = rootView.findViewById(R.id.tv_book_type);
      if (tvBookType == null) {
        break missingId;
      }

      missingName = "tvBoughtCount";
      TextView tvBoughtCount = rootView.findViewById(R.id.tv_bought_count);
      if (tvBoughtCount == null) {
        break missingId;
      }

      missingName = "tvOriginalPrice";
      TextView tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      missingName = "tvSalePrice";
      TextView tvSalePrice = rootView.findViewById(R.id.tv_sale_price);
      if (tvSalePrice == null) {
        break missingId;
      }

      // Reached only after all six views were found; the root cast throws a ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new BookItemBookBinding((ConstraintLayout) rootView, ivBookCover, tvBookName,
          tvBookType, tvBoughtCount, tvOriginalPrice, tvSalePrice);
    }
    // For example, if R.id.tv_book_type is absent, lookup stops there and the message ends with
    // "tvBookType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
