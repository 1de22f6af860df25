/*
 * Binds a record list screen that stacks a title bar, a tab layout, a pager that is a
 * SwipeDisableViewPager, and a loading status view inside a LinearLayout root. inflate builds the
 * tree from the layout resource and hands the root to bind. bind checks the four children in order
 * and throws with the first missing ID name. The private constructor then stores the root and all
 * four views in final fields.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.SwipeDisableViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class ProductRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final SwipeDisableViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  private ProductRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull SwipeDisableViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.loadingStatusView = loadingStatusView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, addView runs
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRecordListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The field is named loadingStatusView, but a failed lookup reports
      // productListActLoadingLayout, the name taken from its ID, so use that name when tracing the
      // error back to the layout.
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.product_list_act_loading_layout);
      if (loadingStatusView == null) {
        missingId = "productListActLoadingLayout";
        break missingId;
      }
      SwipeDisableViewPager pager = rootView.findViewById(R.id.product_list_act_pager);
      if (pager == null) {
        missingId = "productListActPager";
        break missingId;
      }
      TabLayout tabLayout = rootView.findViewById(R.id.product_list_act_tab_layout);
      if (tabLayout == null) {
        missingId = "productListActTabLayout";
        break missingId;
      }
      // title_bar must be a TitleBar in this layout; a view of another class under that ID throws
      // ClassCastException on assignment instead of reaching the null check.
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }
      // An unchecked cast to LinearLayout; binding a root of another type throws
      // ClassCastException even when all four children were found.
      return new ProductRecordListBinding((LinearLayout) rootView, loadingStatusView, pager,
          tabLayout, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
