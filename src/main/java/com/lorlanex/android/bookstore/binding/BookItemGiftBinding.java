/*
 * Binds the two text views of the gift item layout to typed fields, either by inflating that
 * layout or by wrapping a root that is already inflated. Both inflate methods end in bind, which
 * finds each view by id in turn and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.lorlanex.android.bookstore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.bookstore.R;

public final class BookItemGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBookType;

  @NonNull
  public final TextView tvTitle;

  private BookItemGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBookType,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBookType = tvBookType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The root is added to it below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.book_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingId;
    // Lookups run tvBookType and then tvTitle, so if both are missing the message names
    // tvBookType.
    missing: {
      missingId = "tvBookType";
      TextView tvBookType = rootView.findViewById(R.id.tv_book_type);
      if (tvBookType == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new BookItemGiftBinding((ConstraintLayout) rootView, tvBookType, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
