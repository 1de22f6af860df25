/*
 * Wraps the cspro_download_list_frg_layout tree in a holder with direct references to its loading
 * view, list, content container and three included sub-layouts. Each inflate call creates the tree
 * and finishes through bind, which checks the required views in a fixed order and fails fast on
 * the first absent one. Included layouts are wrapped by calling their own bind methods, so each
 * nested holder is built from the view found under its include ID and can fail with its own error.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class CsproDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holders for included layouts. Each one is built by that layout's own bind from the view found
   * under the matching include ID, so its inner views are reached through it, not through this
   * class.
   */
  @NonNull
  public final BottomBarDownloadBinding bottomBar;

  @NonNull
  public final IncludeBottomRamBinding bottomRam;

  @NonNull
  public final LoadingDataStatusView loadingDataStatusView;

  @NonNull
  public final DownloadedEmptyViewBinding2 emptyView;

  @NonNull
  public final LinearLayout downloadContent;

  @NonNull
  public final RecyclerView recyclerView;

  private CsproDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarDownloadBinding bottomBar, @NonNull IncludeBottomRamBinding bottomRam,
      @NonNull LoadingDataStatusView loadingDataStatusView,
      @NonNull DownloadedEmptyViewBinding2 emptyView, @NonNull LinearLayout downloadContent,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomRam = bottomRam;
    this.loadingDataStatusView = loadingDataStatusView;
    this.emptyView = emptyView;
    this.downloadContent = downloadContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand below, so a null
    // parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.cspro_download_list_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproDownloadListBinding bind(@NonNull View rootView) {
    // missingId is reassigned before each lookup, so when a lookup returns null and the break
    // leaves the labeled block, it already names that view. For example, if the recycler view is
    // absent, the exception reads "Missing required view with ID: courseDownloadFrgRecyclerView".
    String missingId;
    missingId: {
      missingId = "courseDownloadFrgLoadingView";
      LoadingDataStatusView loadingDataStatusView =
          rootView.findViewById(R.id.course_download_frg_loading_view);
      if (loadingDataStatusView == null) {
        break missingId;
      }

      missingId = "courseDownloadFrgRecyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.course_download_frg_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "includeBottomBar";
      View bottomBar = rootView.findViewById(R.id.include_bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }
      // This step checks only that the include itself exists. Its inner views are checked by
      // BottomBarDownloadBinding.bind, which can still throw after this outer check passes.
      BottomBarDownloadBinding bottomBar1 = BottomBarDownloadBinding.bind(bottomBar);

      missingId = "includeBottomRam";
      View bottomRam = rootView.findViewById(R.id.include_bottom_ram);
      if (bottomRam == null) {
        break missingId;
      }
      IncludeBottomRamBinding bottomRam1 = IncludeBottomRamBinding.bind(bottomRam);

      missingId = "includeEmptyView";
      View emptyView = rootView.findViewById(R.id.include_empty_view);
      if (emptyView == null) {
        break missingId;
      }
      DownloadedEmptyViewBinding2 emptyView1 = DownloadedEmptyViewBinding2.bind(emptyView);

      missingId = "llDownloadContent";
      LinearLayout downloadContent = rootView.findViewById(R.id.ll_download_content);
      if (downloadContent == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws a ClassCastException.
      return new CsproDownloadListBinding((ConstraintLayout) rootView, bottomBar1, bottomRam1,
          loadingDataStatusView, emptyView1, downloadContent, recyclerView);
    }
    // This line runs only after a break, so missingId always holds the name of the view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
