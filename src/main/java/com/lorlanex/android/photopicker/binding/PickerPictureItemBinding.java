/*
 * Binds the picture item layout: a RatioFrameLayout root with two ImageViews, one for delete and
 * one for the picture. bind looks up image_delete, then image_picture, and throws on the first one
 * missing, so a returned binding holds both.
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

public final class PickerPictureItemBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView pictureImage;

  private PickerPictureItemBinding(@NonNull RatioFrameLayout rootView,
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
  public static PickerPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. attachToParent true with a null parent throws at addView below.
    View root = inflater.inflate(R.layout._picker_dynamic_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPictureItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the view being looked up at each step, so the break carries that name out of
    // the labelled block to the throw.
    missingId: {
      missingId = "imageDelete";
      ImageView deleteImage = rootView.findViewById(R.id.image_delete);
      if (deleteImage == null) {
        break missingId;
      }

      missingId = "imagePicture";
      ImageView pictureImage = rootView.findViewById(R.id.image_picture);
      // Reached only after image_delete was found. If image_picture is absent, the message ends
      // with "imagePicture".
      if (pictureImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RatioFrameLayout.
      return new PickerPictureItemBinding((RatioFrameLayout) rootView, deleteImage, pictureImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
