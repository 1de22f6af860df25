/*
 * Wraps the root of the add-picture grid item and its single image view in one object. Either
 * inflate overload inflates the layout and passes the root to bind, which looks up the image by ID
 * and throws if it is absent.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.photopicker.widget.RatioFrameLayout;
import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;

public final class PictureAddItemBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final CanvasImageView pictureImage;

  private PictureAddItemBinding(@NonNull RatioFrameLayout rootView,
      @NonNull CanvasImageView pictureImage) {
    this.rootView = rootView;
    this.pictureImage = pictureImage;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no container parameters and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root itself because attachToRoot is false; a given parent only contributes
    // layout parameters.
    View root = inflater.inflate(R.layout._picker_widget_picture_add_item, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureAddItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingView;
    // Only one lookup runs, so a failure always reports imagePicture.
    missingId: {
      missingView = "imagePicture";
      CanvasImageView pictureImage = rootView.findViewById(R.id.image_picture);
      if (pictureImage == null) {
        break missingId;
      }

      // The root must be a RatioFrameLayout, or the cast throws ClassCastException.
      return new PictureAddItemBinding((RatioFrameLayout) rootView, pictureImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
