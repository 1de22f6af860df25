/*
 * Binds the course page footer layout, a LinearLayout root holding two LinearLayout entry rows,
 * one for exam services and one for the schedule. inflate produces the views and bind looks up
 * both rows by id, so the binding is only built when the footer has both.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * 课程页的脚布局, 放置进入考务服务等入口
 */
public final class FrgNewCourseFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout newCourseFooterEnterExamServiceLayout;

  @NonNull
  public final LinearLayout newCourseFooterEnterScheduleLayout;

  private FrgNewCourseFooterLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout newCourseFooterEnterExamServiceLayout,
      @NonNull LinearLayout newCourseFooterEnterScheduleLayout) {
    this.root = root;
    this.newCourseFooterEnterExamServiceLayout = newCourseFooterEnterExamServiceLayout;
    this.newCourseFooterEnterScheduleLayout = newCourseFooterEnterScheduleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrgNewCourseFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the footer comes back detached; the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgNewCourseFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout parameters suited to
    // that parent type, and the addView below then attaches it with those parameters.
    View root = inflater.inflate(R.layout.frg_new_course_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgNewCourseFooterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup names its view first, so a missing view is reported by that name.
    int id;
    String missingId;
    // The exam service row is checked first, so if both rows are missing the message names only
    // newCourseFooterEnterExamServiceLayout.
    missingId: {
      id = R.id.new_course_footer_enter_exam_service_layout;
      missingId = "newCourseFooterEnterExamServiceLayout";
      LinearLayout newCourseFooterEnterExamServiceLayout = rootView.findViewById(id);
      if (newCourseFooterEnterExamServiceLayout == null) {
        break missingId;
      }

      id = R.id.new_course_footer_enter_schedule_layout;
      missingId = "newCourseFooterEnterScheduleLayout";
      LinearLayout newCourseFooterEnterScheduleLayout = rootView.findViewById(id);
      if (newCourseFooterEnterScheduleLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; the two rows follow the
      // constructor's parameter order.
      return new FrgNewCourseFooterLayoutBinding((LinearLayout) rootView,
          newCourseFooterEnterExamServiceLayout, newCourseFooterEnterScheduleLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
