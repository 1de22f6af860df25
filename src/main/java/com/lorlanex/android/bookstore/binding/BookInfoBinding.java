/*
 * Holds typed references to the children of the book info layout, covering image, text, divider
 * and HqWebView views, so callers need not look each one up. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * finds each of the thirteen children by resource id in a fixed alphabetical order and builds the
 * binding only when all of them are found. Otherwise it throws, naming the first absent child. The
 * instance keeps no other state, and its fields never change after construction.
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
import com.lorlanex.android.platform.widgets.HqWebView;

public final class BookInfoBinding implements ViewBinding {
  /**
   * The inflated root is private and reached only through getRoot. bind casts the view it is given
   * to ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBig1;

  @NonNull
  public final View dividerBig2;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookType;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvIsbn;

  @NonNull
  public final TextView tvIsbnLabel;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final HqWebView webView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private BookInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View dividerBig1, @NonNull View dividerBig2, @NonNull ImageView ivBookCover,
      @NonNull TextView tvAuthor, @NonNull TextView tvBookName, @NonNull TextView tvBookType,
      @NonNull TextView tvDetailLabel, @NonNull TextView tvIntro, @NonNull TextView tvIsbn,
      @NonNull TextView tvIsbnLabel, @NonNull TextView tvPublish, @NonNull HqWebView webView) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerBig1 = dividerBig1;
    this.dividerBig2 = dividerBig2;
    this.ivBookCover = ivBookCover;
    this.tvAuthor = tvAuthor;
    this.tvBookName = tvBookName;
    this.tvBookType = tvBookType;
    this.tvDetailLabel = tvDetailLabel;
    this.tvIntro = tvIntro;
    this.tvIsbn = tvIsbn;
    this.tvIsbnLabel = tvIsbnLabel;
    this.tvPublish = tvPublish;
    this.webView = webView;
  }

  /**
   * Returns the exact view that was passed to bind, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent; the same as
   * calling inflate(inflater, null, false).
   */
  @NonNull
  public static BookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // always false here. If the inflater attached the view, it would return the parent instead of
    // the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.book_item_book_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingId;
    // Each step sets the field name before its lookup, so a break reports the Java field name, not
    // the resource name. For example, a missing R.id.divider_big_1 gives "Missing required view
    // with ID: dividerBig1". When several children are missing, only the earliest in this order is
    // named.
    missing: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missing;
      }

      missingId = "dividerBig1";
      View dividerBig1 = rootView.findViewById(R.id.divider_big_1);
      if (dividerBig1 == null) {
        break missing;
      }

      missingId = "dividerBig2";
      View dividerBig2 = rootView.findViewById(R.id.divider_big_2);
      if (dividerBig2 == null) {
        break missing;
      }

      missingId = "ivBookCover";
      ImageView ivBookCover = rootView.findViewById(R.id.iv_book_cover);
      if (ivBookCover == null) {
        break missing;
      }

      missingId = "tvAuthor";
      TextView tvAuthor = rootView.findViewById(R.id.tv_author);
      if (tvAuthor == null) {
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

      missingId = "tvDetailLabel";
      TextView tvDetailLabel = rootView.findViewById(R.id.tv_detail_label);
      if (tvDetailLabel == null) {
        break missing;
      }

      missingId = "tvIntro";
      TextView tvIntro = rootView.findViewById(R.id.tv_intro);
      if (tvIntro == null) {
        break missing;
      }

      missingId = "tvIsbn";
      TextView tvIsbn = rootView.findViewById(R.id.tv_isbn);
      if (tvIsbn == null) {
        break missing;
      }

      missingId = "tvIsbnLabel";
      TextView tvIsbnLabel = rootView.findViewById(R.id.tv_isbn_label);
      if (tvIsbnLabel == null) {
        break missing;
      }

      missingId = "tvPublish";
      TextView tvPublish = rootView.findViewById(R.id.tv_publish);
      if (tvPublish == null) {
        break missing;
      }

      missingId = "webView";
      HqWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missing;
      }

      // Reached only when all thirteen lookups returned a view.
      return new BookInfoBinding((ConstraintLayout) rootView, divider, dividerBig1, dividerBig2,
          ivBookCover, tvAuthor, tvBookName, tvBookType, tvDetailLabel, tvIntro, tvIsbn,
          tvIsbnLabel, tvPublish, webView);
    }
    // Reached only through a break, so missingId always holds the name set just before the lookup
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
