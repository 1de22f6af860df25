/*
 * Wraps an inflated study_center_activity_course_desc tree, a ConstraintLayout holding a loading
 * status view, a tab layout and a view pager. inflate creates the tree and passes it to bind,
 * which resolves the three views in order and builds the binding when all three exist.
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
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * Views of the course description screen: its status view and the category tabs over their pager.
 */
public final class StudyCenterActivityCourseDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingStatus;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HackyViewPager viewPager;

  private StudyCenterActivityCourseDescBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingDataStatusView loadingStatus, @NonNull TabLayout tabLayout, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.loadingStatus = loadingStatus;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterActivityCourseDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterActivityCourseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_center_activity_course_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterActivityCourseDescBinding bind(@NonNull View rootView) {
    // id is set to each resource id before its lookup, so after a break it still holds the id that
    // failed.
    int id;
    // No field name is recorded here, and the error message is built from the failed id instead.
    // For example, if tab_layout is missing, the block exits after the second lookup with id equal
    // to R.id.tab_layout.
    missingId: {
      id = R.id.loading_status;
      LoadingDataStatusView loadingStatus = rootView.findViewById(id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new StudyCenterActivityCourseDescBinding((ConstraintLayout) rootView, loadingStatus, tabLayout, viewPager);
    }
    // getResourceName turns the id into its full resource name in the form package:type/entry. The
    // message therefore names the id as declared in the layout resources rather than the Java
    // field.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
