/*
 * Holds typed references to four children of a layout whose root is a ConstraintLayout: a
 * TabLayout, a TextView, a HackyViewPager and a plain View. inflate creates the layout and hands
 * its root to bind, and bind can also wrap a layout inflated elsewhere. bind checks the four
 * children in field order and throws at the first absent one, so a returned binding never holds a
 * null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class FaqMyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout faqMyFrgTabLayout;

  @NonNull
  public final TextView faqMyListTitleLeft;

  @NonNull
  public final HackyViewPager faqMyViewPager;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vFaqTopLine;

  private FaqMyListBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout faqMyFrgTabLayout,
      @NonNull TextView faqMyListTitleLeft, @NonNull HackyViewPager faqMyViewPager,
      @NonNull View vFaqTopLine) {
    this.rootView = rootView;
    this.faqMyFrgTabLayout = faqMyFrgTabLayout;
    this.faqMyListTitleLeft = faqMyListTitleLeft;
    this.faqMyViewPager = faqMyViewPager;
    this.vFaqTopLine = vFaqTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static FaqMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off the inflater returns the layout root, which bind requires; a true flag
    // here would make it return the parent.
    View root = inflater.inflate(R.layout.activity_faq_my_list, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqMyListBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // A missing view jumps out of this block with missingId naming that view; for example, if only
    // the pager is absent, the first two checks pass and the exception names faqMyViewPager.
    missingId: {
      missingId = "faqMyFrgTabLayout";
      TabLayout faqMyFrgTabLayout = rootView.findViewById(R.id.faq_my_frg_tab_layout);
      if (faqMyFrgTabLayout == null) {
        break missingId;
      }

      missingId = "faqMyListTitleLeft";
      TextView faqMyListTitleLeft = rootView.findViewById(R.id.faq_my_list_title_left);
      if (faqMyListTitleLeft == null) {
        break missingId;
      }

      missingId = "faqMyViewPager";
      HackyViewPager faqMyViewPager = rootView.findViewById(R.id.faq_my_view_pager);
      if (faqMyViewPager == null) {
        break missingId;
      }

      missingId = "vFaqTopLine";
      View vFaqTopLine = rootView.findViewById(R.id.v_faq_top_line);
      if (vFaqTopLine == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all four lookups succeed.
      return new FaqMyListBinding((ConstraintLayout) rootView, faqMyFrgTabLayout,
          faqMyListTitleLeft, faqMyViewPager, vFaqTopLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
