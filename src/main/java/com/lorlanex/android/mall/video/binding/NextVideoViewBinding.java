/*
 * Gives typed access to the next-video group, its marquee text view and its label in the cover
 * layout. The inflate overloads inflate the layout and pass its root to bind, which looks up the
 * three views by id in order and either builds the binding or throws naming the first one missing.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.mall.video.home.playList.widget.MarqueeTextView;

public final class NextVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nextVideoLayout;

  @NonNull
  public final MarqueeTextView marqueeView;

  @NonNull
  public final TextView nextVideoLabel;

  private NextVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nextVideoLayout, @NonNull MarqueeTextView marqueeView,
      @NonNull TextView nextVideoLabel) {
    this.rootView = rootView;
    this.nextVideoLayout = nextVideoLayout;
    this.marqueeView = marqueeView;
    this.nextVideoLabel = nextVideoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by addView only when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mall_video_cover_next_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextVideoViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ConstraintLayout nextVideoLayout =
          rootView.findViewById(R.id.layout_next_video);
      if (nextVideoLayout == null) {
        missingId = "layoutNextVideo";
        break missingId;
      }

      // This id is already camelCase, marqueeView, so the reported name equals the id itself.
      MarqueeTextView marqueeView = rootView.findViewById(R.id.marqueeView);
      if (marqueeView == null) {
        missingId = "marqueeView";
        break missingId;
      }

      TextView nextVideoLabel = rootView.findViewById(R.id.tv_next_video_label);
      if (nextVideoLabel == null) {
        missingId = "tvNextVideoLabel";
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new NextVideoViewBinding((ConstraintLayout) rootView, nextVideoLayout, marqueeView,
          nextVideoLabel);
    }
    // Reached only through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
