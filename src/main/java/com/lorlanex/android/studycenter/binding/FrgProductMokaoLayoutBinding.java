/*
 * Wraps the product list layout, whose root must be a RelativeLayout, and exposes its
 * loading-status view and its RecyclerView. Either inflate overload loads the layout and passes
 * the root to bind, which finds both children by ID and constructs the binding, or throws naming
 * the first one absent. The binding only stores references and sets up neither view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class FrgProductMokaoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingDataStatusView productMokaoLoadingStatusView;

  @NonNull
  public final RecyclerView productMokaoRecyclerView;

  /**
   * Private, so a binding is built only by bind once both views were found.
   */
  private FrgProductMokaoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingDataStatusView productMokaoLoadingStatusView,
      @NonNull RecyclerView productMokaoRecyclerView) {
    this.rootView = rootView;
    this.productMokaoLoadingStatusView = productMokaoLoadingStatusView;
    this.productMokaoRecyclerView = productMokaoRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgProductMokaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgProductMokaoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params; false keeps the returned view the layout root,
    // and the code attaches it itself only if attachToParent is true.
    View root = inflater.inflate(R.layout.frg_product_mokao_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgProductMokaoLayoutBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    String missingId;
    // The status view is searched first, so if both IDs are absent the message names
    // productMokaoLoadingStatusView and the RecyclerView is not looked up.
    missingId: {
      missingId = "productMokaoLoadingStatusView";
      LoadingDataStatusView productMokaoLoadingStatusView =
          rootView.findViewById(R.id.product_mokao_loading_status_view);
      if (productMokaoLoadingStatusView == null) {
        break missingId;
      }

      missingId = "productMokaoRecyclerView";
      RecyclerView productMokaoRecyclerView =
          rootView.findViewById(R.id.product_mokao_recycler_view);
      if (productMokaoRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must itself be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FrgProductMokaoLayoutBinding((RelativeLayout) rootView,
          productMokaoLoadingStatusView, productMokaoRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
