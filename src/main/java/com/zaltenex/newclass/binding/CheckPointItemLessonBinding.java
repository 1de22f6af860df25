/*
 * Wraps the root of the check point lesson row layout. The binding exposes no child views, so
 * inflate and bind yield only the root, typed as ConstraintLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * Holds the views of R.layout.check_point_item_lesson, the lesson row of a check point.
 */
public final class CheckPointItemLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CheckPointItemLessonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPointItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not applied and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPointItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_point_item_lesson, parent, false);
    // parent has to be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPointItemLessonBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this test turns a null argument into a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No lookups happen, so this cast is the only check and throws ClassCastException for any root
    // that is not a ConstraintLayout.
    return new CheckPointItemLessonBinding((ConstraintLayout) rootView);
  }
}
