/*
 * Gives typed access to seven views of one inflated layout: three in a last-learn area, a loading
 * status view, a SwipeRefreshLayout, a RecyclerView and a TitleBar. Inflation and binding follow
 * one path: inflate builds the view tree, then bind resolves each required child by id and passes
 * them to the private constructor. A missing child stops binding with a NullPointerException that
 * names it, so a returned instance has every field set.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class CsUnitCheckPointListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it must be a RelativeLayout because bind casts
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lastLearnContinueView;

  @NonNull
  public final TextView lastLearnItemTitle;

  @NonNull
  public final LinearLayout lastLearnLayout;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TitleBar titleBar;

  private CsUnitCheckPointListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lastLearnContinueView, @NonNull TextView lastLearnItemTitle,
      @NonNull LinearLayout lastLearnLayout, @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recycleView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.lastLearnContinueView = lastLearnContinueView;
    this.lastLearnItemTitle = lastLearnItemTitle;
    this.lastLearnLayout = lastLearnLayout;
    this.loadingStatusView = loadingStatusView;
    this.refreshLayout = refreshLayout;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view: no parent is passed, so no container supplies layout params.
   */
  @NonNull
  public static CsUnitCheckPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when a parent is given, then adds the view by hand only
   * if attachToParent is true; passing true with a null parent fails at addView.
   */
  @NonNull
  public static CsUnitCheckPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_csunit_check_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsUnitCheckPointListBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in a fixed order, and the first one to return null ends the block; the thrown
    // message uses the name assigned just before that lookup, so only the first missing view is
    // reported even if several are absent.
    missingId: {
      missingId = "csUnitActivityLastLearnContinueView";
      TextView lastLearnContinueView =
          rootView.findViewById(R.id.cs_unit_activity_last_learn_continue_view);
      if (lastLearnContinueView == null) {
        break missingId;
      }

      missingId = "csUnitActivityLastLearnItemTitle";
      TextView lastLearnItemTitle =
          rootView.findViewById(R.id.cs_unit_activity_last_learn_item_title);
      if (lastLearnItemTitle == null) {
        break missingId;
      }

      missingId = "csUnitActivityLastLearnLayout";
      LinearLayout lastLearnLayout = rootView.findViewById(R.id.cs_unit_activity_last_learn_layout);
      if (lastLearnLayout == null) {
        break missingId;
      }

      missingId = "csUnitActivityLoadingView";
      LoadingDataStatusView loadingStatusView =
          rootView.findViewById(R.id.cs_unit_activity_loading_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingId = "csUnitActivityRefreshLayout";
      SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.cs_unit_activity_refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // If the refresh layout and every view before it were found but the RecyclerView is absent,
      // the message reads Missing required view with ID: csUnitListRecycleView.
      missingId = "csUnitListRecycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.cs_unit_list_recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new CsUnitCheckPointListBinding((RelativeLayout) rootView, lastLearnContinueView,
          lastLearnItemTitle, lastLearnLayout, loadingStatusView, refreshLayout, recycleView,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
