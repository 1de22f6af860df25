/*
 * Binds a screen layout holding two NestedScrollView instances, a LoadingDataStatusView, a
 * Material TabLayout, a HackyViewPager, two text views, a masking view and a ConstraintLayout
 * stored as swipeRefreshLayout. Both inflate overloads lead into bind. bind resolves the nine
 * children in declaration order and fails fast with a NullPointerException naming the first absent
 * one. The class only holds references; which views are shown or hidden is decided by its callers.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class CsproAutonomyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView emptyScrollView;

  @NonNull
  public final LoadingDataStatusView emptyView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stored as a ConstraintLayout, so the view at R.id.swipe_refresh_layout must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout swipeRefreshLayout;

  /**
   * This is the Material TabLayout, a different class from the platform widgets TabLayout used by
   * DownloadedTabContentBinding, so the two bindings' tab fields are not interchangeable.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvSwitchFragment;

  /**
   * A plain View, so any view class at R.id.v_masking satisfies the lookup.
   */
  @NonNull
  public final View vMasking;

  /**
   * The view at R.id.viewpager only has to be assignable to HackyViewPager; a plain ViewPager
   * there throws ClassCastException in bind.
   */
  @NonNull
  public final HackyViewPager viewpager;

  private CsproAutonomyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView emptyScrollView, @NonNull LoadingDataStatusView emptyView,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvSwitchFragment, @NonNull View vMasking,
      @NonNull HackyViewPager viewpager) {
    this.rootView = rootView;
    this.emptyScrollView = emptyScrollView;
    this.emptyView = emptyView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvCourseTitle = tvCourseTitle;
    this.tvSwitchFragment = tvSwitchFragment;
    this.vMasking = vMasking;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, which leaves the root detached and without
   * parent layout params.
   */
  @NonNull
  public static CsproAutonomyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproAutonomyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself; the parent is only for layout params, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_cspro_autonomy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and stop at the first null, so with both scroll views missing, the
   * message names only emptyScrollView.
   */
  @NonNull
  public static CsproAutonomyBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.empty_scroll_view;
      missingId = "emptyScrollView";
      NestedScrollView emptyScrollView = rootView.findViewById(id);
      if (emptyScrollView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      missingId = "emptyView";
      LoadingDataStatusView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      missingId = "swipeRefreshLayout";
      ConstraintLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      missingId = "tvCourseTitle";
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch_fragment;
      missingId = "tvSwitchFragment";
      TextView tvSwitchFragment = rootView.findViewById(id);
      if (tvSwitchFragment == null) {
        break missingId;
      }

      id = R.id.v_masking;
      missingId = "vMasking";
      View vMasking = rootView.findViewById(id);
      if (vMasking == null) {
        break missingId;
      }

      id = R.id.viewpager;
      missingId = "viewpager";
      HackyViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout; any other root passes
      // all nine lookups and then throws ClassCastException.
      return new CsproAutonomyBinding((ConstraintLayout) rootView, emptyScrollView, emptyView,
          scrollView, swipeRefreshLayout, tabLayout, tvCourseTitle, tvSwitchFragment, vMasking,
          viewpager);
    }
    // Only a break reaches this line, so missingId always holds the name of the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
