/*
 * Inflates the activity_product_live_or_mokao_list layout and exposes its LinearLayout root with
 * three children, a title bar, a loading status view and a RecyclerView, as final fields. Both
 * inflate overloads funnel into bind, which also wraps a view that is already inflated. bind
 * resolves the three IDs in order and constructs the binding only when all are found; otherwise it
 * throws NullPointerException naming the first missing view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ProductLiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingDataStatusView productLiveOrMokaoLoadingStatusView;

  @NonNull
  public final RecyclerView productLiveOrMokaoRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  private ProductLiveListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingDataStatusView productLiveOrMokaoLoadingStatusView,
      @NonNull RecyclerView productLiveOrMokaoRecyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.productLiveOrMokaoLoadingStatusView = productLiveOrMokaoLoadingStatusView;
    this.productLiveOrMokaoRecyclerView = productLiveOrMokaoRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with true the inflater would return
    // parent, and bind would search from there. attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_product_live_or_mokao_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLiveListBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks out carrying the name set just before it; if the RecyclerView and
    // title bar are both missing, the message names productLiveOrMokaoRecyclerView.
    missingId: {
      missingId = "productLiveOrMokaoLoadingStatusView";
      LoadingDataStatusView productLiveOrMokaoLoadingStatusView = rootView.findViewById(R.id.product_live_or_mokao_loading_status_view);
      if (productLiveOrMokaoLoadingStatusView == null) {
        break missingId;
      }

      missingId = "productLiveOrMokaoRecyclerView";
      RecyclerView productLiveOrMokaoRecyclerView = rootView.findViewById(R.id.product_live_or_mokao_recycler_view);
      if (productLiveOrMokaoRecyclerView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ProductLiveListBinding((LinearLayout) rootView, productLiveOrMokaoLoadingStatusView,
          productLiveOrMokaoRecyclerView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
