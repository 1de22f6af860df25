/*
 * Binds the og_discover_item_filter_type tree, a ConstraintLayout root with an anchor view, an
 * icon, an inner ConstraintLayout and a label. inflate builds the tree and passes it to bind. bind
 * resolves the four ids in order and either returns a fully populated binding or throws naming the
 * first id it could not find.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class OgDiscoverItemFilterTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view kind carrying anchor_view is accepted and no type cast can
   * fail for it.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final TextView tvFilter;

  /**
   * Private, so instances come only from bind once all four lookups have returned views.
   */
  private OgDiscoverItemFilterTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorView, @NonNull ImageView ivFilter, @NonNull ConstraintLayout layoutFilter,
      @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.ivFilter = ivFilter;
    this.layoutFilter = layoutFilter;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OgDiscoverItemFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OgDiscoverItemFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching, when requested, is done by the explicit
    // addView so the returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.og_discover_item_filter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OgDiscoverItemFilterTypeBinding bind(@NonNull View rootView) {
    // Records each view's name before looking it up, so the first missing one can be reported.
    int id;
    String missingName;
    // Labeled block: the first null lookup breaks to the throw, skipping the rest.
    missingId: {
      id = R.id.anchor_view;
      missingName = "anchorView";
      View anchorView = rootView.findViewById(id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      missingName = "ivFilter";
      // Unlike anchorView, this assignment casts to ImageView, so a view of another type with this
      // id throws ClassCastException.
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      missingName = "layoutFilter";
      ConstraintLayout layoutFilter = rootView.findViewById(id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      missingName = "tvFilter";
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      // The ConstraintLayout cast of rootView happens only after every child is found, so a wrong
      // root type fails here.
      return new OgDiscoverItemFilterTypeBinding((ConstraintLayout) rootView, anchorView, ivFilter,
          layoutFilter, tvFilter);
    }
    // Example: if iv_filter is missing, anchor_view is found, the second lookup breaks out, and
    // the message ends with ivFilter.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
