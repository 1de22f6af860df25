/*
 * Binds the arrow image and the name text of node_item_second under a FrameLayout root. inflate
 * builds the view tree and hands its root to bind, which finds both views by ID and builds the
 * binding only when both exist; otherwise it throws a NullPointerException naming the missing
 * field.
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

public final class NodeItemSecondBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvName;

  private NodeItemSecondBinding(@NonNull FrameLayout root, @NonNull ImageView ivArrow,
      @NonNull TextView tvName) {
    this.root = root;
    this.ivArrow = ivArrow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NodeItemSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeItemSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout parameters, and addView below
    // attaches the root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.node_item_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeItemSecondBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // Checks run in the order ivArrow, then tvName, so with both missing the error names ivArrow.
    missingView: {
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingView;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingView;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      return new NodeItemSecondBinding((FrameLayout) rootView, ivArrow, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
