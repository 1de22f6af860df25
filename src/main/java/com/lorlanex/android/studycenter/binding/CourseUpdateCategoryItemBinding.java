/*
 * Binds the single category-name text view of the study_center_item_course_update_category layout
 * to a typed field, with a ConstraintLayout as root. Both inflate overloads inflate the layout and
 * hand the result to bind, which can also wrap a view that was inflated elsewhere.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CourseUpdateCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryName;

  private CourseUpdateCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseUpdateCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseUpdateCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params at this point; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.study_center_item_course_update_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseUpdateCategoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.sc_tv_update_category_name;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        // The reported name comes from the resource id, not the field. A layout lacking
        // sc_tv_update_category_name fails with "Missing required view with ID:
        // scTvUpdateCategoryName", and the text never mentions categoryName.
        missingId = "scTvUpdateCategoryName";
        break missingId;
      }

      return new CourseUpdateCategoryItemBinding((ConstraintLayout) rootView, categoryName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
