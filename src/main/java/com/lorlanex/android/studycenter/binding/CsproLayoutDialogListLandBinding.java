/*
 * Binds cspro_layout_dialog_list_land, a ConstraintLayout-rooted layout, to six typed children: a
 * plain View, two TextViews, an ImageView, a LinearLayout and a RecyclerView. inflate builds the
 * tree and calls bind. bind resolves each child by ID and only then creates the binding through
 * the private constructor, throwing NullPointerException for the first child that is absent. Code
 * using the binding reads the public final fields and getRoot, with no lookups of its own.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproLayoutDialogListLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView dialogMessageView;

  @NonNull
  public final TextView dialogTitleView;

  @NonNull
  public final ImageView robotImageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CsproLayoutDialogListLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorView, @NonNull TextView dialogMessageView,
      @NonNull TextView dialogTitleView, @NonNull ImageView robotImageView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.dialogMessageView = dialogMessageView;
    this.dialogTitleView = dialogTitleView;
    this.robotImageView = robotImageView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproLayoutDialogListLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root and must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproLayoutDialogListLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only serves the inflater for layout params because attachToRoot is
    // false; attaching is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_layout_dialog_list_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproLayoutDialogListLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Lookups run in the order anchor_view, dialog_message, dialog_title, iv_robot, ll_layout,
    // recycler_view. If ll_layout is missing, the first four succeed, the fifth breaks out, and
    // the message names llLayout.
    missingId: {
      missingId = "anchorView";
      View anchorView = rootView.findViewById(R.id.anchor_view);
      if (anchorView == null) {
        break missingId;
      }

      missingId = "dialogMessage";
      TextView dialogMessageView = rootView.findViewById(R.id.dialog_message);
      if (dialogMessageView == null) {
        break missingId;
      }

      missingId = "dialogTitle";
      TextView dialogTitleView = rootView.findViewById(R.id.dialog_title);
      if (dialogTitleView == null) {
        break missingId;
      }

      missingId = "ivRobot";
      ImageView robotImageView = rootView.findViewById(R.id.iv_robot);
      if (robotImageView == null) {
        break missingId;
      }

      missingId = "llLayout";
      LinearLayout linearLayout = rootView.findViewById(R.id.ll_layout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // All six views were found; the cast to ConstraintLayout throws ClassCastException for a
      // layout with a different root.
      return new CsproLayoutDialogListLandBinding((ConstraintLayout) rootView, anchorView,
          dialogMessageView, dialogTitleView, robotImageView, linearLayout, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
