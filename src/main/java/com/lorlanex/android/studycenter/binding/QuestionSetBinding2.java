/*
 * Wraps the activity_question_set layout: a ConstraintLayout root holding two ImageViews, a
 * TitleBar, a TabLayout, a plain View and a HackyViewPager. Both inflate overloads end in bind,
 * which checks the six children in a fixed order and builds the holder only after all are found.
 * The tab layout and view pager are exposed side by side, and any pairing between them is left to
 * the caller.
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

public final class QuestionSetBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView explainImage;

  @NonNull
  public final TitleBar titleBar;

  /**
   * TabLayout here is the platform widgets version imported above, and a view of another TabLayout
   * class with this id would fail the cast.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as a plain View, so any view class with id v_qs_explain satisfies the lookup.
   */
  @NonNull
  public final View explainView;

  /**
   * Looked up by id view_category_mgr but must be an ImageView. The generic findViewById result is
   * cast on assignment, so a different type throws a ClassCastException.
   */
  @NonNull
  public final ImageView categoryMgrImage;

  @NonNull
  public final HackyViewPager viewPager;

  private QuestionSetBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView explainImage,
      @NonNull TitleBar titleBar, @NonNull TabLayout tabLayout, @NonNull View explainView,
      @NonNull ImageView categoryMgrImage, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.explainImage = explainImage;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.explainView = explainView;
    this.categoryMgrImage = categoryMgrImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionSetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionSetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_question_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionSetBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    // Lookups stop at the first miss. If iv_qs_explain and tab_layout are both missing, the
    // message is "Missing required view with ID: ivQsExplain".
    missingId: {
      id = R.id.iv_qs_explain;
      ImageView explainImage = rootView.findViewById(id);
      if (explainImage == null) {
        missingId = "ivQsExplain";
        break missingId;
      }

      id = R.id.sc_question_set_title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "scQuestionSetTitleBar";
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      id = R.id.v_qs_explain;
      View explainView = rootView.findViewById(id);
      if (explainView == null) {
        missingId = "vQsExplain";
        break missingId;
      }

      id = R.id.view_category_mgr;
      ImageView categoryMgrImage = rootView.findViewById(id);
      if (categoryMgrImage == null) {
        missingId = "viewCategoryMgr";
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // The passed root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new QuestionSetBinding2((ConstraintLayout) rootView, explainImage, titleBar, tabLayout,
          explainView, categoryMgrImage, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
