/*
 * Binds the study_center_item_course_characteristics layout, a ConstraintLayout root holding one
 * required TextView. bind throws a NullPointerException naming scTvCategoryName when it cannot
 * find R.id.sc_tv_category_name.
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

public final class StudyCenterItemCourseCharacteristicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView scTvCategoryName;

  private StudyCenterItemCourseCharacteristicsBinding(@NonNull ConstraintLayout root,
      @NonNull TextView scTvCategoryName) {
    this.root = root;
    this.scTvCategoryName = scTvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StudyCenterItemCourseCharacteristicsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the result is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterItemCourseCharacteristicsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the returned view is the layout's own root, which bind
    // casts.
    View root = inflater.inflate(R.layout.study_center_item_course_characteristics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterItemCourseCharacteristicsBinding bind(@NonNull View rootView) {
    String missingId;
    // With one lookup, this block either returns a binding or breaks with missingId set to
    // "scTvCategoryName".
    missingId: {
      missingId = "scTvCategoryName";
      TextView scTvCategoryName = rootView.findViewById(R.id.sc_tv_category_name);
      if (scTvCategoryName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StudyCenterItemCourseCharacteristicsBinding((ConstraintLayout) rootView,
          scTvCategoryName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
