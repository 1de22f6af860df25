/*
 * Binds the bottom item layout, whose single required child is the icon image view. inflate builds
 * the tree from the item layout resource and bind wraps it after checking that the icon exists.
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

public final class ItemLayoutBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private ItemLayoutBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflation, so a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.ebook_item_layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBottomBinding bind(@NonNull View rootView) {
    // With one lookup, the missing case throws directly instead of using a labelled block; the
    // message names ivIcon.
    ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
    if (ivIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivIcon"));
    }
    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ItemLayoutBottomBinding((ConstraintLayout) rootView, ivIcon);
  }
}
