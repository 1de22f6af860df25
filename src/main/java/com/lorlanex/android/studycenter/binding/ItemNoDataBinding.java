/*
 * Binds the empty-state item layout, a LinearLayout root with two TextViews and an ImageView, into
 * one object with typed fields. inflate creates the layout and passes its root to bind. bind
 * checks the three children in a fixed order, returns an instance only when all are present, and
 * otherwise throws a NullPointerException naming the first missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final TextView msgView;

  private ItemNoDataBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull ImageView ivErrorPage, @NonNull TextView msgView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivErrorPage = ivErrorPage;
    this.msgView = msgView;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers can use LinearLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false. addView is called on parent
    // when attachToParent is true, so a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.cspro_item_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoDataBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if that view is missing.
    String missingId;
    // Leaving this labeled block early always ends at the throw. The return runs only after all
    // three views are found.
    missingId: {
      missingId = "emptyView";
      TextView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "ivErrorPage";
      ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
      if (ivErrorPage == null) {
        break missingId;
      }

      missingId = "msgView";
      TextView msgView = rootView.findViewById(R.id.msg_view);
      if (msgView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, such as when a child view is
      // passed in by mistake.
      return new ItemNoDataBinding((LinearLayout) rootView, emptyView, ivErrorPage, msgView);
    }
    // Example: with empty_view and msg_view both absent, empty_view is checked first, so the
    // message ends with "emptyView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
