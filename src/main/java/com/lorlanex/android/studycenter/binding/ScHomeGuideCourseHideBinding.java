/*
 * Binds the sc_home_guide_course_hide layout, a ConstraintLayout root with a single image view, to
 * a typed field. The inflate overloads create the tree and pass it to bind. bind throws
 * NullPointerException naming icon if that child is missing.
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

public final class ScHomeGuideCourseHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  private ScHomeGuideCourseHideBinding(@NonNull ConstraintLayout rootView,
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
  public static ScHomeGuideCourseHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScHomeGuideCourseHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it in the next step, which
    // needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.sc_home_guide_course_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScHomeGuideCourseHideBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        missingName = "icon";
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ScHomeGuideCourseHideBinding((ConstraintLayout) rootView, icon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
