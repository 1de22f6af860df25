/*
 * Binds the view_zoom_player_layout content to a caller-supplied parent. The parent becomes the
 * binding's root, and a cover image and a VideoMediaController are looked up inside it. Unlike the
 * other bindings, inflate always attaches and takes no attachToParent flag, and bind accepts any
 * View as the root without a cast.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.video.VideoMediaController;

public final class ViewZoomPlayerLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is the caller's parent or whatever view is passed to
   * bind, not a view from this layout's own root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final VideoMediaController mediaController;

  private ViewZoomPlayerLayoutBinding(@NonNull View rootView, @NonNull ImageView coverImage,
      @NonNull VideoMediaController mediaController) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.mediaController = mediaController;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoomPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because inflation attaches into it; a null parent fails here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated content to parent. The returned view is
    // ignored, and bind searches parent itself, so the lookups cover everything parent holds.
    inflater.inflate(R.layout.view_zoom_player_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewZoomPlayerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // cover is looked up first, then video_media_controller; the first absent one is reported, for
    // example "videoMediaController" when only the controller is missing.
    missingId: {
      missingId = "cover";
      ImageView coverImage = rootView.findViewById(R.id.cover);
      if (coverImage == null) {
        break missingId;
      }

      missingId = "videoMediaController";
      VideoMediaController mediaController = rootView.findViewById(R.id.video_media_controller);
      if (mediaController == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View.
      return new ViewZoomPlayerLayoutBinding(rootView, coverImage, mediaController);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
