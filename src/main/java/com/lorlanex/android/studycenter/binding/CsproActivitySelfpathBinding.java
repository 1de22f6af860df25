/*
 * Inflates the cspro_activity_selfpath layout and holds its ConstraintLayout root, a
 * LoadingDataStatusView, a TabLayout, a TitleBar and a HackyViewPager. The inflate overloads
 * create the view tree and pass it to bind. bind resolves the four children by ID in order and
 * returns the holder only after all of them are found. On the first missing ID it throws
 * NullPointerException naming that view, so fields can be used without null checks.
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

public final class CsproActivitySelfpathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HackyViewPager viewPager;

  private CsproActivitySelfpathBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.loadingStatusView = loadingStatusView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproActivitySelfpathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproActivitySelfpathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root, which bind requires. Attaching
    // is done manually so the same path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.cspro_activity_selfpath, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since a true attachToParent with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproActivitySelfpathBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.loading_status_view;
      missingName = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(id);
      if (loadingStatusView == null) {
        break missingId;
      }

      // Lookups are assigned straight to typed locals. A view with the right ID but the wrong
      // class throws ClassCastException rather than taking the missing-view branch.
      id = R.id.tab_layout;
      missingName = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingName = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The ID and reported name are both viewpager in lower case, while the field is viewPager.
      id = R.id.viewpager;
      missingName = "viewpager";
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CsproActivitySelfpathBinding((ConstraintLayout) rootView, loadingStatusView,
          tabLayout, titleBar, viewPager);
    }
    // For example, a layout missing both tab_layout and viewpager reports only tabLayout, because
    // the lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
