/*
 * Binds the study_center_top_message layout to six required views under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind finds the views by ID in a fixed order
 * and constructs the holder only when all are present. A missing view causes a
 * NullPointerException naming it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyCenterTopMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivMessageClose;

  /**
   * Assigned as ConstraintLayout, so the view under R.id.ll_guide_container must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llGuideContainer;

  /**
   * Typed as plain View, so any view class may carry R.id.sc_view.
   */
  @NonNull
  public final View scView;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageMore;

  @NonNull
  public final TextView tvMessageType;

  private StudyCenterTopMessageBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivMessageClose, @NonNull ConstraintLayout llGuideContainer,
      @NonNull View scView, @NonNull TextView tvMessageContent, @NonNull TextView tvMessageMore,
      @NonNull TextView tvMessageType) {
    this.root = root;
    this.ivMessageClose = ivMessageClose;
    this.llGuideContainer = llGuideContainer;
    this.scView = scView;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageMore = tvMessageMore;
    this.tvMessageType = tvMessageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StudyCenterTopMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the result is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterTopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; root stays the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.study_center_top_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterTopMessageBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // Lookups stop at the first null. For example, if tv_message_more is missing, the message
    // names "tvMessageMore" and tv_message_type is never searched.
    missingId: {
      missingId = "ivMessageClose";
      ImageView ivMessageClose = rootView.findViewById(R.id.iv_message_close);
      if (ivMessageClose == null) {
        break missingId;
      }

      missingId = "llGuideContainer";
      ConstraintLayout llGuideContainer = rootView.findViewById(R.id.ll_guide_container);
      if (llGuideContainer == null) {
        break missingId;
      }

      missingId = "scView";
      View scView = rootView.findViewById(R.id.sc_view);
      if (scView == null) {
        break missingId;
      }

      missingId = "tvMessageContent";
      TextView tvMessageContent = rootView.findViewById(R.id.tv_message_content);
      if (tvMessageContent == null) {
        break missingId;
      }

      missingId = "tvMessageMore";
      TextView tvMessageMore = rootView.findViewById(R.id.tv_message_more);
      if (tvMessageMore == null) {
        break missingId;
      }

      missingId = "tvMessageType";
      TextView tvMessageType = rootView.findViewById(R.id.tv_message_type);
      if (tvMessageType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new StudyCenterTopMessageBinding((ConstraintLayout) rootView, ivMessageClose,
          llGuideContainer, scView, tvMessageContent, tvMessageMore, tvMessageType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
