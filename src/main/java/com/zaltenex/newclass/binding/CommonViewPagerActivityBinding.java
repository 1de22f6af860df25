/*
 * Wraps the activity_common_viewpager layout, whose root is a LinearLayout, and exposes typed
 * references to its tab layout, view pager, line view and title bar. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated tree to bind. Both
 * paths end in bind, which looks up each child by ID and builds the holder only when all four are
 * found.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

/**
 * The binding class for the layout activity_common_viewpager.
 */
public final class CommonViewPagerActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the incoming view to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout commonTabLayout;

  @NonNull
  public final HackyViewPager commonViewPager;

  @NonNull
  public final View ivLine;

  @NonNull
  public final TitleBar titleBar;

  private CommonViewPagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout commonTabLayout, @NonNull HackyViewPager commonViewPager,
      @NonNull View ivLine, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.commonViewPager = commonViewPager;
    this.ivLine = ivLine;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewPagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives its layout parameters, and attaching is done
    // separately below. A true flag with a null parent fails on addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_common_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewPagerActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "commonTabLayout";
      TabLayout commonTabLayout = rootView.findViewById(R.id.common_tab_layout);
      if (commonTabLayout == null) {
        break missingId;
      }

      missingId = "commonViewPager";
      HackyViewPager commonViewPager = rootView.findViewById(R.id.common_view_pager);
      if (commonViewPager == null) {
        break missingId;
      }

      missingId = "ivLine";
      View ivLine = rootView.findViewById(R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than with a missing-ID message.
      return new CommonViewPagerActivityBinding((LinearLayout) rootView, commonTabLayout,
          commonViewPager, ivLine, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
