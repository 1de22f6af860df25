/*
 * Gives typed access to the homework list screen layout: a RelativeLayout root with a title bar, a
 * tab strip, a HackyViewPager, and a no-data area holding an error icon and a description text.
 * inflate creates the tree and delegates to bind. bind requires all six views and, when one is
 * missing, throws naming the first it cannot find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class HomeworkListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorPageIcon;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final RelativeLayout noDataLayout;

  /**
   * This field uses the TabLayout class from the platform widgets package, so the view with ID
   * tabs must be of that class. A view of any other class fails the cast in bind.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView errorPageDescView;

  private HomeworkListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorPageIcon,
      @NonNull HackyViewPager viewPager, @NonNull RelativeLayout noDataLayout,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar,
      @NonNull TextView errorPageDescView) {
    this.rootView = rootView;
    this.errorPageIcon = errorPageIcon;
    this.viewPager = viewPager;
    this.noDataLayout = noDataLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.errorPageDescView = errorPageDescView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the inflater. addView below is
    // the only place attaching happens, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_homewrok_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkListBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // Most lookup names are the IDs in camel case, while pager and tabs are used unchanged. A tree
    // missing both rl_no_data and tabs reports rlNoData, because that lookup runs first.
    missingId: {
      missingId = "ivErrorPage";
      ImageView errorPageIcon = rootView.findViewById(R.id.iv_error_page);
      if (errorPageIcon == null) {
        break missingId;
      }

      missingId = "pager";
      HackyViewPager viewPager = rootView.findViewById(R.id.pager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "rlNoData";
      RelativeLayout noDataLayout = rootView.findViewById(R.id.rl_no_data);
      if (noDataLayout == null) {
        break missingId;
      }

      missingId = "tabs";
      TabLayout tabLayout = rootView.findViewById(R.id.tabs);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvErrorPageDesc";
      TextView errorPageDescView = rootView.findViewById(R.id.tv_error_page_desc);
      if (errorPageDescView == null) {
        break missingId;
      }

      // Because of the RelativeLayout cast, bind only accepts a root of that type; any other root
      // throws ClassCastException here after the lookups succeed.
      return new HomeworkListBinding((RelativeLayout) rootView, errorPageIcon, viewPager,
          noDataLayout, tabLayout, titleBar, errorPageDescView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
