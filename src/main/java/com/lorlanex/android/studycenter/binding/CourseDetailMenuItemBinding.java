/*
 * Binds a layout whose root is a single TextView, so the binding has no child fields and getRoot
 * returns that text view.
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

public final class CourseDetailMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CourseDetailMenuItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to parent only when asked, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_course_detail_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailMenuItemBinding bind(@NonNull View rootView) {
    // No children need lookup here. The only failures are this null test, which throws with the
    // message rootView, and the cast below, which throws ClassCastException for a root that is not
    // a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;
    return new CourseDetailMenuItemBinding(view);
  }
}
