/*
 * Binds the video item layout: a ConstraintLayout root with three ImageViews for delete, pause and
 * the video image. bind looks up image_delete, iv_pause and iv_video in that order and throws on
 * the first missing one, naming it, so a returned binding has all three.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.photopicker.R;

public final class PickerVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final ImageView videoImage;

  private PickerVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImage, @NonNull ImageView pauseImage, @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.pauseImage = pauseImage;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params. With attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout._picker_dynamic_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerVideoItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before its lookup. A null result breaks to the throw with that
    // name.
    missingId: {
      missingId = "imageDelete";
      ImageView deleteImage = rootView.findViewById(R.id.image_delete);
      if (deleteImage == null) {
        break missingId;
      }

      missingId = "ivPause";
      ImageView pauseImage = rootView.findViewById(R.id.iv_pause);
      // For example, with image_delete found but iv_pause absent, the error is "Missing required
      // view with ID: ivPause", and iv_video is never looked up.
      if (pauseImage == null) {
        break missingId;
      }

      missingId = "ivVideo";
      ImageView videoImage = rootView.findViewById(R.id.iv_video);
      if (videoImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PickerVideoItemBinding((ConstraintLayout) rootView, deleteImage, pauseImage,
          videoImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
