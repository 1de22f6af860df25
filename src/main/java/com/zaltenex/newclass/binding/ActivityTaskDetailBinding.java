/*
 * Gives typed access to the task detail screen's views: a failure placeholder, a list, a bottom
 * bar and a title bar under a RelativeLayout root. inflate reads the layout, optionally adds it to
 * a parent and hands the tree to bind, which resolves all four children by ID or throws naming the
 * first absent one. The binding cannot change once built.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.DataFailedView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class ActivityTaskDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot so the caller can install the whole tree, for example as an activity's
   * content view; the children below are all descendants of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DataFailedView dataFailedView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout rlytBottomBar;

  @NonNull
  public final TitleBar titleBar;

  private ActivityTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull DataFailedView dataFailedView, @NonNull ListView listView,
      @NonNull RelativeLayout rlytBottomBar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dataFailedView = dataFailedView;
    this.listView = listView;
    this.rlytBottomBar = rlytBottomBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the root be measured with the parent's layout
    // params yet still be returned itself, so bind gets the RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_task_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks stop at the first miss, so a tree lacking both listview and title_bar reports only
    // "listview"; that message uses the ID-style name rather than the field name listView.
    missingId: {
      id = R.id.data_failed_view;
      DataFailedView dataFailedView = rootView.findViewById(id);
      if (dataFailedView == null) {
        missingId = "dataFailedView";
        break missingId;
      }

      id = R.id.listview;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        missingId = "listview";
        break missingId;
      }

      id = R.id.rlyt_bottom_bar;
      RelativeLayout rlytBottomBar = rootView.findViewById(id);
      if (rlytBottomBar == null) {
        missingId = "rlytBottomBar";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException after the lookups pass.
      return new ActivityTaskDetailBinding((RelativeLayout) rootView, dataFailedView, listView,
          rlytBottomBar, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
