/*
 * Holds typed references to the views of the MP3 audition playback row: two images, a
 * LinearLayout, a progress bar and a name label. The inflate methods inflate that layout and call
 * bind, which resolves the five views one by one and throws on the first absent one. A binding
 * around the ConstraintLayout root is created only on full success. Callers then read the public
 * final fields instead of searching the tree again.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class Mp3AuditionPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both image fields share a type, so mixing up their IDs would still compile; bind ties this one
   * to iv_mp3_audition_image and ivMp3AuditionPlay to iv_mp3_audition_play.
   */
  @NonNull
  public final ImageView ivMp3AuditionImage;

  @NonNull
  public final ImageView ivMp3AuditionPlay;

  @NonNull
  public final LinearLayout llRightDelete;

  @NonNull
  public final ProgressBar pbAudition;

  @NonNull
  public final TextView tvMp3AuditionName;

  private Mp3AuditionPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMp3AuditionImage, @NonNull ImageView ivMp3AuditionPlay,
      @NonNull LinearLayout llRightDelete, @NonNull ProgressBar pbAudition,
      @NonNull TextView tvMp3AuditionName) {
    this.rootView = rootView;
    this.ivMp3AuditionImage = ivMp3AuditionImage;
    this.ivMp3AuditionPlay = ivMp3AuditionPlay;
    this.llRightDelete = llRightDelete;
    this.pbAudition = pbAudition;
    this.tvMp3AuditionName = tvMp3AuditionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mp3AuditionPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mp3AuditionPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than passed to the inflater, because with
    // attachToRoot true the inflater returns the parent instead of the inflated root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.sc_mp3_audition_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mp3AuditionPlayViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // The five lookups run in field order; if pbAudition is null, the first three views were
    // found, missingId holds pbAudition and tvMp3AuditionName is never looked up.
    missingId: {
      missingId = "ivMp3AuditionImage";
      ImageView ivMp3AuditionImage = rootView.findViewById(R.id.iv_mp3_audition_image);
      if (ivMp3AuditionImage == null) {
        break missingId;
      }

      missingId = "ivMp3AuditionPlay";
      ImageView ivMp3AuditionPlay = rootView.findViewById(R.id.iv_mp3_audition_play);
      if (ivMp3AuditionPlay == null) {
        break missingId;
      }

      missingId = "llRightDelete";
      LinearLayout llRightDelete = rootView.findViewById(R.id.ll_right_delete);
      if (llRightDelete == null) {
        break missingId;
      }

      missingId = "pbAudition";
      ProgressBar pbAudition = rootView.findViewById(R.id.pb_audition);
      if (pbAudition == null) {
        break missingId;
      }

      missingId = "tvMp3AuditionName";
      TextView tvMp3AuditionName = rootView.findViewById(R.id.tv_mp3_audition_name);
      if (tvMp3AuditionName == null) {
        break missingId;
      }

      return new Mp3AuditionPlayViewBinding((ConstraintLayout) rootView, ivMp3AuditionImage,
          ivMp3AuditionPlay, llRightDelete, pbAudition, tvMp3AuditionName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
