/*
 * Binds the study_center_activity_course_desc layout, whose ConstraintLayout root holds a
 * LoadingDataStatusView, a TabLayout, a TitleBar and a HackyViewPager from the platform widgets
 * package. inflate builds the tree, optionally adds it to a parent and hands it to bind. bind
 * finds the four ids in order and throws NullPointerException naming the first absent one. So a
 * caller either gets a binding with every field set or no binding at all.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class StudyCenterCourseDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingStatus;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBarCourseDesc;

  @NonNull
  public final HackyViewPager viewPager;

  private StudyCenterCourseDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingDataStatusView loadingStatus, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBarCourseDesc, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.loadingStatus = loadingStatus;
    this.tabLayout = tabLayout;
    this.titleBarCourseDesc = titleBarCourseDesc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterCourseDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterCourseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step. It becomes the view's parent only
    // through the addView below, which throws NullPointerException if attachToParent is true and
    // the parent is null.
    View root = inflater.inflate(R.layout.study_center_activity_course_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterCourseDescBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // For example, with loading_status and tab_layout present but title_bar_course_desc absent,
    // the view_pager lookup never runs and the message ends with titleBarCourseDesc.
    missingId: {
      missingId = "loadingStatus";
      LoadingDataStatusView loadingStatus = rootView.findViewById(R.id.loading_status);
      if (loadingStatus == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "titleBarCourseDesc";
      TitleBar titleBarCourseDesc = rootView.findViewById(R.id.title_bar_course_desc);
      if (titleBarCourseDesc == null) {
        break missingId;
      }

      missingId = "viewPager";
      HackyViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The four fields have different types, so passing them to the constructor in the wrong
      // order fails to compile rather than binding a view to the wrong field.
      return new StudyCenterCourseDescBinding((ConstraintLayout) rootView, loadingStatus, tabLayout,
          titleBarCourseDesc, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
