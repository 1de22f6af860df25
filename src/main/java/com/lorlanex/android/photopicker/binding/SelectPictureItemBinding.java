/*
 * Wraps the root of a selected-picture item and its two image views, the delete image and the
 * picture, in one object. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up both views by ID, delete image first, and throws with the recorded name of the
 * first one missing.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.photopicker.widget.RatioFrameLayout;
import com.lorlanex.android.photopicker.R;

public final class SelectPictureItemBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView pictureImage;

  private SelectPictureItemBinding(@NonNull RatioFrameLayout rootView,
      @NonNull ImageView deleteImage, @NonNull ImageView pictureImage) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.pictureImage = pictureImage;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the item root; a parent only lends layout parameters.
    View root = inflater.inflate(R.layout._picker_widget_select_picture_item, parent, false);
    // Attaching with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPictureItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingView;
    // The delete image is checked first. If both IDs are missing, the message names imageDelete
    // and the picture lookup never runs.
    missingId: {
      missingView = "imageDelete";
      ImageView deleteImage = rootView.findViewById(R.id.image_delete);
      if (deleteImage == null) {
        break missingId;
      }

      missingView = "imagePicture";
      ImageView pictureImage = rootView.findViewById(R.id.image_picture);
      if (pictureImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RatioFrameLayout, even when both images
      // were found.
      return new SelectPictureItemBinding((RatioFrameLayout) rootView, deleteImage, pictureImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
