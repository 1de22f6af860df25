/*
 * Wraps the root of the full-screen video layout, from which this binding reads no child views.
 * The inflate overloads inflate the layout and pass its root to bind, which only checks it for
 * null and casts it.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;

public final class FullScreenVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FullScreenVideoViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_video_full_screen_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenVideoViewBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail, a null root would otherwise pass the cast and yield a
    // binding whose getRoot returns null; this check rejects it up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FullScreenVideoViewBinding((ConstraintLayout) rootView);
  }
}
