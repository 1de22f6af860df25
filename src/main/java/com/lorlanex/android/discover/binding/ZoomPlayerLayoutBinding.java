/*
 * Binds a zoom player layout whose views are inflated straight into a caller-supplied parent, so
 * the binding's root is that parent rather than a new layout root. inflate attaches the layout to
 * the parent and then binds from the parent. bind finds the cover image and the video media
 * controller among the parent's children.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.video.VideoMediaController;
import com.lorlanex.android.discover.R;

public final class ZoomPlayerLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was given, so bind does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final VideoMediaController videoMediaController;

  private ZoomPlayerLayoutBinding(@NonNull View rootView, @NonNull ImageView cover,
      @NonNull VideoMediaController videoMediaController) {
    this.rootView = rootView;
    this.cover = cover;
    this.videoMediaController = videoMediaController;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null at run time. A null
    // parent would otherwise attach nowhere.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to parent. Its return value is not kept because bind starts
    // from parent itself.
    inflater.inflate(R.layout.discover_view_zoom_player_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ZoomPlayerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "cover";
      ImageView cover = rootView.findViewById(R.id.cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "videoMediaController";
      VideoMediaController videoMediaController =
          rootView.findViewById(R.id.video_media_controller);
      if (videoMediaController == null) {
        break missingId;
      }

      return new ZoomPlayerLayoutBinding(rootView, cover, videoMediaController);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
