/*
 * Inflates or wraps the video player screen's view tree and holds typed references to its media
 * controller, its root layout and its video surface. Both inflate overloads funnel into bind,
 * which looks each child up by ID and throws before any binding is created if one is absent, so a
 * returned binding has every field set. Fields are final and fixed at construction, and the class
 * keeps no other state.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.VitamioLayout;

import io.vov.vitamio.caidao.MediaController;
import io.vov.vitamio.widget.VideoView;

public final class ActVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final VitamioLayout rootView;

  @NonNull
  public final MediaController rlytMediaController;

  @NonNull
  public final VitamioLayout rlytRoot;

  @NonNull
  public final VideoView surfaceVideoView;

  private ActVideoPlayerBinding(@NonNull VitamioLayout rootView,
      @NonNull MediaController rlytMediaController, @NonNull VitamioLayout rlytRoot,
      @NonNull VideoView surfaceVideoView) {
    this.rootView = rootView;
    this.rlytMediaController = rlytMediaController;
    this.rlytRoot = rlytRoot;
    this.surfaceVideoView = surfaceVideoView;
  }

  @Override
  @NonNull
  public VitamioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout parameters, and the
    // inflater returns the layout's own root, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_video_player, parent, false);
    // With the flag true the caller must pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order and the first miss breaks out of this block with its name; a
    // layout lacking surface_videoView passes the first two checks and ends in "Missing required
    // view with ID: surfaceVideoView".
    missingId: {
      id = R.id.rlyt_media_controller;
      MediaController rlytMediaController = rootView.findViewById(id);
      if (rlytMediaController == null) {
        missingId = "rlytMediaController";
        break missingId;
      }

      id = R.id.rlyt_root;
      VitamioLayout rlytRoot = rootView.findViewById(id);
      if (rlytRoot == null) {
        missingId = "rlytRoot";
        break missingId;
      }

      id = R.id.surface_videoView;
      VideoView surfaceVideoView = rootView.findViewById(id);
      if (surfaceVideoView == null) {
        missingId = "surfaceVideoView";
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a VitamioLayout throws
      // ClassCastException here even after all three lookups succeed.
      return new ActVideoPlayerBinding((VitamioLayout) rootView, rlytMediaController, rlytRoot,
          surfaceVideoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
