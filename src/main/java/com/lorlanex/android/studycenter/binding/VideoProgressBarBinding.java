/*
 * Gives typed access to the video progress bar widget layout: a ConstraintLayout root holding a
 * ProgressBar and a text view. inflate creates the tree and passes it to bind. bind requires both
 * children and, when either is absent, throws naming the missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class VideoProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressCenterView;

  @NonNull
  public final ProgressBar videoProgressBar;

  private VideoProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressCenterView, @NonNull ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.progressCenterView = progressCenterView;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so the view handed to bind is always the
    // inflated root, never the parent.
    View root = inflater.inflate(R.layout.sc_widget_video_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoProgressBarBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // The text view is searched first, so a tree missing both children reports tvProgressCenter
    // and never looks up video_pb.
    missingId: {
      missingId = "tvProgressCenter";
      TextView progressCenterView = rootView.findViewById(R.id.tv_progress_center);
      if (progressCenterView == null) {
        break missingId;
      }

      missingId = "videoPb";
      ProgressBar videoProgressBar = rootView.findViewById(R.id.video_pb);
      if (videoProgressBar == null) {
        break missingId;
      }

      // A ConstraintLayout root is required; a root of any other class throws ClassCastException
      // after both lookups pass.
      return new VideoProgressBarBinding((ConstraintLayout) rootView, progressCenterView,
          videoProgressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
