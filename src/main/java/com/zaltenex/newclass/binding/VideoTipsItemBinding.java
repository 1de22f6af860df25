/*
 * Binds layout_video_tips_item, a FrameLayout holding two ImageViews bound as animationView and
 * orayCircleView, and exposes them as final fields. Both inflate overloads end in bind, which
 * finds the two children by ID and throws rather than return a binding with either one missing.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * VideoTipsItemBinding layout_video_tips_item.xml
 */
public final class VideoTipsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final ImageView orayCircleView;

  private VideoTipsItemBinding(@NonNull FrameLayout root, @NonNull ImageView animationView,
      @NonNull ImageView orayCircleView) {
    this.root = root;
    this.animationView = animationView;
    this.orayCircleView = orayCircleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params; passing true without a parent makes
    // addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_video_tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTipsItemBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its binding field.
    String missingView;
    // If animation_view is absent, the message names "animationView" and the second lookup never
    // runs; if only oray_circle_view is absent, it names "orayCircleView".
    missingId: {
      missingView = "animationView";
      ImageView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        break missingId;
      }

      missingView = "orayCircleView";
      ImageView orayCircleView = rootView.findViewById(R.id.oray_circle_view);
      if (orayCircleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a FrameLayout.
      return new VideoTipsItemBinding((FrameLayout) rootView, animationView, orayCircleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
