/*
 * Holds typed references to the three required views of the study_center_view_category_manager
 * layout: a tab strip, an image view and a pager, all under a ConstraintLayout root. Both inflate
 * overloads inflate the layout and end in bind. bind can also wrap a view that was inflated by
 * other means. It looks up each child by resource id and builds an instance only when all three
 * are found, so the final fields stay tied to that one view tree.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class CategoryManagerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView viewCategoryMgr;

  @NonNull
  public final HackyViewPager viewPager;

  private CategoryManagerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ImageView viewCategoryMgr,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewCategoryMgr = viewCategoryMgr;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent only supplies layout params here. The explicit
    // addView below does the attaching, and when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.study_center_view_category_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryManagerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      id = R.id.view_category_mgr;
      ImageView viewCategoryMgr = rootView.findViewById(id);
      if (viewCategoryMgr == null) {
        missingId = "viewCategoryMgr";
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, and it does so only after all three ids have resolved.
      return new CategoryManagerViewBinding((ConstraintLayout) rootView, tabLayout, viewCategoryMgr,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
