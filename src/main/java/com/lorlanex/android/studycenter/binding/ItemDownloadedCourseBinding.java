/*
 * Binds the downloaded-course item layout, a ConstraintLayout holding a count text and a
 * course-name text. inflate produces the root, and bind looks up both texts by ID. bind returns
 * the holder, or throws a NullPointerException that names the first text not found.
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

public final class ItemDownloadedCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView courseNameText;

  private ItemDownloadedCourseBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView countText, @NonNull TextView courseNameText) {
    this.rootLayout = rootLayout;
    this.countText = countText;
    this.courseNameText = courseNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDownloadedCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the item is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only through addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_downloaded_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedCourseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // tvCount is checked before tvCourseName, so if both are missing only "tvCount" appears in the
    // message.
    missingId: {
      id = R.id.tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        missingId = "tvCount";
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView courseNameText = rootView.findViewById(id);
      if (courseNameText == null) {
        missingId = "tvCourseName";
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemDownloadedCourseBinding((ConstraintLayout) rootView, countText,
          courseNameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
