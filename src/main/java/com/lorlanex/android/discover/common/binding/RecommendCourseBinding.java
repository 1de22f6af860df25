/*
 * Gives typed access to the recommended course layout: a sell-point text, an inner course
 * container and a course name inside a ConstraintLayout root. The inflate methods build the layout
 * and pass its root to bind. Bind looks up the three views by id and returns the binding, or
 * throws naming the first one missing.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class RecommendCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sellPointView;

  /**
   * A separate ConstraintLayout found inside the root by id, not the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout courseRootView;

  @NonNull
  public final TextView courseNameView;

  private RecommendCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sellPointView, @NonNull ConstraintLayout courseRootView,
      @NonNull TextView courseNameView) {
    this.rootView = rootView;
    this.sellPointView = sellPointView;
    this.courseRootView = courseRootView;
    this.courseNameView = courseNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout's root is returned. It is added to the parent
    // afterwards only when attachToParent is set.
    View root = inflater.inflate(R.layout.discover_recommend_course_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendCourseBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    // A null from any of the three lookups jumps to the throw. The return runs only when all were
    // found.
    missingId: {
      missingId = "classCountSellPoint";
      TextView sellPointView = rootView.findViewById(R.id.class_count_sell_point);
      if (sellPointView == null) {
        break missingId;
      }

      missingId = "itemDiscoverRecommendCourseRootView";
      // Any class under this id other than ConstraintLayout or a subclass of it throws a
      // ClassCastException here.
      ConstraintLayout courseRootView = rootView.findViewById(R.id.item_discover_recommend_course_root_view);
      if (courseRootView == null) {
        break missingId;
      }

      missingId = "textCourseName";
      TextView courseNameView = rootView.findViewById(R.id.text_course_name);
      if (courseNameView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RecommendCourseBinding((ConstraintLayout) rootView, sellPointView, courseRootView,
          courseNameView);
    }
    // For example, a missing course name yields "Missing required view with ID: textCourseName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
