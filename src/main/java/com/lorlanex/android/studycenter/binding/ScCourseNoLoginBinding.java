/*
 * Binds the sc_course_no_login layout, which must hold a TextView with id home_course_login_view
 * under a LinearLayout root. Either inflate overload creates the view tree and defers to bind.
 * bind is the one place where the lookup and its null check happen, so code that already has an
 * inflated view can call it directly.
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

public final class ScCourseNoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeCourseLoginView;

  private ScCourseNoLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeCourseLoginView) {
    this.rootView = rootView;
    this.homeCourseLoginView = homeCourseLoginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScCourseNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScCourseNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The view joins the parent through addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.sc_course_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScCourseNoLoginBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "homeCourseLoginView";
      TextView homeCourseLoginView = rootView.findViewById(R.id.home_course_login_view);
      if (homeCourseLoginView == null) {
        break missingId;
      }

      return new ScCourseNoLoginBinding((LinearLayout) rootView, homeCourseLoginView);
    }
    // Thrown when home_course_login_view is absent, with a message ending in homeCourseLoginView;
    // no binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
