/*
 * Binds the product page layout's root and its three required child views into final fields, so
 * callers reach them without further lookups. Callers either call inflate, which builds the layout
 * and then calls bind, or call bind on a view they already inflated. Both paths end in bind, which
 * looks each child up by id in a fixed order and fails fast on the first absent one. The root must
 * be a LinearLayout, since bind casts it to one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * Views of one product category's page in the course description: its status view and the stage tabs over their pager.
 */
public final class StudyCenterFragmentCourseDescProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingStatus;

  @NonNull
  public final TabLayout scProductTabLayout;

  @NonNull
  public final HackyViewPager scProductViewPager;

  private StudyCenterFragmentCourseDescProductBinding(@NonNull LinearLayout rootView, @NonNull LoadingDataStatusView loadingStatus, @NonNull TabLayout scProductTabLayout, @NonNull HackyViewPager scProductViewPager) {
    this.rootView = rootView;
    this.loadingStatus = loadingStatus;
    this.scProductTabLayout = scProductTabLayout;
    this.scProductViewPager = scProductViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterFragmentCourseDescProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterFragmentCourseDescProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the attaching is done by addView below. A true flag needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.study_center_fragment_course_desc_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterFragmentCourseDescProductBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up. When the labeled block is left early, the exception
    // below names that missing view, e.g. sc_product_tab_layout when only the tabs are absent.
    int id;
    missingId: {
      id = R.id.loading_status;
      LoadingDataStatusView loadingStatus = rootView.findViewById(id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.sc_product_tab_layout;
      TabLayout scProductTabLayout = rootView.findViewById(id);
      if (scProductTabLayout == null) {
        break missingId;
      }

      id = R.id.sc_product_view_pager;
      HackyViewPager scProductViewPager = rootView.findViewById(id);
      if (scProductViewPager == null) {
        break missingId;
      }

      return new StudyCenterFragmentCourseDescProductBinding((LinearLayout) rootView, loadingStatus, scProductTabLayout, scProductViewPager);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
