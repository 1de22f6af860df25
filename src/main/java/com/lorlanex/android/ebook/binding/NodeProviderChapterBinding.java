/*
 * Gives typed access to the five child views of the node-provider chapter layout: divider, expand
 * icon, sign, node name and page index. inflate builds the view and passes it to bind. bind checks
 * the children in a fixed order and builds the holder only when all are present; otherwise it
 * throws, naming the first missing field. References are set once by the private constructor.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;

public final class NodeProviderChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final View sign;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvPageIndex;

  private NodeProviderChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView ivExpand, @NonNull View sign,
      @NonNull TextView tvNodeName, @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivExpand = ivExpand;
    this.sign = sign;
    this.tvNodeName = tvNodeName;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeProviderChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's
    // layout attributes from its XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeProviderChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards makes this method return the chapter
    // root, not the parent, in both cases.
    View root = inflater.inflate(R.layout.ebook_node_provider_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeProviderChapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "bottomDivider";
      // findViewById searches the root and all its descendants, so each child may sit at any depth
      // below the root.
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      missingId = "ivExpand";
      ImageView ivExpand = rootView.findViewById(R.id.iv_expand);
      if (ivExpand == null) {
        break missingId;
      }

      missingId = "sign";
      View sign = rootView.findViewById(R.id.sign);
      if (sign == null) {
        break missingId;
      }

      missingId = "tvNodeName";
      TextView tvNodeName = rootView.findViewById(R.id.tv_node_name);
      if (tvNodeName == null) {
        break missingId;
      }

      missingId = "tvPageIndex";
      TextView tvPageIndex = rootView.findViewById(R.id.tv_page_index);
      if (tvPageIndex == null) {
        break missingId;
      }

      return new NodeProviderChapterBinding((ConstraintLayout) rootView, bottomDivider, ivExpand,
          sign, tvNodeName, tvPageIndex);
    }
    // Lookups stop at the first failure. If bottomDivider and ivExpand are found but sign is not,
    // the message ends in sign, and tvNodeName and tvPageIndex are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
