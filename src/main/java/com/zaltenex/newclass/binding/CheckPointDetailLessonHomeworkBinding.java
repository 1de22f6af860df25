/*
 * Binds the four child views of check_point_detail_lesson_homework_layout to final fields: a
 * nested LinearLayout and three TextViews under a LinearLayout root. inflate builds the view tree
 * and passes it to bind. bind looks up each child in a fixed order and throws if any is missing.
 * The private constructor only stores what bind found.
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

public final class CheckPointDetailLessonHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the ID check_point_detail_lesson_weike_homework_layout. The field drops the common
   * prefix, but the error messages use the full name.
   */
  @NonNull
  public final LinearLayout weikeHomeworkLayout;

  @NonNull
  public final TextView parentTitleView;

  @NonNull
  public final TextView taskTypeView;

  @NonNull
  public final TextView titleView;

  private CheckPointDetailLessonHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout weikeHomeworkLayout, @NonNull TextView parentTitleView,
      @NonNull TextView taskTypeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.weikeHomeworkLayout = weikeHomeworkLayout;
    this.parentTitleView = parentTitleView;
    this.taskTypeView = taskTypeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPointDetailLessonHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes have no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPointDetailLessonHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root rather than parent, and bind
    // depends on that.
    View root = inflater.inflate(R.layout.check_point_detail_lesson_homework_layout, parent, false);
    // A true value requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPointDetailLessonHomeworkBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent
    String missingId;
    // A null from any lookup breaks to the throw below with missingId still naming that view. For
    // example, a missing title view reports checkPointDetailLessonWeikeHomeworkTitleView, and any
    // lookups after it are never run.
    missingId: {
      missingId = "checkPointDetailLessonWeikeHomeworkLayout";
      LinearLayout weikeHomeworkLayout = rootView.findViewById(
          R.id.check_point_detail_lesson_weike_homework_layout);
      if (weikeHomeworkLayout == null) {
        break missingId;
      }

      missingId = "checkPointDetailLessonWeikeHomeworkParentTitleView";
      TextView parentTitleView = rootView.findViewById(
          R.id.check_point_detail_lesson_weike_homework_parent_title_view);
      if (parentTitleView == null) {
        break missingId;
      }

      missingId = "checkPointDetailLessonWeikeHomeworkTaskTypeView";
      TextView taskTypeView = rootView.findViewById(
          R.id.check_point_detail_lesson_weike_homework_task_type_view);
      if (taskTypeView == null) {
        break missingId;
      }

      missingId = "checkPointDetailLessonWeikeHomeworkTitleView";
      TextView titleView = rootView.findViewById(
          R.id.check_point_detail_lesson_weike_homework_title_view);
      if (titleView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new CheckPointDetailLessonHomeworkBinding((LinearLayout) rootView, weikeHomeworkLayout,
          parentTitleView, taskTypeView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
