/*
 * Binds the widget_picture_item layout, whose root is a RatioFrameLayout holding a single
 * ImageView. inflate creates the tree from the layout and passes it to bind, which finds the image
 * by ID and stores it.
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

public final class PictureItemBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout root;

  @NonNull
  public final ImageView imagePicture;

  private PictureItemBinding(@NonNull RatioFrameLayout root, @NonNull ImageView imagePicture) {
    this.root = root;
    this.imagePicture = imagePicture;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_picture_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; bind throws at once if image_picture
    // is absent.
    ImageView imagePicture = rootView.findViewById(R.id.image_picture);
    if (imagePicture == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("imagePicture"));
    }
    // Throws ClassCastException if the root is not a RatioFrameLayout.
    return new PictureItemBinding((RatioFrameLayout) rootView, imagePicture);
  }
}
