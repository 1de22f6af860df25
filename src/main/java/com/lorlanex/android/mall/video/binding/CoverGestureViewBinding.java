/*
 * Gives typed access to the play icon of the cover gesture layout. The inflate overloads inflate
 * the layout and pass its root to bind, which finds the icon by id and returns the binding, or
 * throws naming the id if it is absent.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;

public final class CoverGestureViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playIcon;

  private CoverGestureViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverGestureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverGestureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_video_cover_gesture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverGestureViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView playIcon = rootView.findViewById(R.id.iv_play);
      if (playIcon == null) {
        missingId = "ivPlay";
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CoverGestureViewBinding((RelativeLayout) rootView, playIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
