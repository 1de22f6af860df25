/*
 * Binds item_simple_text_arrow, a ConstraintLayout root holding one ImageView and one TextView.
 * Both are looked up by ID in bind, which every inflate overload ends in.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemSimpleTextArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID imageView3. The field name differs from the ID, so a missing-view
   * error reports "imageView3", not "arrowImage".
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView text;

  private ItemSimpleTextArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleTextArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always unattached. The view is attached by addView only when attachToParent is
   * true, so a null parent must come with false.
   */
  @NonNull
  public static ItemSimpleTextArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_text_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleTextArrowBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "imageView3";
      ImageView arrowImage = rootView.findViewById(R.id.imageView3);
      if (arrowImage == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // Arguments are matched by position. The two children have different types, so swapping them
      // here would not compile.
      return new ItemSimpleTextArrowBinding((ConstraintLayout) rootView, arrowImage, text);
    }
    // For example, a layout that has imageView3 but no text view ends here with a message naming
    // "text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
