/*
 * Binds one task row of an interactive lesson list: a ConstraintLayout root with a circle marker,
 * dashed lines above and below, a finish icon, an inner item layout and the task name. inflate
 * creates the row and bind finds the six children by id. Code holding the binding can then set
 * each view without lookups or null checks.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * 互动课程的 task item
 */
public final class InteractiveLessonItemTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * circle and both dash lines are plain Views, so only View methods such as visibility and
   * background are available on them without a cast.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final View dashLineBottom;

  @NonNull
  public final View dashLineTop;

  @NonNull
  public final ImageView iconFinish;

  /**
   * Found by id like the others. Because findViewById also tests the view it is called on, this
   * may be the same object as root if the root carries the item_view id.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView taskName;

  private InteractiveLessonItemTaskBinding(@NonNull ConstraintLayout root, @NonNull View circle,
      @NonNull View dashLineBottom, @NonNull View dashLineTop, @NonNull ImageView iconFinish,
      @NonNull ConstraintLayout itemView, @NonNull TextView taskName) {
    this.root = root;
    this.circle = circle;
    this.dashLineBottom = dashLineBottom;
    this.dashLineTop = dashLineTop;
    this.iconFinish = iconFinish;
    this.itemView = itemView;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InteractiveLessonItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveLessonItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interactive_lesson_item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveLessonItemTaskBinding bind(@NonNull View rootView) {
    // Each lookup names its view first, so a missing view is reported by that name.
    int id;
    String missingId;
    missingId: {
      // The six lookups run circle, dashLineBottom, dashLineTop, iconFinish, itemView, taskName.
      // With iconFinish missing, three views are found, the last two are never searched, and the
      // message ends in "iconFinish".
      id = R.id.circle;
      missingId = "circle";
      View circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.dash_line_bottom;
      missingId = "dashLineBottom";
      View dashLineBottom = rootView.findViewById(id);
      if (dashLineBottom == null) {
        break missingId;
      }

      id = R.id.dash_line_top;
      missingId = "dashLineTop";
      View dashLineTop = rootView.findViewById(id);
      if (dashLineTop == null) {
        break missingId;
      }

      id = R.id.icon_finish;
      missingId = "iconFinish";
      ImageView iconFinish = rootView.findViewById(id);
      if (iconFinish == null) {
        break missingId;
      }

      id = R.id.item_view;
      missingId = "itemView";
      ConstraintLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.task_name;
      missingId = "taskName";
      TextView taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all lookups have passed.
      return new InteractiveLessonItemTaskBinding((ConstraintLayout) rootView, circle,
          dashLineBottom, dashLineTop, iconFinish, itemView, taskName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
