/*
 * Binds a layout whose root is a ConstraintLayout to three required children: a LinearLayout, an
 * HqwxRefreshLayout and a LoadingDataStatusView. Both inflate overloads end in bind, which looks
 * up each child by ID and stops at the first one that is absent. As a result, a returned binding
 * never holds a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;

public final class CourseLeaveWordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  private CourseLeaveWordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout inputLayout, @NonNull HqwxRefreshLayout refreshLayout,
      @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the inflated root gets no
   * layout parameters derived from a parent.
   */
  @NonNull
  public static CourseLeaveWordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLeaveWordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root, which
    // is what bind needs; with true it would return the parent instead. The root is added to the
    // parent afterwards only when asked.
    View root = inflater.inflate(R.layout.sc_fragment_course_leave_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLeaveWordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Name of the required view that is looked up last, reported when it is missing.
    String missingId;
    missingId: {
      id = R.id.cl_leave_word_input;
      missingId = "clLeaveWordInput";
      // The result is assigned to a LinearLayout, so a view of an unrelated class under this ID
      // throws ClassCastException here instead of being reported as missing.
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      missingId = "refreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      return new CourseLeaveWordFragmentBinding((ConstraintLayout) rootView, inputLayout,
          refreshLayout, statusView);
    }
    // Example: if refresh_layout is absent, the first lookup succeeds and the second breaks out,
    // so the message reads "Missing required view with ID: refreshLayout"; status_view is never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
