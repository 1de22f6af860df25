/*
 * Binds activity_task_alread_download_activity, a RelativeLayout root with four required children:
 * a DataFailedView, a ListView, a RelativeLayout and a TitleBar. inflate builds the tree, and bind
 * resolves the four IDs in that order. bind throws NullPointerException with the first missing
 * name, or returns a binding whose fields all point into the same tree.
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

public final class TaskAlreadyDownloadActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DataFailedView dataFailedView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TitleBar titleBar;

  private TaskAlreadyDownloadActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull DataFailedView dataFailedView, @NonNull ListView listView,
      @NonNull RelativeLayout bottomBar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dataFailedView = dataFailedView;
    this.listView = listView;
    this.bottomBar = bottomBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskAlreadyDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskAlreadyDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the returned view the RelativeLayout root; with attachToParent true it
    // is attached below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task_alread_download_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskAlreadyDownloadActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so the first missing one can be reported.
    String missingName;
    missingId: {
      missingName = "dataFailedView";
      // DataFailedView and TitleBar are declared types on assignment, so a view of another class
      // with these IDs fails the cast instead of being reported missing.
      DataFailedView dataFailedView = rootView.findViewById(R.id.data_failed_view);
      if (dataFailedView == null) {
        break missingId;
      }

      // The reported name follows the ID listview, not the field listView.
      missingName = "listview";
      ListView listView = rootView.findViewById(R.id.listview);
      if (listView == null) {
        break missingId;
      }

      // The field bottomBar is bound from rlyt_bottom_bar, and a missing view is reported as
      // rlytBottomBar.
      missingName = "rlytBottomBar";
      RelativeLayout bottomBar = rootView.findViewById(R.id.rlyt_bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingName = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new TaskAlreadyDownloadActivityBinding((RelativeLayout) rootView, dataFailedView,
          listView, bottomBar, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
