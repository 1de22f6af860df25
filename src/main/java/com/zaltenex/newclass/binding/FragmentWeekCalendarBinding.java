/*
 * Binds the fragment_week_calendar tree, a RelativeLayout root holding a loading status view, a
 * ListView and a swipe refresh container. inflate builds the tree and passes it to bind. bind
 * looks up the three ids in a fixed order and either returns a fully populated binding or throws
 * naming the first missing one. The field names are shorter than the ids they come from.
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
import com.zaltenex.newclass.widget.HackySwipeRefreshLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

public final class FragmentWeekCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final HackySwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so every instance comes from bind after all three views have been found.
   */
  private FragmentWeekCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingDataStatusView statusView, @NonNull ListView listView,
      @NonNull HackySwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.listView = listView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot is false so the inflater returns the
    // layout's own root, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_week_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekCalendarBinding bind(@NonNull View rootView) {
    // Records each view's name before looking it up, so the first missing one can be reported.
    int id;
    String missingName;
    // Labeled block: each failed lookup breaks to the throw, skipping the remaining ids.
    missingId: {
      id = R.id.week_calendar_fragment_list_data_status_view;
      // Reported names follow the ids, not the fields: a missing status view reports
      // weekCalendarFragmentListDataStatusView, not statusView.
      missingName = "weekCalendarFragmentListDataStatusView";
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.week_calendar_fragment_list_view;
      missingName = "weekCalendarFragmentListView";
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.week_calendar_fragment_swipe_refresh_layout;
      missingName = "weekCalendarFragmentSwipeRefreshLayout";
      // The found view must be a HackySwipeRefreshLayout or a subclass. A view of another type
      // with this id fails the assignment cast instead of being reported as missing.
      HackySwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root comes after all lookups, so a root of another type
      // fails only here.
      return new FragmentWeekCalendarBinding((RelativeLayout) rootView, statusView, listView,
          swipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
