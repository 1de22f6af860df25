/*
 * Binds the first-level node row, a ConstraintLayout with a medium-bold name text and an expand
 * icon, into final fields. inflate creates the row from its layout and calls bind. bind looks up
 * the name first and the icon second, and throws a NullPointerException naming the first one that
 * is absent. The root passed to bind must be a ConstraintLayout.
 */
package com.lorlanex.android.studycenter.databinding;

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

/**
 * Views of the course description's first-level node: the stage name and its expand icon.
 */
public final class StudyCenterNodeProviderCourseDescFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView scCourseDescNodeFirstName;

  @NonNull
  public final ImageView scIvExpandIcon;

  private StudyCenterNodeProviderCourseDescFirstBinding(@NonNull ConstraintLayout rootView, @NonNull MediumBoldTextView scCourseDescNodeFirstName, @NonNull ImageView scIvExpandIcon) {
    this.rootView = rootView;
    this.scCourseDescNodeFirstName = scCourseDescNodeFirstName;
    this.scIvExpandIcon = scIvExpandIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the inflated layout parameters. Attachment is decided by
    // attachToParent and done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.study_center_node_provider_course_desc_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescFirstBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block jumps to the throw, and id then still holds the id of the
    // lookup that returned null. For example, it is sc_iv_expand_icon when only the icon is
    // missing.
    missingId: {
      id = R.id.sc_course_desc_node_first_name;
      MediumBoldTextView scCourseDescNodeFirstName = rootView.findViewById(id);
      if (scCourseDescNodeFirstName == null) {
        break missingId;
      }

      id = R.id.sc_iv_expand_icon;
      ImageView scIvExpandIcon = rootView.findViewById(id);
      if (scIvExpandIcon == null) {
        break missingId;
      }

      return new StudyCenterNodeProviderCourseDescFirstBinding((ConstraintLayout) rootView, scCourseDescNodeFirstName, scIvExpandIcon);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
