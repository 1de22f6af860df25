/*
 * Binds the feedback screen layout, exposing its title bar, tab strip, view pager, tips image and
 * its container, divider and spacing guide as final fields. inflate builds the tree from
 * cspro_activity_feedback and forwards its root to bind. bind looks up seven children in order and
 * throws on the first that is absent. getRoot hands back the CSProConstraintLayout root, through
 * which the whole tree is reached.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProConstraintLayout;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final CSProConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Space guide;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final ConstraintLayout tipsParentView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HackyViewPager viewPager;

  private FeedbackActivityBinding(@NonNull CSProConstraintLayout rootView, @NonNull View divider,
      @NonNull Space guide, @NonNull TabLayout tabLayout, @NonNull ImageView tipsImage,
      @NonNull ConstraintLayout tipsParentView, @NonNull TitleBar titleBar,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.guide = guide;
    this.tabLayout = tabLayout;
    this.tipsImage = tipsImage;
    this.tipsParentView = tipsParentView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CSProConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no container layout parameters are applied to the root and nothing is
    // attached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root's layout parameters for
    // that parent. The optional addView then attaches it, which fails on a null parent.
    View root = inflater.inflate(R.layout.cspro_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.divider;
      missingId = "divider";
      // divider is bound as a plain View, so any view type with this ID satisfies the lookup. The
      // other lookups assign to narrower types, and a view of another class there fails with
      // ClassCastException at the assignment.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guide;
      missingId = "guide";
      Space guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tips_image;
      missingId = "tipsImage";
      ImageView tipsImage = rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tips_parent_view;
      missingId = "tipsParentView";
      ConstraintLayout tipsParentView = rootView.findViewById(id);
      if (tipsParentView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it guarantees all seven fields are non-null when
      // the constructor runs.
      id = R.id.viewpager;
      missingId = "viewpager";
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CSProConstraintLayout; a plain ConstraintLayout root would fail this
      // cast.
      return new FeedbackActivityBinding((CSProConstraintLayout) rootView, divider, guide,
          tabLayout, tipsImage, tipsParentView, titleBar, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
