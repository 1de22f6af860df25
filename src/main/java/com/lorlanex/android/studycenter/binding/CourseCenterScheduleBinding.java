/*
 * Holds typed references to the schedule layout's list, pull-to-refresh container and
 * loading-status view, resolved once so callers avoid repeated lookups. Both inflate overloads
 * create the layout and end in bind, which can also be called on a root that is already inflated;
 * a missing child fails at bind rather than leaving a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CourseCenterScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  private CourseCenterScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCenterScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCenterScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, so the parent only lends layout params and addView
    // does the attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sc_fragment_course_center_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCenterScheduleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A failed lookup records a name and breaks out of this block past the return to the throw, so
    // the first missing child in lookup order is reported, for example smartRefreshLayout when
    // only recycler_view is found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "smartRefreshLayout";
        break missingId;
      }

      id = R.id.status_view;
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        missingId = "statusView";
        break missingId;
      }

      // Requires the root to be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new CourseCenterScheduleBinding((RelativeLayout) rootView, recyclerView, refreshLayout,
          statusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
