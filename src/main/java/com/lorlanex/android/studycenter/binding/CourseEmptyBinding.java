/*
 * Wraps the views of the sc_course_empty_layout resource: inflate creates the layout and passes
 * its root to bind, which looks up the single required text view and fails fast if it is absent.
 * The root must be a LinearLayout, and the resulting object keeps the root plus the found child
 * for the caller to use.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CourseEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView findCourseView;

  private CourseEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView findCourseView) {
    this.rootView = rootView;
    this.findCourseView = findCourseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and attaching
    // is left to the next step; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sc_course_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "homeCourseFindCourseView";
      TextView findCourseView = rootView.findViewById(R.id.home_course_find_course_view);
      if (findCourseView == null) {
        break missingId;
      }

      return new CourseEmptyBinding((LinearLayout) rootView, findCourseView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
