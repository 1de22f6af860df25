/*
 * Gives typed access to a video layout with two ImageView fields and one TextView field. inflate
 * builds the layout and delegates to bind, which looks the three views up by ID in declaration
 * order. bind fails on the first missing view with a NullPointerException naming its field, and it
 * requires the root to be a RelativeLayout.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * A view binding for layout {@code layout/layout_question_analyze_video_default.xml}
 */
public final class QuestionAnalyzeVideoDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView btnVideoPlayIcon;

  @NonNull
  public final ImageView videoDefaultImage;

  @NonNull
  public final TextView videoName;

  private QuestionAnalyzeVideoDefaultBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView btnVideoPlayIcon, @NonNull ImageView videoDefaultImage,
      @NonNull TextView videoName) {
    this.rootLayout = rootLayout;
    this.btnVideoPlayIcon = btnVideoPlayIcon;
    this.videoDefaultImage = videoDefaultImage;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuestionAnalyzeVideoDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnalyzeVideoDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches the root only when requested, and it then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_question_analyze_video_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnalyzeVideoDefaultBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labelled block turns each null result into a break, so the constructor runs only when
    // all three views are found. For example, if video_default_image is absent, the message names
    // videoDefaultImage.
    missingId: {
      id = R.id.btn_video_play_icon;
      ImageView btnVideoPlayIcon = rootView.findViewById(id);
      if (btnVideoPlayIcon == null) {
        missingName = "btnVideoPlayIcon";
        break missingId;
      }

      id = R.id.video_default_image;
      ImageView videoDefaultImage = rootView.findViewById(id);
      if (videoDefaultImage == null) {
        missingName = "videoDefaultImage";
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        missingName = "videoName";
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new QuestionAnalyzeVideoDefaultBinding((RelativeLayout) rootView, btnVideoPlayIcon,
          videoDefaultImage, videoName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
