/*
 * Wraps an inflated report-group layout whose root is a LinearLayout and holds typed references to
 * a tab layout, a view pager and a swipe-refresh container. Callers either use one of the inflate
 * overloads, which end in bind, or call bind on a view inflated elsewhere. bind looks up each
 * child by ID and throws at the first one that is absent, so a constructed instance always holds
 * non-null views.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class CloudSchoolReportGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private CloudSchoolReportGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull HackyViewPager viewPager,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudSchoolReportGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudSchoolReportGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The add happens below only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_school_report_group_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudSchoolReportGroupBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingView: {
      missingId = "cloudSchoolReportGroupTabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.cloud_school_report_group_tab_layout);
      if (tabLayout == null) {
        break missingView;
      }

      missingId = "cloudSchoolReportGroupViewPager";
      HackyViewPager viewPager = rootView.findViewById(R.id.cloud_school_report_group_view_pager);
      if (viewPager == null) {
        break missingView;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingView;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new CloudSchoolReportGroupBinding((LinearLayout) rootView, tabLayout, viewPager,
          swipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
