/*
 * Gives typed access to the cover image, play count, title and gradient overlay views of one mall
 * video item. inflate inflates the video item layout and passes its root to bind, which resolves
 * the four views in a fixed order and throws on the first one it cannot find; the root must be a
 * ConstraintLayout.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class HomeMallItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvVideoPlayCount;

  @NonNull
  public final MediumBoldTextView tvVideoTitle;

  @NonNull
  public final View viewGradient;

  /**
   * Reached only from bind, after each of the four views has been checked for null.
   */
  private HomeMallItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoCover, @NonNull TextView tvVideoPlayCount,
      @NonNull MediumBoldTextView tvVideoTitle, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvVideoPlayCount = tvVideoPlayCount;
    this.tvVideoTitle = tvVideoTitle;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the step below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_mall_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemVideoBinding bind(@NonNull View rootView) {
    String id;
    // id is set before each lookup, so a break lands on the throw with the missing view's name; a
    // layout lacking tv_video_title gives "Missing required view with ID: tvVideoTitle", and
    // view_gradient is not searched.
    missingId: {
      id = "ivVideoCover";
      ImageView ivVideoCover = (ImageView) rootView.findViewById(R.id.iv_video_cover);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = "tvVideoPlayCount";
      TextView tvVideoPlayCount = (TextView) rootView.findViewById(R.id.tv_video_play_count);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      id = "tvVideoTitle";
      MediumBoldTextView tvVideoTitle = (MediumBoldTextView) rootView.findViewById(R.id.tv_video_title);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = "viewGradient";
      // Looked up as a plain View, so a view of any type with this id is accepted.
      View viewGradient = rootView.findViewById(R.id.view_gradient);
      if (viewGradient == null) {
        break missingId;
      }

      return new HomeMallItemVideoBinding((ConstraintLayout) rootView, ivVideoCover,
          tvVideoPlayCount, tvVideoTitle, viewGradient);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
