/*
 * Binds the header row layout used for course description nodes, exposing its bold title text and
 * expand icon as typed fields. inflate creates the tree from the layout resource and delegates to
 * bind. bind resolves both children by ID before constructing the holder, so a built binding never
 * holds a null view. The private constructor leaves bind as the only way in.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class CourseDescFirstNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView courseDescNodeFirstName;

  @NonNull
  public final ImageView expandIcon;

  private CourseDescFirstNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView courseDescNodeFirstName, @NonNull ImageView expandIcon) {
    this.rootView = rootView;
    this.courseDescNodeFirstName = courseDescNodeFirstName;
    this.expandIcon = expandIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDescFirstNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDescFirstNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the view is added by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.study_center_node_provider_course_desc_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDescFirstNodeBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookup order decides the error. If both the title and the icon are absent, the break after
    // the first check reports scCourseDescNodeFirstName and the icon is never searched for.
    missingId: {
      MediumBoldTextView courseDescNodeFirstName = rootView.findViewById(R.id.sc_course_desc_node_first_name);
      if (courseDescNodeFirstName == null) {
        missingId = "scCourseDescNodeFirstName";
        break missingId;
      }
      ImageView expandIcon = rootView.findViewById(R.id.sc_iv_expand_icon);
      if (expandIcon == null) {
        missingId = "scIvExpandIcon";
        break missingId;
      }
      // An unchecked cast: a root other than a ConstraintLayout throws ClassCastException after
      // both lookups have passed.
      return new CourseDescFirstNodeBinding((ConstraintLayout) rootView, courseDescNodeFirstName,
          expandIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
