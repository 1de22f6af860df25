/*
 * Binds a countdown bar made of two ProgressBar views that are placed directly into a
 * caller-supplied parent. The binding does not own a root of its own. Unlike bindings that build a
 * standalone root, inflate here requires a parent, attaches the layout's content to it, and then
 * binds the parent itself, so getRoot returns that parent.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class InteractiveLessonCountDownProgressBarBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ProgressBar timeProgressLeft;

  @NonNull
  public final ProgressBar timeProgressRight;

  private InteractiveLessonCountDownProgressBarBinding(@NonNull View root,
      @NonNull ProgressBar timeProgressLeft, @NonNull ProgressBar timeProgressRight) {
    this.root = root;
    this.timeProgressLeft = timeProgressLeft;
    this.timeProgressRight = timeProgressRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InteractiveLessonCountDownProgressBarBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are attached to it, and the explicit
    // check throws with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated content to parent. The lookup below therefore
    // searches parent for the two progress bars.
    inflater.inflate(R.layout.interactive_lesson_count_down_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static InteractiveLessonCountDownProgressBarBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.time_progress_left;
      ProgressBar timeProgressLeft = rootView.findViewById(id);
      if (timeProgressLeft == null) {
        missingId = "timeProgressLeft";
        break missingId;
      }

      id = R.id.time_progress_right;
      ProgressBar timeProgressRight = rootView.findViewById(id);
      if (timeProgressRight == null) {
        missingId = "timeProgressRight";
        break missingId;
      }

      // No cast is applied, so rootView can be any View that contains both IDs. It is stored as
      // the root as is.
      return new InteractiveLessonCountDownProgressBarBinding(rootView, timeProgressLeft, timeProgressRight);
    }
    // The message names whichever of the two progress bars was not found first, left before right.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
