/*
 * Binds a layout made of a pull-to-load-more list and a loading status view under a RelativeLayout
 * root. The inflate overloads inflate the layout and route its root through bind. bind finds both
 * children by ID and builds the holder only when both exist; otherwise it throws a
 * NullPointerException that names the missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.studycenter.R;

public final class FrgItemMaterialGroupTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final PullLoadMoreRecyclerView materialGroupList;

  @NonNull
  public final LoadingDataStatusView materialGroupLoadingStatus;

  private FrgItemMaterialGroupTypeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull PullLoadMoreRecyclerView materialGroupList,
      @NonNull LoadingDataStatusView materialGroupLoadingStatus) {
    this.rootLayout = rootLayout;
    this.materialGroupList = materialGroupList;
    this.materialGroupLoadingStatus = materialGroupLoadingStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrgItemMaterialGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgItemMaterialGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_item_material_group_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgItemMaterialGroupTypeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The list is looked up first, so if both IDs are missing the error names
    // "materialGroupListPullRecyclerView" only.
    missingId: {
      id = R.id.material_group_list_pull_recycler_view;
      PullLoadMoreRecyclerView materialGroupList = rootView.findViewById(id);
      if (materialGroupList == null) {
        missingId = "materialGroupListPullRecyclerView";
        break missingId;
      }

      id = R.id.material_group_loading_status_view;
      LoadingDataStatusView materialGroupLoadingStatus = rootView.findViewById(id);
      if (materialGroupLoadingStatus == null) {
        missingId = "materialGroupLoadingStatusView";
        break missingId;
      }

      // The root cast happens only after both children resolve.
      return new FrgItemMaterialGroupTypeBinding((RelativeLayout) rootView, materialGroupList,
          materialGroupLoadingStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
