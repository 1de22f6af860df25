/*
 * Binds the activity_material_detail_list layout, whose root is a LinearLayout, to seven typed
 * child fields. Both inflate overloads end in bind. bind resolves the children in declaration
 * order and throws NullPointerException naming the first one that is absent; otherwise it passes
 * them all to the private constructor. Every field of an existing instance is therefore non-null,
 * and getRoot returns the root that bind was given.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityMaterialDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOption1;

  @NonNull
  public final Button btnOption2;

  @NonNull
  public final LinearLayout materialDetailListDownloadBottomLayout;

  @NonNull
  public final LoadingDataStatusView materialDetailListLoadingStatusView;

  @NonNull
  public final RecyclerView materialDetailListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout materialDetailListSwipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private and unchecked; bind supplies arguments in exactly this order. btnOption1 and
   * btnOption2 share the Button type, so swapping them in the call would compile and silently
   * exchange the two buttons.
   */
  private ActivityMaterialDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOption1, @NonNull Button btnOption2,
      @NonNull LinearLayout materialDetailListDownloadBottomLayout,
      @NonNull LoadingDataStatusView materialDetailListLoadingStatusView,
      @NonNull RecyclerView materialDetailListRecyclerView,
      @NonNull SwipeRefreshLayout materialDetailListSwipeRefreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnOption1 = btnOption1;
    this.btnOption2 = btnOption2;
    this.materialDetailListDownloadBottomLayout = materialDetailListDownloadBottomLayout;
    this.materialDetailListLoadingStatusView = materialDetailListLoadingStatusView;
    this.materialDetailListRecyclerView = materialDetailListRecyclerView;
    this.materialDetailListSwipeRefreshLayout = materialDetailListSwipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the root's layout_* attributes are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityMaterialDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which bind needs
    // as its root.
    View root = inflater.inflate(R.layout.activity_material_detail_list, parent, false);
    // parent is marked @Nullable but is dereferenced whenever attachToParent is true, so a true
    // flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialDetailListBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The label lets any failed lookup break past the return to the throw; missingId is assigned
    // before each lookup, so at that point it names the child that failed.
    missingId: {
      missingId = "btnOption1";
      Button btnOption1 = rootView.findViewById(R.id.btn_option_1);
      if (btnOption1 == null) {
        break missingId;
      }

      missingId = "btnOption2";
      Button btnOption2 = rootView.findViewById(R.id.btn_option_2);
      if (btnOption2 == null) {
        break missingId;
      }

      missingId = "materialDetailListDownloadBottomLayout";
      // The lookup uses the resource ID material_detail_list_download_bottom_layout, while a
      // failure here would report the field name materialDetailListDownloadBottomLayout.
      LinearLayout materialDetailListDownloadBottomLayout = rootView.findViewById(R.id.material_detail_list_download_bottom_layout);
      if (materialDetailListDownloadBottomLayout == null) {
        break missingId;
      }

      missingId = "materialDetailListLoadingStatusView";
      LoadingDataStatusView materialDetailListLoadingStatusView = rootView.findViewById(R.id.material_detail_list_loading_status_view);
      if (materialDetailListLoadingStatusView == null) {
        break missingId;
      }

      missingId = "materialDetailListRecyclerView";
      RecyclerView materialDetailListRecyclerView = rootView.findViewById(R.id.material_detail_list_recycler_view);
      if (materialDetailListRecyclerView == null) {
        break missingId;
      }

      missingId = "materialDetailListSwipeRefreshLayout";
      SwipeRefreshLayout materialDetailListSwipeRefreshLayout = rootView.findViewById(R.id.material_detail_list_swipe_refresh_layout);
      if (materialDetailListSwipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Cast to LinearLayout after all seven lookups; a root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityMaterialDetailListBinding((LinearLayout) rootView, btnOption1, btnOption2,
          materialDetailListDownloadBottomLayout, materialDetailListLoadingStatusView,
          materialDetailListRecyclerView, materialDetailListSwipeRefreshLayout, titleBar);
    }
    // Example: a layout with every child except title_bar reaches this line with missingId set to
    // "titleBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
