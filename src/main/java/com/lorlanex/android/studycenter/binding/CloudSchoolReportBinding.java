/*
 * Gives typed access to the child views of a report screen layout: a frame root holding a list and
 * a loading status view. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each child by ID and fails on the first one it cannot
 * find. Only when every lookup succeeds does it build the holder, whose fields are then fixed for
 * its lifetime.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class CloudSchoolReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingDataStatusView statusView;

  private CloudSchoolReportBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudSchoolReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudSchoolReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attachment
    // happens below instead. So attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cloud_school_report_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudSchoolReportBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup records the ID name and breaks to the throw, so the exception names the
    // first missing view in lookup order.
    missingId: {
      RecyclerView recyclerView = rootView.findViewById(R.id.cloud_school_report_recycler_view);
      if (recyclerView == null) {
        missingId = "cloudSchoolReportRecyclerView";
        break missingId;
      }
      LoadingDataStatusView statusView = rootView.findViewById(R.id.cloud_school_report_status_view);
      if (statusView == null) {
        missingId = "cloudSchoolReportStatusView";
        break missingId;
      }
      // The root is cast without a check, so a root that is not a FrameLayout fails with
      // ClassCastException, not the missing-ID error.
      return new CloudSchoolReportBinding((FrameLayout) rootView, recyclerView, statusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
