/*
 * Gives typed access to a small ConstraintLayout holding a count text and a function image. The
 * inflate methods build it and hand the root to bind. Bind finds both children by id and returns
 * the binding, or throws naming whichever is missing first.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class ImageCountFuncLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView funcImageView;

  private ImageCountFuncLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countView,
      @NonNull ImageView funcImageView) {
    this.rootView = rootView;
    this.countView = countView;
    this.funcImageView = funcImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCountFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCountFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. It is added to the parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_image_count_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCountFuncLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    // Both lookups exit through this label on failure. Reaching the return means the count text
    // and the image were both found.
    missingId: {
      missingId = "imgcntCntView";
      // A view with this id that is not a TextView throws a ClassCastException here rather than
      // being reported missing.
      TextView countView = rootView.findViewById(R.id.imgcnt_cnt_view);
      if (countView == null) {
        break missingId;
      }

      missingId = "imgcntFuncImgView";
      ImageView funcImageView = rootView.findViewById(R.id.imgcnt_func_img_view);
      if (funcImageView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new ImageCountFuncLayoutBinding((ConstraintLayout) rootView, countView, funcImageView);
    }
    // If the count text is missing, the message names "imgcntCntView" and the image lookup is
    // never made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
