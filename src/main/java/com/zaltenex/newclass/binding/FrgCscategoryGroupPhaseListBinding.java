/*
 * Binds a list screen with a RelativeLayout root. Its views are a swipe-refresh container, a
 * RecyclerView, an HqWebView, a loading status view, a progress bar and a "last learn" row made of
 * a LinearLayout and two TextViews. inflate creates R.layout.frg_cscategory_group_phase_list and
 * delegates to bind. bind verifies all eight children exist before constructing the object, so
 * holders of the binding never check the fields for null.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

public final class FrgCscategoryGroupPhaseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView lastLearnContinueView;

  @NonNull
  public final TextView lastLearnItemTitleView;

  @NonNull
  public final LinearLayout lastLearnLayout;

  @NonNull
  public final LoadingDataStatusView phaseLoadingStatusView;

  @NonNull
  public final RecyclerView phaseRecyclerView;

  @NonNull
  public final HqWebView phaseWebView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  private FrgCscategoryGroupPhaseListBinding(@NonNull RelativeLayout root,
      @NonNull TextView lastLearnContinueView, @NonNull TextView lastLearnItemTitleView,
      @NonNull LinearLayout lastLearnLayout, @NonNull LoadingDataStatusView phaseLoadingStatusView,
      @NonNull RecyclerView phaseRecyclerView, @NonNull HqWebView phaseWebView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.lastLearnContinueView = lastLearnContinueView;
    this.lastLearnItemTitleView = lastLearnItemTitleView;
    this.lastLearnLayout = lastLearnLayout;
    this.phaseLoadingStatusView = phaseLoadingStatusView;
    this.phaseRecyclerView = phaseRecyclerView;
    this.phaseWebView = phaseWebView;
    this.refreshLayout = refreshLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrgCscategoryGroupPhaseListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root unattached and without parent-specific layout params, so the
    // caller adds it to a container, such as the return value of a fragment's onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCscategoryGroupPhaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to size the root's LayoutParams. Adding the root
    // separately keeps the returned view the layout root that bind expects. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frg_cscategory_group_phase_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCscategoryGroupPhaseListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The eight IDs are searched in declaration order, and the first null ends the search. A
    // layout without frg_cscategory_group_phase_webview, for example, throws "Missing required
    // view with ID: frgCscategoryGroupPhaseWebview" after five successful lookups.
    missingId: {
      id = R.id.frg_cscategory_group_last_learn_continue_view;
      TextView lastLearnContinueView = rootView.findViewById(id);
      if (lastLearnContinueView == null) {
        missingId = "frgCscategoryGroupLastLearnContinueView";
        break missingId;
      }

      id = R.id.frg_cscategory_group_list_last_learn_item_title;
      TextView lastLearnItemTitleView = rootView.findViewById(id);
      if (lastLearnItemTitleView == null) {
        missingId = "frgCscategoryGroupListLastLearnItemTitle";
        break missingId;
      }

      id = R.id.frg_cscategory_group_list_last_learn_layout;
      LinearLayout lastLearnLayout = rootView.findViewById(id);
      if (lastLearnLayout == null) {
        missingId = "frgCscategoryGroupListLastLearnLayout";
        break missingId;
      }

      id = R.id.frg_cscategory_group_phase_loading_status_view;
      LoadingDataStatusView phaseLoadingStatusView = rootView.findViewById(id);
      if (phaseLoadingStatusView == null) {
        missingId = "frgCscategoryGroupPhaseLoadingStatusView";
        break missingId;
      }

      id = R.id.frg_cscategory_group_phase_recycler_view;
      RecyclerView phaseRecyclerView = rootView.findViewById(id);
      if (phaseRecyclerView == null) {
        missingId = "frgCscategoryGroupPhaseRecyclerView";
        break missingId;
      }

      id = R.id.frg_cscategory_group_phase_webview;
      HqWebView phaseWebView = rootView.findViewById(id);
      if (phaseWebView == null) {
        missingId = "frgCscategoryGroupPhaseWebview";
        break missingId;
      }

      id = R.id.frg_cscategory_group_refresh_layout;
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth, including inside the refresh layout.
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "frgCscategoryGroupRefreshLayout";
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        missingId = "progressBar";
        break missingId;
      }

      // The root must be a RelativeLayout. The cast fails with ClassCastException otherwise, even
      // when every child was found.
      return new FrgCscategoryGroupPhaseListBinding((RelativeLayout) rootView,
          lastLearnContinueView, lastLearnItemTitleView, lastLearnLayout, phaseLoadingStatusView,
          phaseRecyclerView, phaseWebView, refreshLayout, progressBar);
    }
    // missingId is always set before this point, because the only way out of the block without
    // returning is one of its breaks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
