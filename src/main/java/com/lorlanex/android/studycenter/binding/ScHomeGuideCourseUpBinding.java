/*
 * Wraps a single-icon guide layout: inflate parses it, and bind checks for its one ImageView and
 * casts the root to ConstraintLayout.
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

import com.lorlanex.android.studycenter.R;

public final class ScHomeGuideCourseUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Only bind calls this, after the icon lookup succeeds.
   */
  private ScHomeGuideCourseUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScHomeGuideCourseUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScHomeGuideCourseUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent, if given, only supplies layout parameters. Attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sc_home_guide_course_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScHomeGuideCourseUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missing;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ScHomeGuideCourseUpBinding((ConstraintLayout) rootView, icon);
    }
    // This is the only lookup, so the message can only end with "icon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
