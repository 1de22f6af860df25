/*
 * Binds R.layout.home_course_empty_layout, whose LinearLayout root holds two required TextViews.
 * inflate creates the tree, adds it to a parent if asked, and passes it to bind. bind checks the
 * two views in order and throws a NullPointerException naming the first one missing, so a returned
 * binding has both fields set.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class HomeCourseEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeCourseEnterChooseCourseView;

  @NonNull
  public final TextView homeCourseFindCourseView;

  private HomeCourseEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeCourseEnterChooseCourseView, @NonNull TextView homeCourseFindCourseView) {
    this.rootView = rootView;
    this.homeCourseEnterChooseCourseView = homeCourseEnterChooseCourseView;
    this.homeCourseFindCourseView = homeCourseFindCourseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCourseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCourseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added afterwards, so addView runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_course_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCourseEmptyBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      // Field names match the reported names here; a missing home_course_find_course_view, for
      // example, yields "Missing required view with ID: homeCourseFindCourseView".
      id = R.id.home_course_enter_choose_course_view;
      missingId = "homeCourseEnterChooseCourseView";
      TextView homeCourseEnterChooseCourseView = rootView.findViewById(id);
      if (homeCourseEnterChooseCourseView == null) {
        break missingId;
      }

      id = R.id.home_course_find_course_view;
      missingId = "homeCourseFindCourseView";
      TextView homeCourseFindCourseView = rootView.findViewById(id);
      if (homeCourseFindCourseView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new HomeCourseEmptyBinding((LinearLayout) rootView,
          homeCourseEnterChooseCourseView, homeCourseFindCourseView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
