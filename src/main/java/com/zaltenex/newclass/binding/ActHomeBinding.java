/*
 * Gives the act_home screen typed, final references to its tab layout, view pager, tip text and
 * frame container, so callers skip repeated findViewById calls. Both inflate overloads end in
 * bind. bind finds five required children under the root in alphabetical order of their resource
 * ids, casts the root to ConstraintLayout, and throws a NullPointerException naming the first
 * child it cannot find. An instance stays tied to the one view tree it was built from.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.HomeViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

/**
 * <p>This is a viewbinding class for layout file act_home.xml</p>
 * @see ActHomeBinding#bind(View)
 * @see ActHomeBinding#inflate(LayoutInflater)
 * @see ActHomeBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ActHomeBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts whatever view it is given to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout homeRootView;

  @NonNull
  public final FrameLayout rgHomeFrameLayout;

  /**
   * Found by sc_new_course_tips, so an absent view is reported as "scNewCourseTips" rather than by
   * this field's name.
   */
  @NonNull
  public final TextView newCourseTipsView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HomeViewPager viewPager;

  private ActHomeBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout homeRootView,
      @NonNull FrameLayout rgHomeFrameLayout, @NonNull TextView newCourseTipsView,
      @NonNull TabLayout tabLayout, @NonNull HomeViewPager viewPager) {
    this.root = root;
    this.homeRootView = homeRootView;
    this.rgHomeFrameLayout = rgHomeFrameLayout;
    this.newCourseTipsView = newCourseTipsView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then adding by hand keeps root as the layout's own top view, which
    // bind needs; with attach set true the inflater would return the parent instead. Passing
    // parent still lets the inflater build matching LayoutParams. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHomeBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.home_root_view;
      missingId = "homeRootView";
      ConstraintLayout homeRootView = rootView.findViewById(id);
      if (homeRootView == null) {
        break missingId;
      }

      id = R.id.rg_home_framelayout;
      missingId = "rgHomeFramelayout";
      FrameLayout rgHomeFrameLayout = rootView.findViewById(id);
      if (rgHomeFrameLayout == null) {
        break missingId;
      }

      id = R.id.sc_new_course_tips;
      missingId = "scNewCourseTips";
      TextView newCourseTipsView = rootView.findViewById(id);
      if (newCourseTipsView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      missingId = "viewpager";
      HomeViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActHomeBinding((ConstraintLayout) rootView, homeRootView, rgHomeFrameLayout,
          newCourseTipsView, tabLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
