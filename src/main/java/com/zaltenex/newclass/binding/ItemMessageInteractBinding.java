/*
 * Binds item_message_interact to public final fields: a CardView root with a divider, two
 * ImageViews and four TextViews. inflate builds the tree and calls bind. bind finds the seven
 * children by ID in field order and constructs the binding only after all are found. Otherwise it
 * throws NullPointerException with the name of the first missing one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ItemMessageInteractBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so bind accepts a view of any class under the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToComment;

  private ItemMessageInteractBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView ivNew, @NonNull ImageView ivType, @NonNull TextView tvSummary,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvToComment) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivNew = ivNew;
    this.ivType = ivType;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToComment = tvToComment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageInteractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies the root's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's CardView root instead of
    // parent, and bind relies on that.
    View root = inflater.inflate(R.layout.item_message_interact, parent, false);
    // A true value requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageInteractBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent
    String missingId;
    // Lookups run in the order divider, ivNew, ivType, tvSummary, tvTime, tvTitle, tvToComment.
    // For example, a layout lacking both iv_type and tv_time reports only ivType, because the
    // first break ends the block.
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "ivNew";
      ImageView ivNew = rootView.findViewById(R.id.iv_new);
      if (ivNew == null) {
        break missingId;
      }

      missingId = "ivType";
      ImageView ivType = rootView.findViewById(R.id.iv_type);
      if (ivType == null) {
        break missingId;
      }

      missingId = "tvSummary";
      TextView tvSummary = rootView.findViewById(R.id.tv_summary);
      if (tvSummary == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvToComment";
      TextView tvToComment = rootView.findViewById(R.id.tv_to_comment);
      if (tvToComment == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemMessageInteractBinding((CardView) rootView, divider, ivNew, ivType, tvSummary,
          tvTime, tvTitle, tvToComment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
