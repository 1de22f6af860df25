/*
 * Gives typed access to the five child views of the node-provider section layout: divider, expand
 * icon, sign, node name and page index. Views enter through inflate, which delegates to bind. bind
 * checks each child in order and builds the holder only when all five are found, otherwise it
 * throws naming the first missing field. References are final and set only by the private
 * constructor.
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

public final class NodeProviderSectionBinding implements ViewBinding {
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

  private NodeProviderSectionBinding(@NonNull ConstraintLayout rootView,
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
  public static NodeProviderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here leaves the section view detached, and its XML root layout attributes are
    // not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeProviderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies layout parameters only. Attaching is a separate step below, so
    // the returned binding always wraps the section root.
    View root = inflater.inflate(R.layout.ebook_node_provider_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeProviderSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "bottomDivider";
      // findViewById looks at the root and every descendant, so children need not be direct
      // children of the root.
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

      return new NodeProviderSectionBinding((ConstraintLayout) rootView, bottomDivider, ivExpand,
          sign, tvNodeName, tvPageIndex);
    }
    // Only the first missing child is named. If bottomDivider, ivExpand and sign exist but
    // tvNodeName does not, the message ends in tvNodeName and tvPageIndex is not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
