/*
 * Holds typed references to the views of the check_point_detail_lesson_weike_layout layout: a
 * LinearLayout root, a nested LinearLayout and three TextViews. Both inflate overloads end in
 * bind, and bind can also be called on an existing view. It looks each view up by resource ID in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first view
 * it could not find. The fields are final and set once, in the private constructor.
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

public final class CheckPointDetailLessonWeikeBinding2 implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkPointDetailLessonWeikeLayout;

  @NonNull
  public final TextView checkPointDetailLessonWeikeParentTitleView;

  @NonNull
  public final TextView checkPointDetailLessonWeikeTaskTypeView;

  @NonNull
  public final TextView checkPointDetailLessonWeikeTitleView;

  private CheckPointDetailLessonWeikeBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkPointDetailLessonWeikeLayout,
      @NonNull TextView checkPointDetailLessonWeikeParentTitleView,
      @NonNull TextView checkPointDetailLessonWeikeTaskTypeView,
      @NonNull TextView checkPointDetailLessonWeikeTitleView) {
    this.rootView = rootView;
    this.checkPointDetailLessonWeikeLayout = checkPointDetailLessonWeikeLayout;
    this.checkPointDetailLessonWeikeParentTitleView = checkPointDetailLessonWeikeParentTitleView;
    this.checkPointDetailLessonWeikeTaskTypeView = checkPointDetailLessonWeikeTaskTypeView;
    this.checkPointDetailLessonWeikeTitleView = checkPointDetailLessonWeikeTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPointDetailLessonWeikeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so nothing is attached and the caller must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPointDetailLessonWeikeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout parameters for the root, and
    // any attaching is done by addView below, so bind receives the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.check_point_detail_lesson_weike_layout, parent, false);
    // When this is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPointDetailLessonWeikeBinding2 bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is absent.
    String missingId;
    // Each lookup sets missingId first, so a break leaves the block carrying the name of the view
    // just searched for, and all later lookups are skipped.
    missingId: {
      missingId = "checkPointDetailLessonWeikeLayout";
      LinearLayout checkPointDetailLessonWeikeLayout =
          rootView.findViewById(R.id.check_point_detail_lesson_weike_layout);
      if (checkPointDetailLessonWeikeLayout == null) {
        break missingId;
      }

      missingId = "checkPointDetailLessonWeikeParentTitleView";
      TextView checkPointDetailLessonWeikeParentTitleView =
          rootView.findViewById(R.id.check_point_detail_lesson_weike_parent_title_view);
      if (checkPointDetailLessonWeikeParentTitleView == null) {
        break missingId;
      }

      missingId = "checkPointDetailLessonWeikeTaskTypeView";
      TextView checkPointDetailLessonWeikeTaskTypeView =
          rootView.findViewById(R.id.check_point_detail_lesson_weike_task_type_view);
      if (checkPointDetailLessonWeikeTaskTypeView == null) {
        break missingId;
      }

      missingId = "checkPointDetailLessonWeikeTitleView";
      TextView checkPointDetailLessonWeikeTitleView =
          rootView.findViewById(R.id.check_point_detail_lesson_weike_title_view);
      if (checkPointDetailLessonWeikeTitleView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all four IDs were
      // found under it.
      return new CheckPointDetailLessonWeikeBinding2((LinearLayout) rootView,
          checkPointDetailLessonWeikeLayout, checkPointDetailLessonWeikeParentTitleView,
          checkPointDetailLessonWeikeTaskTypeView, checkPointDetailLessonWeikeTitleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
