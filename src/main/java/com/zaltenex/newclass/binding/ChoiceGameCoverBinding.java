/*
 * Wraps R.layout.interative_lesson_cover_choice_game, whose FrameLayout root holds one required
 * ChoiceGameView. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming gameView if that view is absent.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.ChoiceGameView;

public final class ChoiceGameCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChoiceGameView gameView;

  private ChoiceGameCoverBinding(@NonNull FrameLayout rootView, @NonNull ChoiceGameView gameView) {
    this.rootView = rootView;
    this.gameView = gameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceGameCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceGameCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater apply parent's layout params to
    // the root without adding it; a true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.interative_lesson_cover_choice_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceGameCoverBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.game_view;
      missingId = "gameView";
      ChoiceGameView gameView = rootView.findViewById(id);
      if (gameView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ChoiceGameCoverBinding((FrameLayout) rootView, gameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
