/*
 * Wraps the sc_item_homework_second_node layout, whose root is a ConstraintLayout, with no child
 * view fields. The binding therefore only gives typed access to the root through getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeworkSecondNodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HomeworkSecondNodeItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkSecondNodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkSecondNodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root. Attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_item_homework_second_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkSecondNodeItemBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, and casting null would succeed. This explicit check
    // makes a null argument fail here, naming rootView, instead of producing a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new HomeworkSecondNodeItemBinding((ConstraintLayout) rootView);
  }
}
