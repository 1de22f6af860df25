/*
 * Inflates the activity_course_record_download layout and keeps typed references to its root
 * LinearLayout and to four children: a badge view, a TabLayout, a HomeViewPager and a TitleBar.
 * Both inflate overloads end in bind, and bind can also be called on a view tree that already
 * exists. bind looks up each child by ID in a fixed order. It either builds the holder or throws
 * on the first child it cannot find, so a constructed instance holds no null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.HomeViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class ActivityCourseRecordDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View courseRecordDownloadTabBadger;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HomeViewPager viewPager;

  @NonNull
  public final TitleBar titleBar;

  private ActivityCourseRecordDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull View courseRecordDownloadTabBadger, @NonNull TabLayout tabLayout,
      @NonNull HomeViewPager viewPager, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.courseRecordDownloadTabBadger = courseRecordDownloadTabBadger;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseRecordDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseRecordDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching happens separately below, so bind always gets the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_course_record_download, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseRecordDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingName;
    // A failed lookup breaks out of this labelled block to the throw below, carrying the name
    // assigned just before it. Reaching the return means all four children were found.
    missingId: {
      id = R.id.course_record_download_tab_badger;
      missingName = "courseRecordDownloadTabBadger";
      View courseRecordDownloadTabBadger = rootView.findViewById(id);
      if (courseRecordDownloadTabBadger == null) {
        break missingId;
      }

      id = R.id.course_record_download_tab_layout;
      // The reported names follow the layout IDs rather than the field names, so a missing tab
      // layout is reported as courseRecordDownloadTabLayout, not tabLayout.
      missingName = "courseRecordDownloadTabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.course_record_download_view_pager;
      missingName = "courseRecordDownloadViewPager";
      HomeViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingName = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityCourseRecordDownloadBinding((LinearLayout) rootView,
          courseRecordDownloadTabBadger, tabLayout, viewPager, titleBar);
    }
    // For example, if only title_bar is absent, the first three lookups succeed and the message
    // ends in titleBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
