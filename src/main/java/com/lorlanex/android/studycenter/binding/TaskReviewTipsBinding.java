/*
 * Binds the cspro_item_task_review_tips layout, a ConstraintLayout root containing a tips
 * container, an image and a message text view, to typed fields. Each inflate overload inflates the
 * layout and hands its root to bind. bind finds all three children by ID and builds the holder, or
 * throws a NullPointerException naming the first that is missing.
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

public final class TaskReviewTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the ID cl_tips_root through findViewById, which also matches the root itself. If the
   * root carries that ID, this field and rootView refer to the same view.
   */
  @NonNull
  public final ConstraintLayout clTipsRoot;

  @NonNull
  public final ImageView ivReviewTips;

  @NonNull
  public final TextView tvTipsMsg;

  private TaskReviewTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTipsRoot, @NonNull ImageView ivReviewTips,
      @NonNull TextView tvTipsMsg) {
    this.rootView = rootView;
    this.clTipsRoot = clTipsRoot;
    this.ivReviewTips = ivReviewTips;
    this.tvTipsMsg = tvTipsMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskReviewTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskReviewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; addView attaches it when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_item_task_review_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskReviewTipsBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view and leaves the block.
    String missingId;
    missingId: {
      // Checks run in field order. If cl_tips_root and tv_tips_msg are both absent, the message
      // names "clTipsRoot".
      ConstraintLayout clTipsRoot = rootView.findViewById(R.id.cl_tips_root);
      if (clTipsRoot == null) {
        missingId = "clTipsRoot";
        break missingId;
      }

      ImageView ivReviewTips = rootView.findViewById(R.id.iv_review_tips);
      if (ivReviewTips == null) {
        missingId = "ivReviewTips";
        break missingId;
      }

      TextView tvTipsMsg = rootView.findViewById(R.id.tv_tips_msg);
      if (tvTipsMsg == null) {
        missingId = "tvTipsMsg";
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout for this cast to succeed.
      return new TaskReviewTipsBinding((ConstraintLayout) rootView, clTipsRoot, ivReviewTips,
          tvTipsMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
