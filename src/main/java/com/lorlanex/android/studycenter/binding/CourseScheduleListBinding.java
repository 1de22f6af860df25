/*
 * Ties the course_schedule_list_frg_layout resource to a typed holder with one required child, a
 * CourseScheduleListView. Both inflate overloads end in bind, and the constructor is private, so
 * every instance comes from bind and holds a non-null list view next to its RelativeLayout root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.studycenter.courseschedule.adapter.CourseScheduleListView;
import com.lorlanex.android.studycenter.R;

public final class CourseScheduleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CourseScheduleListView courseRecordListView;

  private CourseScheduleListBinding(@NonNull RelativeLayout rootView,
      @NonNull CourseScheduleListView courseRecordListView) {
    this.rootView = rootView;
    this.courseRecordListView = courseRecordListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so attachToParent set to true needs a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.course_schedule_list_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseScheduleListBinding bind(@NonNull View rootView) {
    CourseScheduleListView courseRecordListView =
        rootView.findViewById(R.id.course_record_list_recycler_view);
    // The message uses the resource ID in camel case, not the field name, so a missing list
    // reports courseRecordListRecyclerView.
    if (courseRecordListView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("courseRecordListRecyclerView"));
    }
    // The root of the passed tree must be a RelativeLayout, or this cast throws a
    // ClassCastException.
    return new CourseScheduleListBinding((RelativeLayout) rootView, courseRecordListView);
  }
}
