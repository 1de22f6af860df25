/*
 * Binds item_faq_picked_pic, whose root is a RatioFrameLayout, to its two ImageViews. Every
 * inflate overload ends in bind, which resolves both IDs and fails naming the first absent one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RatioFrameLayout;
import com.lorlanex.android.studycenter.R;

public final class ItemFaqPickedPicBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView deletePicView;

  @NonNull
  public final ImageView pickedPicView;

  /**
   * Both image parameters are ImageViews, so passing them in the wrong order still compiles and
   * swaps deletePicView with pickedPicView. bind passes ivDeletePickedPic first to match.
   */
  private ItemFaqPickedPicBinding(@NonNull RatioFrameLayout rootView,
      @NonNull ImageView deletePicView, @NonNull ImageView pickedPicView) {
    this.rootView = rootView;
    this.deletePicView = deletePicView;
    this.pickedPicView = pickedPicView;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqPickedPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the view to parent only when attachToParent is true; a null
   * parent with true throws NullPointerException from addView.
   */
  @NonNull
  public static ItemFaqPickedPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq_picked_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqPickedPicBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "ivDeletePickedPic";
      ImageView ivDeletePickedPic = rootView.findViewById(R.id.iv_delete_picked_pic);
      if (ivDeletePickedPic == null) {
        break missingId;
      }

      missingId = "ivPickedPic";
      ImageView ivPickedPic = rootView.findViewById(R.id.iv_picked_pic);
      if (ivPickedPic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the given view is not a RatioFrameLayout,
      // even if both images were found.
      return new ItemFaqPickedPicBinding((RatioFrameLayout) rootView, ivDeletePickedPic, ivPickedPic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
