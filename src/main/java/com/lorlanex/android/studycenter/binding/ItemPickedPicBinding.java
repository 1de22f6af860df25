/*
 * Binds a picked-picture item whose root is a RatioFrameLayout holding the picture and a delete
 * icon. Inflation feeds the root into bind, which finds both images by ID. bind then returns a
 * holder with both set, or throws a NullPointerException naming the first one missing.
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

public final class ItemPickedPicBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RatioFrameLayout, the type that bind casts to.
   */
  @NonNull
  private final RatioFrameLayout rootLayout;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView pickedImage;

  private ItemPickedPicBinding(@NonNull RatioFrameLayout rootLayout, @NonNull ImageView deleteImage,
      @NonNull ImageView pickedImage) {
    this.rootLayout = rootLayout;
    this.deleteImage = deleteImage;
    this.pickedImage = pickedImage;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPickedPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickedPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and the parent is used only for layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_picked_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickedPicBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The delete icon is checked first, so with both images absent the message names
    // "ivDeletePickedPic".
    missingId: {
      id = R.id.iv_delete_picked_pic;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        missingId = "ivDeletePickedPic";
        break missingId;
      }

      id = R.id.iv_picked_pic;
      ImageView pickedImage = rootView.findViewById(id);
      if (pickedImage == null) {
        missingId = "ivPickedPic";
        break missingId;
      }

      // The cast comes last, after both lookups succeed.
      return new ItemPickedPicBinding((RatioFrameLayout) rootView, deleteImage, pickedImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
