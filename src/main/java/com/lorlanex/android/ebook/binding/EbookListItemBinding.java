/*
 * Holds typed references to the cover image, cover background, progress view and book-name text of
 * one list item, so callers skip repeated lookups. Both inflate methods create the view and pass
 * it to bind. bind finds each child once, then either builds the holder or throws. The constructor
 * is private, so bind is the only way to get an instance, and every reference is final.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.CustomProgressView;
import com.lorlanex.android.ebook.widgets.EbookTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;

public final class EbookListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CanvasImageView ivCoverBackground;

  @NonNull
  public final CustomProgressView progressView;

  @NonNull
  public final EbookTextView tvBookName;

  private EbookListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull CanvasImageView ivCoverBackground, @NonNull CustomProgressView progressView,
      @NonNull EbookTextView tvBookName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverBackground = ivCoverBackground;
    this.progressView = progressView;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when a parent is given. The parent still supplies layout
    // parameters, and the inflater returns the item itself rather than the parent; attaching, when
    // asked, is done by hand below.
    View root = inflater.inflate(R.layout.ebook_list_item, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws a NullPointerException at this call, so a
      // parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "ivCoverBackground";
      CanvasImageView ivCoverBackground = rootView.findViewById(R.id.iv_cover_background);
      if (ivCoverBackground == null) {
        break missingId;
      }

      missingId = "progressView";
      CustomProgressView progressView = rootView.findViewById(R.id.progress_view);
      if (progressView == null) {
        break missingId;
      }

      missingId = "tvBookName";
      EbookTextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // root of the wrong type, which would throw ClassCastException.
      return new EbookListItemBinding((ConstraintLayout) rootView, ivCover, ivCoverBackground, progressView, tvBookName);
    }
    // The message names the Java field, not the layout id. For example, if the cover is found but
    // the cover-background lookup returns null, the text ends in ivCoverBackground and the last
    // two lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
