/*
 * Binds the wrong-question-set screen, rooted in a ConstraintLayout, exposing seven child views,
 * among them a TitleBar, a TabLayout and a HackyViewPager. inflate builds the view tree and passes
 * its root to bind. bind finds each child in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. The binding is built only once all seven are present, so
 * none of its fields is null.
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
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding class for the XML file activity_wrong_question_set
 */
public final class WrongQuestionSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScWqsDelete;

  @NonNull
  public final ImageView ivScWqsSetting;

  /**
   * Filled from R.id.sc_wqs_title_bar rather than an ID matching this field's name.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View scWqsTopLine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView viewCategoryMgr;

  @NonNull
  public final HackyViewPager viewPager;

  private WrongQuestionSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScWqsDelete, @NonNull ImageView ivScWqsSetting,
      @NonNull TitleBar titleBar, @NonNull View scWqsTopLine, @NonNull TabLayout tabLayout,
      @NonNull ImageView viewCategoryMgr, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.ivScWqsDelete = ivScWqsDelete;
    this.ivScWqsSetting = ivScWqsSetting;
    this.titleBar = titleBar;
    this.scWqsTopLine = scWqsTopLine;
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
  public static WrongQuestionSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongQuestionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that only the addView call below attaches the root; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wrong_question_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongQuestionSetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    // Each missingId assignment comes before its lookup, so a break carries the failing name to
    // the throw. If only view_pager is absent, for example, six lookups succeed and the message
    // ends in "viewPager".
    missing: {
      missingId = "ivScWqsDelete";
      ImageView ivScWqsDelete = rootView.findViewById(R.id.iv_sc_wqs_delete);
      if (ivScWqsDelete == null) {
        break missing;
      }

      missingId = "ivScWqsSetting";
      ImageView ivScWqsSetting = rootView.findViewById(R.id.iv_sc_wqs_setting);
      if (ivScWqsSetting == null) {
        break missing;
      }

      // The recorded name follows the view's ID, not the field name, so a missing title bar
      // appears in the message as "scWqsTitleBar" even though callers use titleBar.
      missingId = "scWqsTitleBar";
      TitleBar titleBar = rootView.findViewById(R.id.sc_wqs_title_bar);
      if (titleBar == null) {
        break missing;
      }

      missingId = "scWqsTopLine";
      View scWqsTopLine = rootView.findViewById(R.id.sc_wqs_top_line);
      if (scWqsTopLine == null) {
        break missing;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missing;
      }

      missingId = "viewCategoryMgr";
      ImageView viewCategoryMgr = rootView.findViewById(R.id.view_category_mgr);
      if (viewCategoryMgr == null) {
        break missing;
      }

      missingId = "viewPager";
      HackyViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missing;
      }

      // The ConstraintLayout cast runs only after all seven lookups, so a root of any other type
      // fails here with a ClassCastException.
      return new WrongQuestionSetBinding((ConstraintLayout) rootView, ivScWqsDelete, ivScWqsSetting,
          titleBar, scWqsTopLine, tabLayout, viewCategoryMgr, viewPager);
    }
    // Only reachable by breaking out of the labelled block, because success always returns from
    // inside it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
