/*
 * Binds a layout with a ConstraintLayout root containing a TaskCompletedView and a
 * ConnectionGameView, and exposes each as a public field. inflate turns the layout resource into a
 * view tree and defers to bind, which checks completedView first and then gameView. The private
 * constructor means an instance exists only once both lookups have returned non-null views.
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
import com.zaltenex.newclass.interactivelesson.widget.ConnectionGameView;
import com.zaltenex.newclass.interactivelesson.widget.TaskCompletedView;

public final class ConnectionGameActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TaskCompletedView completedView;

  @NonNull
  public final ConnectionGameView gameView;

  private ConnectionGameActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TaskCompletedView completedView, @NonNull ConnectionGameView gameView) {
    this.rootView = rootView;
    this.completedView = completedView;
    this.gameView = gameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionGameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens through the explicit
    // addView, so the same path also serves callers that pass no parent.
    View root = inflater.inflate(R.layout.interactive_lesson_activity_connection_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionGameActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // If completedView is missing, gameView is never looked up, and the message names
    // completedView: Missing required view with ID: completedView.
    missingId: {
      missingId = "completedView";
      TaskCompletedView completedView = rootView.findViewById(R.id.completed_view);
      if (completedView == null) {
        break missingId;
      }

      missingId = "gameView";
      ConnectionGameView gameView = rootView.findViewById(R.id.game_view);
      if (gameView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ConnectionGameActivityBinding((ConstraintLayout) rootView, completedView,
          gameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
