/*
 * Wraps the root of a picture grid item and its one image view in one object. Both inflate
 * overloads inflate the layout and pass the root to bind, which finds the image by ID and throws
 * if it is missing.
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

public final class PictureItemBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView pictureImage;

  private PictureItemBinding(@NonNull RatioFrameLayout rootView, @NonNull ImageView pictureImage) {
    this.rootView = rootView;
    this.pictureImage = pictureImage;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the item root, since attachToRoot is false; the parent, when given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout._picker_widget_picture_item, parent, false);
    // Requires a non-null parent when attachToParent is true, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingView;
    // The single lookup uses the same ID name as the add-picture item, but here it is typed as a
    // plain ImageView.
    missingId: {
      missingView = "imagePicture";
      ImageView pictureImage = rootView.findViewById(R.id.image_picture);
      if (pictureImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RatioFrameLayout.
      return new PictureItemBinding((RatioFrameLayout) rootView, pictureImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
