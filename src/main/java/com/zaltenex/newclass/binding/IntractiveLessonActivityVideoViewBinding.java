/*
 * Holds the ConstraintLayout root of intractive_lesson_activity_video_view together with its
 * BaseVideoView and TaskCompletedView children. inflate inflates the layout and hands it to bind.
 * bind looks up baseVideoView first and completed_view second, and throws on the first one that is
 * absent. Only when both are found does the private constructor store them.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.video.widget.BaseVideoView;
import com.zaltenex.newclass.interactivelesson.widget.TaskCompletedView;

public final class IntractiveLessonActivityVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseVideoView baseVideoView;

  @NonNull
  public final TaskCompletedView completedView;

  private IntractiveLessonActivityVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseVideoView baseVideoView, @NonNull TaskCompletedView completedView) {
    this.rootView = rootView;
    this.baseVideoView = baseVideoView;
    this.completedView = completedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntractiveLessonActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntractiveLessonActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root itself. A parent, if passed, only
    // shapes the root's layout params until the addView below.
    View root = inflater.inflate(R.layout.intractive_lesson_activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntractiveLessonActivityVideoViewBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent
    String missingId;
    // If baseVideoView is absent, the message names baseVideoView and completed_view is never
    // looked up. If only completed_view is absent, the message names completedView.
    missingId: {
      missingId = "baseVideoView";
      BaseVideoView baseVideoView = rootView.findViewById(R.id.baseVideoView);
      if (baseVideoView == null) {
        break missingId;
      }

      missingId = "completedView";
      TaskCompletedView completedView = rootView.findViewById(R.id.completed_view);
      if (completedView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new IntractiveLessonActivityVideoViewBinding((ConstraintLayout) rootView, baseVideoView,
          completedView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
