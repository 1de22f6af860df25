/*
 * Binds the common_no_network_layout tree: a LinearLayout root plus an image, an inner
 * LinearLayout and a description text, found by id. inflate builds the tree and passes it to bind.
 * bind either returns a binding with all three views present or throws naming the first missing
 * id.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class CommonNoNetworkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final LinearLayout llytErrorPage;

  @NonNull
  public final TextView tvErrorPageDesc;

  /**
   * Private, so every instance comes from bind after its three lookups have returned views.
   */
  private CommonNoNetworkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivErrorPage, @NonNull LinearLayout llytErrorPage,
      @NonNull TextView tvErrorPageDesc) {
    this.rootView = rootView;
    this.ivErrorPage = ivErrorPage;
    this.llytErrorPage = llytErrorPage;
    this.tvErrorPageDesc = tvErrorPageDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is deferred to the explicit
    // addView, so root stays the layout's own top view.
    View root = inflater.inflate(R.layout.common_no_network_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNoNetworkLayoutBinding bind(@NonNull View rootView) {
    // Records each view's name before looking it up, so the first missing one can be reported.
    int id;
    String missingName;
    // Labeled block: a null lookup jumps to the throw below, so later lookups are skipped.
    missingId: {
      id = R.id.iv_error_page;
      missingName = "ivErrorPage";
      ImageView ivErrorPage = rootView.findViewById(id);
      if (ivErrorPage == null) {
        break missingId;
      }

      id = R.id.llyt_error_page;
      missingName = "llytErrorPage";
      // llytErrorPage is found by id among rootView and its children. If rootView itself carries
      // that id, this field may be the root object.
      LinearLayout llytErrorPage = rootView.findViewById(id);
      if (llytErrorPage == null) {
        break missingId;
      }

      id = R.id.tv_error_page_desc;
      missingName = "tvErrorPageDesc";
      TextView tvErrorPageDesc = rootView.findViewById(id);
      if (tvErrorPageDesc == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView runs only after all three lookups succeed. A root of
      // another type therefore fails with ClassCastException here.
      return new CommonNoNetworkLayoutBinding((LinearLayout) rootView, ivErrorPage, llytErrorPage,
          tvErrorPageDesc);
    }
    // Example: with iv_error_page present but llyt_error_page absent, the message ends with
    // llytErrorPage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
