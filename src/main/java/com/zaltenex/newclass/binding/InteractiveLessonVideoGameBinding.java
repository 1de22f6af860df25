/*
 * Gives typed access to two custom views, a TaskCompletedView and a VideoGameView, under one
 * inflated ConstraintLayout root. Both inflate overloads lead to bind, which resolves the two
 * children by id, checking completed_view before game_view, and builds the binding only when both
 * are present; otherwise it throws with the name of the first missing one.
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
import com.zaltenex.newclass.interactivelesson.widget.TaskCompletedView;
import com.zaltenex.newclass.interactivelesson.widget.VideoGameView;

public final class InteractiveLessonVideoGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TaskCompletedView completedView;

  @NonNull
  public final VideoGameView gameView;

  private InteractiveLessonVideoGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TaskCompletedView completedView, @NonNull VideoGameView gameView) {
    this.rootView = rootView;
    this.completedView = completedView;
    this.gameView = gameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static InteractiveLessonVideoGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is then called on it after
   * inflation.
   */
  @NonNull
  public static InteractiveLessonVideoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interactive_lesson_activity_video_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveLessonVideoGameBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "completedView";
      TaskCompletedView completedView = rootView.findViewById(R.id.completed_view);
      if (completedView == null) {
        break missingId;
      }

      missingId = "gameView";
      VideoGameView gameView = rootView.findViewById(R.id.game_view);
      if (gameView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new InteractiveLessonVideoGameBinding((ConstraintLayout) rootView, completedView,
          gameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
