/*
 * Builds a typed view holder for activity_cloud_all_task, whose root must be a RelativeLayout
 * holding an ExpandableListView, a DataFailedView and a TitleBar. Fresh inflation and wrapping of
 * an existing tree both go through bind, which resolves the three children by ID and builds no
 * binding while any is absent.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.DataFailedView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class CloudAllTaskBinding implements ViewBinding {
  /**
   * Narrowed to RelativeLayout by the cast in bind; getRoot hands back this exact view.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ExpandableListView cloudTaskView;

  @NonNull
  public final DataFailedView dataFailedView;

  @NonNull
  public final TitleBar titleBar;

  private CloudAllTaskBinding(@NonNull RelativeLayout root,
      @NonNull ExpandableListView cloudTaskView, @NonNull DataFailedView dataFailedView,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.cloudTaskView = cloudTaskView;
    this.dataFailedView = dataFailedView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloudAllTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudAllTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_cloud_all_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudAllTaskBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its binding field.
    String missingView;
    // Lookups run in the order list, failed view, title bar, and only the first absent one is
    // reported; a tree missing both data_failed_view and title_bar yields "dataFailedView".
    missingId: {
      missingView = "cloudTaskView";
      ExpandableListView cloudTaskView = rootView.findViewById(R.id.cloud_task_view);
      if (cloudTaskView == null) {
        break missingId;
      }

      missingView = "dataFailedView";
      DataFailedView dataFailedView = rootView.findViewById(R.id.data_failed_view);
      if (dataFailedView == null) {
        break missingId;
      }

      missingView = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new CloudAllTaskBinding((RelativeLayout) rootView, cloudTaskView, dataFailedView,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
