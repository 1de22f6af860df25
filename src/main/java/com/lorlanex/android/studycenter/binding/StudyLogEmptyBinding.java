/*
 * Binds a layout whose root is itself a single TextView, with no child lookups, so the binding
 * holds only that view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyLogEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private StudyLogEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyLogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyLogEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cspro_layout_study_log_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyLogEmptyBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because no lookup exists that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other view type throws ClassCastException here.
    return new StudyLogEmptyBinding((TextView) rootView);
  }
}
