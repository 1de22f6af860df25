/*
 * Binds the cspro_task_no_start layout, giving typed access to a CSProHomeTaskEmptyView and a
 * TitleBar under a ConstraintLayout root. Both inflate overloads hand the inflated root to bind,
 * which finds the two views by id and returns the binding or throws.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProHomeTaskEmptyView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class TaskNoStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CSProHomeTaskEmptyView emptyView;

  @NonNull
  public final TitleBar titleBar;

  private TaskNoStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CSProHomeTaskEmptyView emptyView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskNoStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskNoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the result is the layout's own root, then adds it to parent
    // only when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.cspro_task_no_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * emptyView is looked up first, so if both ids are missing the error names only emptyView; if
   * only title_bar is missing it names titleBar.
   */
  @NonNull
  public static TaskNoStartBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    missingId: {
      missingId = "emptyView";
      CSProHomeTaskEmptyView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new TaskNoStartBinding((ConstraintLayout) rootView, emptyView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
