/*
 * Binds a layout whose root is a FrameLayout to two required children, an ImageView and a
 * TextView, found by ID. Both inflate overloads build the views and delegate to bind, which throws
 * a NullPointerException naming the first absent ID.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class NodeItemFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView nameView;

  private NodeItemFirstBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeItemFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeItemFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, then added by hand only on
    // request. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.node_item_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeItemFirstBinding bind(@NonNull View rootView) {
    int id;
    // Name of the required view that is looked up last, reported when it is missing.
    String missingId;
    missingId: {
      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // Example: if iv_arrow resolves but tv_name does not, the block breaks with missingId
      // "tvName". When both resolve, the root is cast to FrameLayout, which throws
      // ClassCastException for any other root class.
      return new NodeItemFirstBinding((FrameLayout) rootView, arrowView, nameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
