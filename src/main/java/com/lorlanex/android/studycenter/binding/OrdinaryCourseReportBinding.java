/*
 * Binds the course report layout. The inflate overloads build it from the layout resource, and
 * bind looks up its recycler view, loading status view and swipe-refresh layout by ID, then wraps
 * them with the root cast to FrameLayout. The lookups run in that order, and the first missing one
 * raises a NullPointerException carrying its field name.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding for layout {@code layout/ordinary_course_report_frg_layout.xml}
 */
public final class OrdinaryCourseReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView studyReportRecyclerView;

  @NonNull
  public final LoadingDataStatusView studyReportStatusView;

  @NonNull
  public final SwipeRefreshLayout studyReportSwipeRefreshLayout;

  private OrdinaryCourseReportBinding(@NonNull FrameLayout rootLayout,
      @NonNull RecyclerView studyReportRecyclerView,
      @NonNull LoadingDataStatusView studyReportStatusView,
      @NonNull SwipeRefreshLayout studyReportSwipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.studyReportRecyclerView = studyReportRecyclerView;
    this.studyReportStatusView = studyReportStatusView;
    this.studyReportSwipeRefreshLayout = studyReportSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * The root is created detached and gets no parent layout params; the caller is responsible for
   * placing getRoot() in a container.
   */
  @NonNull
  public static OrdinaryCourseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdinaryCourseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added below
    // through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.ordinary_course_report_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves all three IDs under this fresh root only.
    return bind(root);
  }

  @NonNull
  public static OrdinaryCourseReportBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A null lookup sets missingName and breaks out, skipping construction and reaching the throw
    // after the block. If both the recycler view and the swipe-refresh layout are missing, only
    // studyReportRecyclerView is named.
    missingId: {
      id = R.id.study_report_recycler_view;
      RecyclerView studyReportRecyclerView = rootView.findViewById(id);
      if (studyReportRecyclerView == null) {
        missingName = "studyReportRecyclerView";
        break missingId;
      }

      id = R.id.study_report_status_view;
      LoadingDataStatusView studyReportStatusView = rootView.findViewById(id);
      if (studyReportStatusView == null) {
        missingName = "studyReportStatusView";
        break missingId;
      }

      id = R.id.study_report_swipe_refresh_layout;
      SwipeRefreshLayout studyReportSwipeRefreshLayout = rootView.findViewById(id);
      if (studyReportSwipeRefreshLayout == null) {
        missingName = "studyReportSwipeRefreshLayout";
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout, even though all three
      // children were found.
      return new OrdinaryCourseReportBinding((FrameLayout) rootView, studyReportRecyclerView,
          studyReportStatusView, studyReportSwipeRefreshLayout);
    }
    // Reached only by a break, so missingName is always set when the message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
