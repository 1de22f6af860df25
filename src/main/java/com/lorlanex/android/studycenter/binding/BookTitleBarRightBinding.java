/*
 * Binds the layout_book_titlebar_right layout, a LinearLayout with two text views, to final
 * fields. Both inflate overloads funnel into bind, which resolves both children by id before the
 * private constructor runs, so a created binding never holds a null view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class BookTitleBarRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView bookContentText;

  @NonNull
  public final TextView fontSizeText;

  private BookTitleBarRightBinding(@NonNull LinearLayout root, @NonNull TextView bookContentText,
      @NonNull TextView fontSizeText) {
    this.root = root;
    this.bookContentText = bookContentText;
    this.fontSizeText = fontSizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookTitleBarRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookTitleBarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params while leaving addView to
    // the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_book_titlebar_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookTitleBarRightBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "bookContent";
      TextView bookContentText = rootView.findViewById(R.id.book_content);
      if (bookContentText == null) {
        break missingId;
      }

      missingId = "fontSize";
      // Only reached when book_content was found, so a message naming fontSize means the first
      // lookup succeeded.
      TextView fontSizeText = rootView.findViewById(R.id.font_size);
      if (fontSizeText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BookTitleBarRightBinding((LinearLayout) rootView, bookContentText, fontSizeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
