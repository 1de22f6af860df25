/*
 * Wraps the views of one inflated list layout in typed fields so callers reach them without
 * repeated lookups. Either inflate overload creates the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order, wraps the three included sub-layouts in
 * their own binding objects, and only then builds the instance through the private constructor. A
 * missing child stops the lookups and raises NullPointerException naming it, so a returned binding
 * holds a non-null reference in every field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class CourseRecordDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final TextView spaceDescText;

  @NonNull
  public final TextView startText;

  /**
   * Nested binding for the included bottom bar, built by bind from the included root view rather
   * than stored as a direct child reference.
   */
  @NonNull
  public final IncludeBottomBarBinding bottomBar;

  @NonNull
  public final IncludeBottomRamBinding bottomRam;

  @NonNull
  public final DownloadedEmptyViewBinding emptyView;

  /**
   * Typed as plain View, so callers get only base View methods without a cast.
   */
  @NonNull
  public final View shadowView;

  private CourseRecordDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingDataStatusView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull CheckBox selectAllCheckBox, @NonNull TextView spaceDescText,
      @NonNull TextView startText, @NonNull IncludeBottomBarBinding bottomBar,
      @NonNull IncludeBottomRamBinding bottomRam, @NonNull DownloadedEmptyViewBinding emptyView,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.selectAllCheckBox = selectAllCheckBox;
    this.spaceDescText = spaceDescText;
    this.startText = startText;
    this.bottomBar = bottomBar;
    this.bottomRam = bottomRam;
    this.emptyView = emptyView;
    this.shadowView = shadowView;
  }

  @NonNull
  public static CourseRecordDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecordDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params. Passing true would make inflate return the parent instead of this layout's root, and
    // the addView below would then add an already-attached view.
    View root = inflater.inflate(R.layout.course_record_download_list_frg_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseRecordDownloadListBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Any failed lookup breaks out of this labeled block past the return and lands on the throw.
    // For example, if both the recycler view and the shadow view are absent, the break after the
    // recycler lookup fires first and the message names courseDownloadFrgRecyclerView.
    missingId: {
      missingId = "courseDownloadFrgLoadingView";
      LoadingDataStatusView loadingView = rootView.findViewById(R.id.course_download_frg_loading_view);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "courseDownloadFrgRecyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.course_download_frg_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "courseRecordDownloadSelectTotalCbx";
      CheckBox selectAllCheckBox = rootView.findViewById(R.id.course_record_download_select_total_cbx);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      missingId = "courseRecordDownloadSpaceDesc";
      TextView spaceDescText = rootView.findViewById(R.id.course_record_download_space_desc);
      if (spaceDescText == null) {
        break missingId;
      }

      missingId = "courseRecordDownloadStartView";
      TextView startText = rootView.findViewById(R.id.course_record_download_start_view);
      if (startText == null) {
        break missingId;
      }

      missingId = "includeBottomBar";
      View includeBottomBar = rootView.findViewById(R.id.include_bottom_bar);
      if (includeBottomBar == null) {
        break missingId;
      }
      // The included root is wrapped at once, so this nested binding is built before any later
      // lookup runs.
      IncludeBottomBarBinding bottomBar = IncludeBottomBarBinding.bind(includeBottomBar);

      missingId = "includeBottomRam";
      View includeBottomRam = rootView.findViewById(R.id.include_bottom_ram);
      if (includeBottomRam == null) {
        break missingId;
      }
      IncludeBottomRamBinding bottomRam = IncludeBottomRamBinding.bind(includeBottomRam);

      missingId = "includeEmptyView";
      View includeEmptyView = rootView.findViewById(R.id.include_empty_view);
      if (includeEmptyView == null) {
        break missingId;
      }
      DownloadedEmptyViewBinding emptyView = DownloadedEmptyViewBinding.bind(includeEmptyView);

      missingId = "shadow";
      View shadowView = rootView.findViewById(R.id.shadow);
      if (shadowView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new CourseRecordDownloadListBinding((ConstraintLayout) rootView, loadingView,
          recyclerView, selectAllCheckBox, spaceDescText, startText, bottomBar, bottomRam,
          emptyView, shadowView);
    }
    // Reached only through a break, with missingId holding the name assigned just before the
    // lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
