/*
 * Binds a list-item layout whose LinearLayout root holds one ImageView, itemHeaderImage. The
 * inflate overloads create the view tree and pass its root to bind, or callers call bind directly
 * with an existing root. bind looks up the single id and throws NullPointerException naming
 * itemHeaderImage if it is absent, so a returned binding always holds the image view.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class ItemChooseHeaderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemHeaderImage;

  private ItemChooseHeaderListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemHeaderImage) {
    this.rootView = rootView;
    this.itemHeaderImage = itemHeaderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, and only works with a non-null parent; otherwise
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_item_chooose_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseHeaderListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "itemHeaderImage";
      ImageView itemHeaderImage = rootView.findViewById(R.id.item_header_image);
      if (itemHeaderImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which matters when bind is
      // called with a root from elsewhere.
      return new ItemChooseHeaderListBinding((LinearLayout) rootView, itemHeaderImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
