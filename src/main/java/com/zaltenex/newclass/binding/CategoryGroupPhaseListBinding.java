/*
 * Wraps an inflated screen layout with a RelativeLayout root and holds direct references to eight
 * of its child views, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads inflate the layout resource and hand the root to bind. bind looks up each
 * required view by ID in a fixed order and either builds the binding or throws, naming the first
 * view it could not find. The constructor is private, so bind is the only way an instance comes to
 * exist, and by then every view field is non-null.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

/**
 * Instances never change after construction, because every field is final and set once in the
 * constructor.
 */
public final class CategoryGroupPhaseListBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, whose return type is narrowed from View
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout categoryGroupListActivityHeaderLayout;

  @NonNull
  public final FilterView categoryGroupListFilterSubject;

  @NonNull
  public final TabLayout categoryGroupListTabLayout;

  @NonNull
  public final ImageView categoryGroupListTeacherMasterView;

  @NonNull
  public final TextView categoryGroupListTitleLeftView;

  @NonNull
  public final RelativeLayout categoryGroupListTitleMiddleView;

  @NonNull
  public final TextView categoryGroupListTitleRightView;

  @NonNull
  public final HackyViewPager categoryGroupListViewPager;

  /**
   * Private so that only bind can create an instance, after every lookup has succeeded; it stores
   * the arguments without further checks.
   */
  private CategoryGroupPhaseListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout categoryGroupListActivityHeaderLayout,
      @NonNull FilterView categoryGroupListFilterSubject,
      @NonNull TabLayout categoryGroupListTabLayout,
      @NonNull ImageView categoryGroupListTeacherMasterView,
      @NonNull TextView categoryGroupListTitleLeftView,
      @NonNull RelativeLayout categoryGroupListTitleMiddleView,
      @NonNull TextView categoryGroupListTitleRightView,
      @NonNull HackyViewPager categoryGroupListViewPager) {
    this.rootView = rootView;
    this.categoryGroupListActivityHeaderLayout = categoryGroupListActivityHeaderLayout;
    this.categoryGroupListFilterSubject = categoryGroupListFilterSubject;
    this.categoryGroupListTabLayout = categoryGroupListTabLayout;
    this.categoryGroupListTeacherMasterView = categoryGroupListTeacherMasterView;
    this.categoryGroupListTitleLeftView = categoryGroupListTitleLeftView;
    this.categoryGroupListTitleMiddleView = categoryGroupListTitleMiddleView;
    this.categoryGroupListTitleRightView = categoryGroupListTitleRightView;
    this.categoryGroupListViewPager = categoryGroupListViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the inflated root has no parent, so
   * the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static CategoryGroupPhaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryGroupPhaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type, and
    // attaching is left to the explicit addView below. Because of that, parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cscategory_group_phase_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryGroupPhaseListBinding bind(@NonNull View rootView) {
    // missingId is reassigned before each lookup, so when a lookup fails and breaks out of the
    // labeled block it still holds the name of that view.
    String missingId;
    // Any break lands after the block at the throw; only the return at the end leaves the method
    // normally.
    missingId: {
      missingId = "categoryGroupListActivityHeaderLayout";
      // The first null result ends the search, so views later in the order are not looked up at
      // all.
      LinearLayout categoryGroupListActivityHeaderLayout = rootView.findViewById(R.id.category_group_list_activity_header_layout);
      if (categoryGroupListActivityHeaderLayout == null) {
        break missingId;
      }

      missingId = "categoryGroupListFilterSubject";
      FilterView categoryGroupListFilterSubject = rootView.findViewById(R.id.category_group_list_filter_subject);
      if (categoryGroupListFilterSubject == null) {
        break missingId;
      }

      missingId = "categoryGroupListTabLayout";
      TabLayout categoryGroupListTabLayout = rootView.findViewById(R.id.category_group_list_tab_layout);
      if (categoryGroupListTabLayout == null) {
        break missingId;
      }

      missingId = "categoryGroupListTeacherMasterView";
      ImageView categoryGroupListTeacherMasterView = rootView.findViewById(R.id.category_group_list_teacher_master_view);
      if (categoryGroupListTeacherMasterView == null) {
        break missingId;
      }

      missingId = "categoryGroupListTitleLeftView";
      TextView categoryGroupListTitleLeftView = rootView.findViewById(R.id.category_group_list_title_left_view);
      if (categoryGroupListTitleLeftView == null) {
        break missingId;
      }

      missingId = "categoryGroupListTitleMiddleView";
      RelativeLayout categoryGroupListTitleMiddleView = rootView.findViewById(R.id.category_group_list_title_middle_view);
      if (categoryGroupListTitleMiddleView == null) {
        break missingId;
      }

      missingId = "categoryGroupListTitleRightView";
      TextView categoryGroupListTitleRightView = rootView.findViewById(R.id.category_group_list_title_right_view);
      if (categoryGroupListTitleRightView == null) {
        break missingId;
      }

      missingId = "categoryGroupListViewPager";
      HackyViewPager categoryGroupListViewPager = rootView.findViewById(R.id.category_group_list_view_pager);
      if (categoryGroupListViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other type throws
      // ClassCastException here instead of returning.
      return new CategoryGroupPhaseListBinding((RelativeLayout) rootView,
          categoryGroupListActivityHeaderLayout, categoryGroupListFilterSubject,
          categoryGroupListTabLayout, categoryGroupListTeacherMasterView,
          categoryGroupListTitleLeftView, categoryGroupListTitleMiddleView,
          categoryGroupListTitleRightView, categoryGroupListViewPager);
    }
    // Example: if the first three lookups succeed and the teacher master view lookup returns null,
    // the message ends with categoryGroupListTeacherMasterView. The reported name is the Java
    // field name, not the resource ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
