/*
 * Binds a grid cell whose root is a SquareItemLayout containing one image view. inflate routes to
 * bind, which finds the image and throws if it is missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.photopicker.widget.SquareItemLayout;
import com.lorlanex.android.studycenter.R;

public final class SquareItemBinding implements ViewBinding {
  @NonNull
  private final SquareItemLayout rootView;

  @NonNull
  public final ImageView imageView;

  private SquareItemBinding(@NonNull SquareItemLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public SquareItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; a true attachToParent calls addView and so requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_square_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A null image breaks to the throw with ivImage as the name.
    missingId: {
      id = R.id.iv_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        missingId = "ivImage";
        break missingId;
      }

      // The root must be a SquareItemLayout, not merely any ViewGroup.
      return new SquareItemBinding((SquareItemLayout) rootView, imageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
