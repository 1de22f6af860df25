/*
 * Binds the video list screen's layout: a recycler view, a refresh layout and a loading status
 * view inside a frame root. Either inflate overload leads to bind, which checks each child in
 * turn. It fails with a NullPointerException naming the first missing one, so a returned binding
 * always has all three views.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of layout ec_activity_video_list.
 */
public final class EcActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  private EcActivityVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout attributes produce no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is done below.
    View root = inflater.inflate(R.layout.ec_activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcActivityVideoListBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, so a break out of the labelled block
    // reports it. If refresh_layout is missing, the message ends in refreshLayout.
    String id;
    missingId: {
      id = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = "refreshLayout";
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = "statusView";
      LoadingDataStatusView statusView = (LoadingDataStatusView) rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new EcActivityVideoListBinding((FrameLayout) rootView, recyclerView, refreshLayout,
          statusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
