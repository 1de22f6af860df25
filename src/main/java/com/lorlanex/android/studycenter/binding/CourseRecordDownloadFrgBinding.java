/*
 * Gives typed access to the six required children of course_record_download_frg_layout, whose root
 * is a LinearLayout: a LoadingDataStatusView, a RecyclerView, a CheckBox, two TextViews and an
 * ImageView. The inflate overloads build the tree and pass it to bind, which looks up each child
 * by ID in a fixed order and fails fast on the first one absent. Because the constructor is
 * private and only bind calls it, after all checks have passed, a returned binding never holds a
 * null view, and its final fields are set once.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class CourseRecordDownloadFrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox selectTotalCheckBox;

  @NonNull
  public final TextView spaceDescView;

  @NonNull
  public final TextView startView;

  @NonNull
  public final ImageView shadowView;

  private CourseRecordDownloadFrgBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingDataStatusView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull CheckBox selectTotalCheckBox, @NonNull TextView spaceDescView,
      @NonNull TextView startView, @NonNull ImageView shadowView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.selectTotalCheckBox = selectTotalCheckBox;
    this.spaceDescView = spaceDescView;
    this.startView = startView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseRecordDownloadFrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecordDownloadFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added afterwards
    // with parent.addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.course_record_download_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecordDownloadFrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Lookups run in the layout's field order, and the first null stops the chain, so later views
    // are never searched. For example, if the loading view exists but
    // course_record_download_frg_recycler_view does not, the exception names
    // courseRecordDownloadFrgRecyclerView.
    missingId: {
      missingId = "courseRecordDownloadFrgLoadingView";
      LoadingDataStatusView loadingView = rootView.findViewById(R.id.course_record_download_frg_loading_view);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "courseRecordDownloadFrgRecyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.course_record_download_frg_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "courseRecordDownloadSelectTotalCbx";
      CheckBox selectTotalCheckBox = rootView.findViewById(R.id.course_record_download_select_total_cbx);
      if (selectTotalCheckBox == null) {
        break missingId;
      }

      missingId = "courseRecordDownloadSpaceDesc";
      TextView spaceDescView = rootView.findViewById(R.id.course_record_download_space_desc);
      if (spaceDescView == null) {
        break missingId;
      }

      missingId = "courseRecordDownloadStartView";
      TextView startView = rootView.findViewById(R.id.course_record_download_start_view);
      if (startView == null) {
        break missingId;
      }

      missingId = "shadow";
      ImageView shadowView = rootView.findViewById(R.id.shadow);
      if (shadowView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type raises
      // ClassCastException rather than the missing-view exception.
      return new CourseRecordDownloadFrgBinding((LinearLayout) rootView, loadingView, recyclerView,
          selectTotalCheckBox, spaceDescView, startView, shadowView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
