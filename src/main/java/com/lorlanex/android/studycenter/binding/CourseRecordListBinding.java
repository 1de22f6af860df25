/*
 * Wraps an inflated layout whose root is a RelativeLayout in an object with direct references to a
 * RecyclerView, a TextView and a nested binding for an included section. Callers either use an
 * inflate overload or pass an existing view to bind, and both paths end in bind. bind looks up
 * each required child once and either returns a filled binding or throws before any object is
 * built, so every field of a returned instance is non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CourseRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView courseRecordListRecyclerView;

  @NonNull
  public final TextView courseRecordListTypeClassView;

  /**
   * Holds a binding rather than a plain View, so callers reach the included section's children
   * through this nested object.
   */
  @NonNull
  public final CoursePlayingLessonBinding includeScPlayingStatus;

  private CourseRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView courseRecordListRecyclerView,
      @NonNull TextView courseRecordListTypeClassView,
      @NonNull CoursePlayingLessonBinding includeScPlayingStatus) {
    this.rootView = rootView;
    this.courseRecordListRecyclerView = courseRecordListRecyclerView;
    this.courseRecordListTypeClassView = courseRecordListTypeClassView;
    this.includeScPlayingStatus = includeScPlayingStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static CourseRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the root take layout params from the parent and
    // still returns the layout root itself, which bind needs; attaching here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.course_record_list_frg_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecordListBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "courseRecordListRecyclerView";
      RecyclerView courseRecordListRecyclerView = rootView.findViewById(R.id.course_record_list_recycler_view);
      if (courseRecordListRecyclerView == null) {
        break missingId;
      }

      missingId = "courseRecordListTypeClassView";
      TextView courseRecordListTypeClassView = rootView.findViewById(R.id.course_record_list_type_class_view);
      if (courseRecordListTypeClassView == null) {
        break missingId;
      }

      missingId = "includeScPlayingStatus";
      View includeScPlayingStatus = rootView.findViewById(R.id.include_sc_playing_status);
      if (includeScPlayingStatus == null) {
        break missingId;
      }
      // Runs only after the include view was found, so the nested bind never receives null.
      CoursePlayingLessonBinding binIncludeScPlayingStatus = CoursePlayingLessonBinding.bind(includeScPlayingStatus);

      // The cast assumes the view given to bind is the RelativeLayout root; any other type fails
      // here with ClassCastException.
      return new CourseRecordListBinding((RelativeLayout) rootView, courseRecordListRecyclerView,
          courseRecordListTypeClassView, binIncludeScPlayingStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
