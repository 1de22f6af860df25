/*
 * Wraps R.layout.bottom_layout, which has no views bound by id: inflate builds the tree and
 * attaches it only on request, and bind keeps just the root as a ConstraintLayout.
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

/**
 * Holds the views of R.layout.bottom_layout, the bottom bar of the exam service screen.
 */
public final class BottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BottomLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; a true attachToParent adds it afterwards and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLayoutBinding bind(@NonNull View rootView) {
    // Checked explicitly since there are no lookups that would fail first; the cast then requires
    // a ConstraintLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BottomLayoutBinding((ConstraintLayout) rootView);
  }
}
