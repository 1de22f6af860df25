/*
 * Wraps one inflated item_course_live_detail_parent_layout tree in an object whose final fields
 * point at its seven child views, so callers look each view up once instead of calling
 * findViewById again and again. Both inflate overloads end in bind, which does every lookup and
 * either returns a binding with all fields set or throws, so a caller never receives a binding
 * with a null field. The root has to be a RelativeLayout because bind casts it to one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class CourseLiveDetailParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView indexTitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divideView;

  @NonNull
  public final TextView learnStatusView;

  @NonNull
  public final ImageView livingView;

  @NonNull
  public final TextView updateStatusView;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private CourseLiveDetailParentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowView,
      @NonNull TextView indexTitleView, @NonNull TextView titleView, @NonNull View divideView,
      @NonNull TextView learnStatusView, @NonNull ImageView livingView,
      @NonNull TextView updateStatusView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.indexTitleView = indexTitleView;
    this.titleView = titleView;
    this.divideView = divideView;
    this.learnStatusView = learnStatusView;
    this.livingView = livingView;
    this.updateStatusView = updateStatusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLiveDetailParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent-derived layout params are applied and the returned root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLiveDetailParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false so the layout params are resolved for that
    // parent, then attaches separately below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_course_live_detail_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLiveDetailParentBinding bind(@NonNull View rootView) {
    // Names the first required child view that is missing.
    String missingId;
    // Lookups run in field order inside a labeled block. The first null sets missingId and breaks
    // out to the throw, so only the first absent child is reported. For example, a missing arrow
    // view is reported even when the title view is missing too.
    missingId: {
      ImageView arrowView = rootView.findViewById(R.id.item_course_live_detail_parent_arrow_view);
      if (arrowView == null) {
        missingId = "itemCourseLiveDetailParentArrowView";
        break missingId;
      }

      TextView indexTitleView = rootView.findViewById(R.id.item_course_live_detail_parent_index_title_view);
      if (indexTitleView == null) {
        missingId = "itemCourseLiveDetailParentIndexTitleView";
        break missingId;
      }

      TextView titleView = rootView.findViewById(R.id.item_course_live_detail_parent_title_view);
      if (titleView == null) {
        missingId = "itemCourseLiveDetailParentTitleView";
        break missingId;
      }

      View divideView = rootView.findViewById(R.id.item_course_live_parent_divide_view);
      if (divideView == null) {
        missingId = "itemCourseLiveParentDivideView";
        break missingId;
      }

      TextView learnStatusView = rootView.findViewById(R.id.item_course_live_parent_learn_status_view);
      if (learnStatusView == null) {
        missingId = "itemCourseLiveParentLearnStatusView";
        break missingId;
      }

      ImageView livingView = rootView.findViewById(R.id.item_course_live_parent_living_view);
      if (livingView == null) {
        missingId = "itemCourseLiveParentLivingView";
        break missingId;
      }

      TextView updateStatusView = rootView.findViewById(R.id.item_course_live_parent_update_status_view);
      if (updateStatusView == null) {
        missingId = "itemCourseLiveParentUpdateStatusView";
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new CourseLiveDetailParentBinding((RelativeLayout) rootView, arrowView, indexTitleView,
          titleView, divideView, learnStatusView, livingView, updateStatusView);
    }
    // The message carries the camel-case name written beside the failed lookup, not the numeric
    // resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
