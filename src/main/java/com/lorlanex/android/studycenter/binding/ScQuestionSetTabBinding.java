/*
 * Binds the fragment_sc_question_set_tab layout, a ConstraintLayout root with a Material TabLayout
 * and a support ViewPager, to final fields. Both inflate overloads hand the inflated root to bind,
 * which finds the tab layout and then the pager before building the binding.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class ScQuestionSetTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Only the reference is held; this class sets up no connection between the tabs and the pager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ScQuestionSetTabBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScQuestionSetTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScQuestionSetTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sc_question_set_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScQuestionSetTabBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "tbScQsTab";
      TabLayout tabLayout = rootView.findViewById(R.id.tb_sc_qs_tab);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "vpScQsContent";
      ViewPager viewPager = rootView.findViewById(R.id.vp_sc_qs_content);
      if (viewPager == null) {
        break missingId;
      }

      return new ScQuestionSetTabBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // A missing tb_sc_qs_tab is reported as tbScQsTab, and bind stops before vp_sc_qs_content is
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
