/*
 * Inflates or wraps the check_point_detail_lesson_related_weike_layout view tree and holds typed
 * references to its LinearLayout root and four child views. Both inflate overloads end in bind,
 * which looks up each child by resource ID in a fixed order. It either builds the binding or
 * throws, naming the first child it could not find. The references are final, so callers read the
 * public fields directly.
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

/**
 * CheckPointDetailLessonWeikeBinding check_point_detail_lesson_related_weike_layout.xml
 */
public final class CheckPointDetailLessonWeikeBinding implements ViewBinding {
  /**
   * Same object handed to bind, cast to LinearLayout; a layout whose root is another type makes
   * bind throw ClassCastException instead.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout weikeLayout;

  @NonNull
  public final TextView parentTitleView;

  @NonNull
  public final TextView taskTypeView;

  @NonNull
  public final TextView titleView;

  private CheckPointDetailLessonWeikeBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout weikeLayout, @NonNull TextView parentTitleView,
      @NonNull TextView taskTypeView, @NonNull TextView titleView) {
    this.root = root;
    this.weikeLayout = weikeLayout;
    this.parentTitleView = parentTitleView;
    this.taskTypeView = taskTypeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckPointDetailLessonWeikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPointDetailLessonWeikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately below, so
    // a true flag needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.check_point_detail_lesson_related_weike_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPointDetailLessonWeikeBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its binding field.
    String missingView;
    // Each step sets missingView before its lookup, so breaking out leaves the label of the first
    // absent view; if only the title view is missing, the message ends in
    // "checkPointDetailLessonWeikeTitleView".
    missingId: {
      missingView = "checkPointDetailLessonWeikeLayout";
      LinearLayout weikeLayout = rootView.findViewById(R.id.check_point_detail_lesson_weike_layout);
      if (weikeLayout == null) {
        break missingId;
      }

      missingView = "checkPointDetailLessonWeikeParentTitleView";
      TextView parentTitleView =
          rootView.findViewById(R.id.check_point_detail_lesson_weike_parent_title_view);
      if (parentTitleView == null) {
        break missingId;
      }

      missingView = "checkPointDetailLessonWeikeTaskTypeView";
      TextView taskTypeView =
          rootView.findViewById(R.id.check_point_detail_lesson_weike_task_type_view);
      if (taskTypeView == null) {
        break missingId;
      }

      missingView = "checkPointDetailLessonWeikeTitleView";
      TextView titleView = rootView.findViewById(R.id.check_point_detail_lesson_weike_title_view);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new CheckPointDetailLessonWeikeBinding((LinearLayout) rootView, weikeLayout,
          parentTitleView, taskTypeView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
