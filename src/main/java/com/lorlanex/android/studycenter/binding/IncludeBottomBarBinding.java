/*
 * Wraps an inflated include_bottom_bar tree with a ConstraintLayout root and exposes its twenty
 * child views as fields. The one-argument inflate delegates to the three-argument one with no
 * parent; that one inflates the layout, attaches it if asked and then calls bind. bind resolves
 * each view in a fixed order inside a labeled block and builds the binding only when all are
 * found. The first missing view breaks out of the block, and the throw after it names that view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Holds the views of R.layout.include_bottom_bar, the select/download/delete bar at the foot of the download lists.
 */
public final class IncludeBottomBarBinding implements ViewBinding {
  /**
   * The root is private and is reached through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clBottomBarDownloadList;

  @NonNull
  public final ConstraintLayout clRightDelete;

  @NonNull
  public final ConstraintLayout clSelectAll;

  @NonNull
  public final View downloadedButton;

  /**
   * Each of these two constraint Groups changes the visibility of all its referenced views at
   * once. That gives one switch for the delete selection set and one for the download selection
   * set.
   */
  @NonNull
  public final Group groupBottomBarSelectDelete;

  @NonNull
  public final Group groupBottomBarSelectDownload;

  @NonNull
  public final ImageView ivBottomBarDelete;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final View selectAllArea;

  @NonNull
  public final TextView tvBottomBarCancel;

  @NonNull
  public final TextView tvBottomBarDelete;

  @NonNull
  public final TextView tvBottomBarDownload;

  @NonNull
  public final TextView tvBottomBarDownloaded;

  @NonNull
  public final TextView tvBottomBarSelectAll;

  @NonNull
  public final TextView tvDownloadedSelectDelete;

  @NonNull
  public final TextView tvDownloadingCount;

  @NonNull
  public final TextView tvGoDownloadPage;

  @NonNull
  public final View viewAlreadyDownload;

  @NonNull
  public final View viewSelectAll;

  /**
   * Only bind calls this constructor, and only after every view has been found, so each field is
   * non-null for the life of the binding.
   */
  private IncludeBottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect, @NonNull ConstraintLayout clBottomBarDownloadList, @NonNull ConstraintLayout clRightDelete, @NonNull ConstraintLayout clSelectAll, @NonNull View downloadedButton, @NonNull Group groupBottomBarSelectDelete, @NonNull Group groupBottomBarSelectDownload, @NonNull ImageView ivBottomBarDelete, @NonNull LinearLayout llSelect, @NonNull View selectAllArea, @NonNull TextView tvBottomBarCancel, @NonNull TextView tvBottomBarDelete, @NonNull TextView tvBottomBarDownload, @NonNull TextView tvBottomBarDownloaded, @NonNull TextView tvBottomBarSelectAll, @NonNull TextView tvDownloadedSelectDelete, @NonNull TextView tvDownloadingCount, @NonNull TextView tvGoDownloadPage, @NonNull View viewAlreadyDownload, @NonNull View viewSelectAll) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clBottomBarDownloadList = clBottomBarDownloadList;
    this.clRightDelete = clRightDelete;
    this.clSelectAll = clSelectAll;
    this.downloadedButton = downloadedButton;
    this.groupBottomBarSelectDelete = groupBottomBarSelectDelete;
    this.groupBottomBarSelectDownload = groupBottomBarSelectDownload;
    this.ivBottomBarDelete = ivBottomBarDelete;
    this.llSelect = llSelect;
    this.selectAllArea = selectAllArea;
    this.tvBottomBarCancel = tvBottomBarCancel;
    this.tvBottomBarDelete = tvBottomBarDelete;
    this.tvBottomBarDownload = tvBottomBarDownload;
    this.tvBottomBarDownloaded = tvBottomBarDownloaded;
    this.tvBottomBarSelectAll = tvBottomBarSelectAll;
    this.tvDownloadedSelectDelete = tvDownloadedSelectDelete;
    this.tvDownloadingCount = tvDownloadingCount;
    this.tvGoDownloadPage = tvGoDownloadPage;
    this.viewAlreadyDownload = viewAlreadyDownload;
    this.viewSelectAll = viewSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params from it without
    // attaching. addView then attaches only when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.include_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomBarBinding bind(@NonNull View rootView) {
    // missingId is set to the next field name before each lookup, so when a break leaves the block
    // it holds the name of the view that was not found.
    String missingId;
    // The labeled block serves as a single exit for failures: any break jumps past the return to
    // the throw, and the lookups after the failing one never run. For example, if
    // tv_bottom_bar_delete is absent, the block exits after the twelfth lookup with missingId set
    // to tvBottomBarDelete. Only that first missing view is reported.
    missingId: {
      missingId = "cbSelect";
      CheckBox cbSelect = rootView.findViewById(R.id.cb_select);
      if (cbSelect == null) {
        break missingId;
      }

      missingId = "clBottomBarDownloadList";
      ConstraintLayout clBottomBarDownloadList = rootView.findViewById(R.id.cl_bottom_bar_download_list);
      if (clBottomBarDownloadList == null) {
        break missingId;
      }

      missingId = "clRightDelete";
      ConstraintLayout clRightDelete = rootView.findViewById(R.id.cl_right_delete);
      if (clRightDelete == null) {
        break missingId;
      }

      missingId = "clSelectAll";
      ConstraintLayout clSelectAll = rootView.findViewById(R.id.cl_select_all);
      if (clSelectAll == null) {
        break missingId;
      }

      missingId = "downloadedButton";
      View downloadedButton = rootView.findViewById(R.id.downloaded_button);
      if (downloadedButton == null) {
        break missingId;
      }

      missingId = "groupBottomBarSelectDelete";
      Group groupBottomBarSelectDelete = rootView.findViewById(R.id.group_bottom_bar_select_delete);
      if (groupBottomBarSelectDelete == null) {
        break missingId;
      }

      missingId = "groupBottomBarSelectDownload";
      Group groupBottomBarSelectDownload = rootView.findViewById(R.id.group_bottom_bar_select_download);
      if (groupBottomBarSelectDownload == null) {
        break missingId;
      }

      missingId = "ivBottomBarDelete";
      ImageView ivBottomBarDelete = rootView.findViewById(R.id.iv_bottom_bar_delete);
      if (ivBottomBarDelete == null) {
        break missingId;
      }

      missingId = "llSelect";
      LinearLayout llSelect = rootView.findViewById(R.id.ll_select);
      if (llSelect == null) {
        break missingId;
      }

      missingId = "selectAllArea";
      View selectAllArea = rootView.findViewById(R.id.select_all_area);
      if (selectAllArea == null) {
        break missingId;
      }

      missingId = "tvBottomBarCancel";
      TextView tvBottomBarCancel = rootView.findViewById(R.id.tv_bottom_bar_cancel);
      if (tvBottomBarCancel == null) {
        break missingId;
      }

      missingId = "tvBottomBarDelete";
      TextView tvBottomBarDelete = rootView.findViewById(R.id.tv_bottom_bar_delete);
      if (tvBottomBarDelete == null) {
        break missingId;
      }

      missingId = "tvBottomBarDownload";
      TextView tvBottomBarDownload = rootView.findViewById(R.id.tv_bottom_bar_download);
      if (tvBottomBarDownload == null) {
        break missingId;
      }

      missingId = "tvBottomBarDownloaded";
      TextView tvBottomBarDownloaded = rootView.findViewById(R.id.tv_bottom_bar_downloaded);
      if (tvBottomBarDownloaded == null) {
        break missingId;
      }

      missingId = "tvBottomBarSelectAll";
      TextView tvBottomBarSelectAll = rootView.findViewById(R.id.tv_bottom_bar_select_all);
      if (tvBottomBarSelectAll == null) {
        break missingId;
      }

      missingId = "tvDownloadedSelectDelete";
      TextView tvDownloadedSelectDelete = rootView.findViewById(R.id.tv_downloaded_select_delete);
      if (tvDownloadedSelectDelete == null) {
        break missingId;
      }

      missingId = "tvDownloadingCount";
      TextView tvDownloadingCount = rootView.findViewById(R.id.tv_downloading_count);
      if (tvDownloadingCount == null) {
        break missingId;
      }

      missingId = "tvGoDownloadPage";
      TextView tvGoDownloadPage = rootView.findViewById(R.id.tv_go_download_page);
      if (tvGoDownloadPage == null) {
        break missingId;
      }

      missingId = "viewAlreadyDownload";
      View viewAlreadyDownload = rootView.findViewById(R.id.view_already_download);
      if (viewAlreadyDownload == null) {
        break missingId;
      }

      missingId = "viewSelectAll";
      View viewSelectAll = rootView.findViewById(R.id.view_select_all);
      if (viewSelectAll == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed, and the cast requires the root to be a
      // ConstraintLayout.
      return new IncludeBottomBarBinding((ConstraintLayout) rootView, cbSelect, clBottomBarDownloadList, clRightDelete, clSelectAll, downloadedButton, groupBottomBarSelectDelete, groupBottomBarSelectDownload, ivBottomBarDelete, llSelect, selectAllArea, tvBottomBarCancel, tvBottomBarDelete, tvBottomBarDownload, tvBottomBarDownloaded, tvBottomBarSelectAll, tvDownloadedSelectDelete, tvDownloadingCount, tvGoDownloadPage, viewAlreadyDownload, viewSelectAll);
    }
    // Reached only through a break, so missingId names the view that failed, giving for example
    // the message Missing required view with ID: tvBottomBarDelete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
