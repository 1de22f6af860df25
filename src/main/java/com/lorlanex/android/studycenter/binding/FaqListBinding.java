/*
 * Binds the cspro_activity_faq_list layout, whose RelativeLayout root holds a LinearLayout, three
 * title TextViews, a divider view, a TabLayout and a HackyViewPager. The two inflate overloads
 * differ only in parent and attachment, and both end in bind. bind resolves the seven children by
 * id in a fixed order. Either all seven are found and one binding wraps them, or a
 * NullPointerException names the first one that is missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class FaqListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleLeftView;

  @NonNull
  public final TextView titleMiddleView;

  @NonNull
  public final TextView titleRightView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View titleDivideLine;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * The three title TextViews are adjacent parameters of the same type, so their order must match
   * the call in bind, which the compiler cannot check.
   */
  private FaqListBinding(@NonNull RelativeLayout root, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleLeftView, @NonNull TextView titleMiddleView,
      @NonNull TextView titleRightView, @NonNull TabLayout tabLayout,
      @NonNull View titleDivideLine, @NonNull HackyViewPager viewPager) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.titleLeftView = titleLeftView;
    this.titleMiddleView = titleMiddleView;
    this.titleRightView = titleRightView;
    this.tabLayout = tabLayout;
    this.titleDivideLine = titleDivideLine;
    this.viewPager = viewPager;
  }

  /**
   * Returns RelativeLayout rather than View, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaqListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root, not parent. When attaching is
    // requested, addView below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cspro_activity_faq_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqListBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    String missingId;
    // A break from any failed lookup leaves this block with missingId holding that view's name.
    // Falling through to the return is the only way to skip the throw.
    missingId: {
      missingId = "faqGroupListActivityHeaderLayout";
      LinearLayout headerLayout = rootView.findViewById(R.id.faq_group_list_activity_header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      missingId = "faqGroupListTitleLeftView";
      TextView titleLeftView = rootView.findViewById(R.id.faq_group_list_title_left_view);
      if (titleLeftView == null) {
        break missingId;
      }

      missingId = "faqGroupListTitleMiddleView";
      TextView titleMiddleView = rootView.findViewById(R.id.faq_group_list_title_middle_view);
      if (titleMiddleView == null) {
        break missingId;
      }

      missingId = "faqGroupListTitleRightView";
      TextView titleRightView = rootView.findViewById(R.id.faq_group_list_title_right_view);
      if (titleRightView == null) {
        break missingId;
      }

      missingId = "faqGroupTabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.faq_group_tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "faqGroupTitleDivideLine";
      View titleDivideLine = rootView.findViewById(R.id.faq_group_title_divide_line);
      if (titleDivideLine == null) {
        break missingId;
      }

      missingId = "faqGroupViewPager";
      HackyViewPager viewPager = rootView.findViewById(R.id.faq_group_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even when
      // every child was found.
      return new FaqListBinding((RelativeLayout) rootView, headerLayout, titleLeftView,
          titleMiddleView, titleRightView, tabLayout, titleDivideLine, viewPager);
    }
    // Example: if faq_group_tab_layout is absent, the four header and title lookups pass,
    // missingId is faqGroupTabLayout, and the divider and view pager are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
