/*
 * Holds the views of the sc_home_popup_course_hide_tips layout, whose root must be a
 * ConstraintLayout containing one required text view. Callers either inflate the layout, which
 * then calls bind on the new root, or call bind on a view inflated elsewhere; both paths yield the
 * same object or an exception.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CourseHideTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hideTipsView;

  private CourseHideTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hideTipsView) {
    this.rootView = rootView;
    this.hideTipsView = hideTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseHideTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseHideTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_home_popup_course_hide_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseHideTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      // The reported name is the layout-side binding name, so a missing view yields "Missing
      // required view with ID: textCourseHideTips" rather than the Java field name hideTipsView.
      missingId = "textCourseHideTips";
      TextView hideTipsView = rootView.findViewById(R.id.text_course_hide_tips);
      if (hideTipsView == null) {
        break missingId;
      }

      return new CourseHideTipsBinding((ConstraintLayout) rootView, hideTipsView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
