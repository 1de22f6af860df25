/*
 * Binds window_share, a LinearLayout root holding an ImageButton and a GridView. inflate builds
 * the tree and optionally attaches it. bind looks up both children in order and returns a binding
 * only when both exist, otherwise it throws NullPointerException naming the first missing one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ShareWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final GridView gridView;

  /**
   * Reached only through bind, so both child arguments are non-null.
   */
  private ShareWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
      @NonNull GridView gridView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent resolves layout params only. If attachToParent is true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.window_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWindowBinding bind(@NonNull View rootView) {
    // Names the first required child view that is missing.
    String missingId;
    // If btn_close is missing, grid_view is never looked up and the error names "btnClose" alone.
    missingId: {
      ImageButton closeButton = rootView.findViewById(R.id.btn_close);
      if (closeButton == null) {
        missingId = "btnClose";
        break missingId;
      }

      GridView gridView = rootView.findViewById(R.id.grid_view);
      if (gridView == null) {
        missingId = "gridView";
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ShareWindowBinding((LinearLayout) rootView, closeButton, gridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
