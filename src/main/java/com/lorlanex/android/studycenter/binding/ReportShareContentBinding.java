/*
 * Binds the study-report share card: a container, an avatar and a code image, a separator line and
 * three text views for a label, the category name and the username. inflate builds the
 * base_study_report_share_content_layout tree and passes its root to bind. bind finds all seven
 * children in a fixed order and throws naming the first missing one. Only a binding whose fields
 * are all non-null is returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public final class ReportShareContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivCode;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvUsername;

  private ReportShareContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clContainer, @NonNull CircleImageView ivAvatar,
      @NonNull CircleImageView ivCode, @NonNull ImageView ivLine, @NonNull TextView tv1,
      @NonNull TextView tvCategoryName, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.ivLine = ivLine;
    this.tv1 = tv1;
    this.tvCategoryName = tvCategoryName;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the card detached and without container layout parameters,
    // so the caller must size and place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater only uses parent for layout parameters. The
    // addView below performs any attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_study_report_share_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportShareContentBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_container;
      missingId = "clContainer";
      // clContainer is assigned to a FrameLayout, so a view of another layout class under this ID
      // fails the assignment cast.
      FrameLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      // Both ivAvatar and ivCode must be CircleImageView instances; an ordinary ImageView with
      // either ID would throw ClassCastException on assignment.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code;
      missingId = "ivCode";
      CircleImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_line;
      missingId = "ivLine";
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv1;
      missingId = "tv1";
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      missingId = "tvCategoryName";
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // As the final lookup, passing it means all seven views exist; a missing username view is
      // the only case that reports "tvUsername".
      id = R.id.tv_username;
      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The card's root must be a ConstraintLayout, or this cast throws even though every child
      // was found.
      return new ReportShareContentBinding((ConstraintLayout) rootView, clContainer, ivAvatar,
          ivCode, ivLine, tv1, tvCategoryName, tvUsername);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
