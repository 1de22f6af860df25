/*
 * Wraps the root of one pager page and its five child views in one object: the zoomable photo
 * view, pause and play icons, a frame for a player and a progress bar. Both inflate overloads
 * build the layout and send its root to bind. bind resolves each child by ID in a fixed order and
 * returns an instance only when all five exist; otherwise it throws, naming the first one missing.
 * Every page carries both photo and video views, so calling code chooses which ones to show.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.photopicker.widget.TouchImageView;
import com.lorlanex.android.photopicker.R;

public final class PickerPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TouchImageView photoView;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView videoPlayIcon;

  /**
   * The parameter order (photo, pause, play, container, progress) differs from field declaration
   * order. Callers must follow this signature.
   */
  private PickerPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchImageView photoView, @NonNull ImageView pauseIcon,
      @NonNull ImageView videoPlayIcon, @NonNull FrameLayout playerContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.pauseIcon = pauseIcon;
    this.videoPlayIcon = videoPlayIcon;
    this.playerContainer = playerContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the page's root receives no container layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the page root, not the parent. The parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.__picker_picker_item_pager, parent, false);
    // Attaching with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPagerItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingView;
    // Order of checks: ivImage, ivPause, ivVideoPlay, playerContainer, progressView. If only
    // progress_view is missing, the first four lookups succeed and the message ends with
    // progressView.
    missingId: {
      missingView = "ivImage";
      TouchImageView photoView = rootView.findViewById(R.id.iv_image);
      if (photoView == null) {
        break missingId;
      }

      missingView = "ivPause";
      ImageView pauseIcon = rootView.findViewById(R.id.iv_pause);
      if (pauseIcon == null) {
        break missingId;
      }

      missingView = "ivVideoPlay";
      ImageView videoPlayIcon = rootView.findViewById(R.id.iv_video_play);
      if (videoPlayIcon == null) {
        break missingId;
      }

      missingView = "playerContainer";
      FrameLayout playerContainer = rootView.findViewById(R.id.playerContainer);
      if (playerContainer == null) {
        break missingId;
      }

      missingView = "progressView";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_view);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the page root is not a ConstraintLayout.
      return new PickerPagerItemBinding((ConstraintLayout) rootView, photoView, pauseIcon,
          videoPlayIcon, playerContainer, progressBar);
    }
    // Only a break leads here, so missingView always holds a name set before a failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
