/*
 * Binds a course schedule row whose LinearLayout root contains an arrow image, a listen label, an
 * inner lesson layout and a lesson name label. The inflate overloads create the row and defer to
 * bind, the single place where child views are resolved and checked; the binding then keeps those
 * references unchanged.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CourseScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView listenView;

  @NonNull
  public final LinearLayout lessonLayout;

  @NonNull
  public final TextView lessonNameView;

  private CourseScheduleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowView,
      @NonNull TextView listenView, @NonNull LinearLayout lessonLayout,
      @NonNull TextView lessonNameView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.listenView = listenView;
    this.lessonLayout = lessonLayout;
    this.lessonNameView = lessonNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sc_item_course_schedule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseScheduleItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each check either assigns the next local or breaks out with that view's name; breaking skips
    // the constructor call, so the throw after the block runs with missingId set.
    missingId: {
      id = R.id.course_schedule_lesson_is_support_arrow_view;
      ImageView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        missingId = "courseScheduleLessonIsSupportArrowView";
        break missingId;
      }

      id = R.id.course_schedule_lesson_is_support_listen_view;
      TextView listenView = rootView.findViewById(id);
      if (listenView == null) {
        missingId = "courseScheduleLessonIsSupportListenView";
        break missingId;
      }

      id = R.id.course_schedule_lesson_layout;
      // lessonLayout is a LinearLayout nested inside the root; a view with this id of another type
      // would throw ClassCastException at this generic findViewById assignment.
      LinearLayout lessonLayout = rootView.findViewById(id);
      if (lessonLayout == null) {
        missingId = "courseScheduleLessonLayout";
        break missingId;
      }

      id = R.id.course_schedule_lesson_name;
      TextView lessonNameView = rootView.findViewById(id);
      if (lessonNameView == null) {
        missingId = "courseScheduleLessonName";
        break missingId;
      }

      // The root itself must be a LinearLayout, matching the getRoot return type.
      return new CourseScheduleItemBinding((LinearLayout) rootView, arrowView, listenView,
          lessonLayout, lessonNameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
