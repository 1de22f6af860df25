/*
 * Gives typed access to the views of the item_recent_task layout, a ConstraintLayout root holding
 * a button, three text views and an inner ConstraintLayout. Both inflate overloads hand the
 * inflated root to bind. bind finds the five children by ID in a fixed order and throws, naming
 * the first one that is absent, so a returned binding has every field set.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class RecentTaskItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStatus;

  @NonNull
  public final TextView classTime;

  /**
   * A separate ConstraintLayout looked up by the ID container. It is not the root, which is only
   * reachable through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView tvStatus;

  private RecentTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStatus,
      @NonNull TextView classTime, @NonNull ConstraintLayout container,
      @NonNull TextView courseName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.classTime = classTime;
    this.container = container;
    this.courseName = courseName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call so it returns the layout root itself. The manual addView
    // below then attaches it when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentTaskItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    int id;
    String missingId;
    // The block is left early by a break on the first null lookup, or by the return once all five
    // views are found. Example: if class_time is missing, btn_status succeeds, the message is
    // "Missing required view with ID: classTime", and container, course_name and tv_status are
    // never looked up.
    missingId: {
      id = R.id.btn_status;
      Button btnStatus = rootView.findViewById(id);
      if (btnStatus == null) {
        missingId = "btnStatus";
        break missingId;
      }

      id = R.id.class_time;
      TextView classTime = rootView.findViewById(id);
      if (classTime == null) {
        missingId = "classTime";
        break missingId;
      }

      // Looked up under the root like any other child. If it is absent, the reported name is
      // simply "container".
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        missingId = "container";
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        missingId = "courseName";
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        missingId = "tvStatus";
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for a root of any
      // other type even when all five children exist.
      return new RecentTaskItemBinding((ConstraintLayout) rootView, btnStatus, classTime, container,
          courseName, tvStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
