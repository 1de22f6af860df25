/*
 * Wraps a header row, holding its root and its one product-name text view. bind either finds that
 * child and builds the holder, or throws.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;

public final class ListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvProductName;

  private ListItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater still takes layout parameters from a given parent but returns
    // the header view itself. Attaching, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHeaderBinding bind(@NonNull View rootView) {
    TextView tvProductName = rootView.findViewById(R.id.tv_product_name);
    if (tvProductName == null) {
      // With only one child there is no labelled block. The lookup throws at once, naming the
      // field tvProductName, and the RelativeLayout cast below runs only when the child exists.
      throw new NullPointerException("Missing required view with ID: ".concat("tvProductName"));
    }
    return new ListItemHeaderBinding((RelativeLayout) rootView, tvProductName);
  }
}
