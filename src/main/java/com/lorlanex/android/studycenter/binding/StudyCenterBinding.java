/*
 * Binds the study center screen layout, whose root is a DrawerLayout. Its children include a
 * collapsing toolbar and app bar, a refresh layout with a list, a status view, a popup tips list,
 * a combined query view and several header controls. inflate creates the layout and passes the
 * root to bind, which looks up twenty-four children by ID in the order the fields are declared and
 * stops on the first one missing. The login tips child is kept not as a view but as a nested
 * ScCourseNoLoginBinding built from it. The finished binding exposes every child as a public final
 * field and the root through getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.studycenter.filterview.CombinedQueryView;
import com.zaltenex.newclass.studycenter.home.widget.PopupTipsRecyclerView;
import com.zaltenex.newclass.widget.StudyCenterTopBtnView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class StudyCenterBinding implements ViewBinding {
  /**
   * Narrowed to DrawerLayout, and getRoot returns that type, so callers can use drawer methods
   * without a cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CombinedQueryView combinedQueryView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout courseHeaderTitle;

  @NonNull
  public final FrameLayout faqLayout;

  /**
   * Holds the nested binding that bind creates from the login_tips_view child, so views inside it
   * are reached through this object rather than through a View field.
   */
  @NonNull
  public final ScCourseNoLoginBinding loginTipsView;

  @NonNull
  public final AppBarLayout mainAppbar;

  /**
   * Bound to recycler_view; tipsRecyclerView further down is a separate PopupTipsRecyclerView
   * bound to tips_recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHeaderLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final RelativeLayout studyItemHaviorHeaderLayout;

  @NonNull
  public final StudyCenterTopBtnView studycenterTopBtnView;

  @NonNull
  public final MediumBoldTextView textTitle;

  @NonNull
  public final PopupTipsRecyclerView tipsRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarHeaderFaqView;

  @NonNull
  public final FrameLayout toolbarHeaderMore;

  @NonNull
  public final View toolbarHeaderMorePointView;

  @NonNull
  public final TextView topTextOption;

  @NonNull
  public final MediumBoldTextView tvStudycenterLabel;

  @NonNull
  public final TextView tvTopbarMessageCount;

  @NonNull
  public final FrameLayout viewVideoGuide;

  /**
   * Twenty-five parameters in field order; several share a type (two TextViews, two
   * RelativeLayouts, three FrameLayouts, two MediumBoldTextViews), so misordered arguments of
   * those types would compile and cross-wire fields.
   */
  private StudyCenterBinding(@NonNull DrawerLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CombinedQueryView combinedQueryView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout courseHeaderTitle, @NonNull FrameLayout faqLayout,
      @NonNull ScCourseNoLoginBinding loginTipsView, @NonNull AppBarLayout mainAppbar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHeaderLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LoadingDataStatusView statusView,
      @NonNull RelativeLayout studyItemHaviorHeaderLayout,
      @NonNull StudyCenterTopBtnView studycenterTopBtnView, @NonNull MediumBoldTextView textTitle,
      @NonNull PopupTipsRecyclerView tipsRecyclerView, @NonNull TitleBar titleBar,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarHeaderFaqView,
      @NonNull FrameLayout toolbarHeaderMore, @NonNull View toolbarHeaderMorePointView,
      @NonNull TextView topTextOption, @NonNull MediumBoldTextView tvStudycenterLabel,
      @NonNull TextView tvTopbarMessageCount, @NonNull FrameLayout viewVideoGuide) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.combinedQueryView = combinedQueryView;
    this.coordinatorLayout = coordinatorLayout;
    this.courseHeaderTitle = courseHeaderTitle;
    this.faqLayout = faqLayout;
    this.loginTipsView = loginTipsView;
    this.mainAppbar = mainAppbar;
    this.recyclerView = recyclerView;
    this.rlHeaderLayout = rlHeaderLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusView = statusView;
    this.studyItemHaviorHeaderLayout = studyItemHaviorHeaderLayout;
    this.studycenterTopBtnView = studycenterTopBtnView;
    this.textTitle = textTitle;
    this.tipsRecyclerView = tipsRecyclerView;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.toolbarHeaderFaqView = toolbarHeaderFaqView;
    this.toolbarHeaderMore = toolbarHeaderMore;
    this.toolbarHeaderMorePointView = toolbarHeaderMorePointView;
    this.topTextOption = topTextOption;
    this.tvStudycenterLabel = tvStudycenterLabel;
    this.tvTopbarMessageCount = tvTopbarMessageCount;
    this.viewVideoGuide = viewVideoGuide;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, leaving placement in the
    // view hierarchy to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated DrawerLayout as the return value, which bind needs as its
    // search root; attaching happens afterwards with addView, and only when asked.
    View root = inflater.inflate(R.layout.sc_fragment_study_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // Here the missingId names match the field names, so the exception text points straight at the
    // field, for example Missing required view with ID: statusView.
    missingId: {
      missingId = "collapsingToolbarLayout";
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      missingId = "combinedQueryView";
      CombinedQueryView combinedQueryView = rootView.findViewById(R.id.combined_query_view);
      if (combinedQueryView == null) {
        break missingId;
      }

      missingId = "coordinatorLayout";
      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      missingId = "courseHeaderTitle";
      ConstraintLayout courseHeaderTitle = rootView.findViewById(R.id.course_header_title);
      if (courseHeaderTitle == null) {
        break missingId;
      }

      missingId = "faqLayout";
      FrameLayout faqLayout = rootView.findViewById(R.id.faq_layout);
      if (faqLayout == null) {
        break missingId;
      }

      missingId = "loginTipsView";
      // This null check only covers the container itself; views inside it are checked by
      // ScCourseNoLoginBinding.bind, and anything that call throws propagates out of this method
      // unchanged.
      View loginTipsView = rootView.findViewById(R.id.login_tips_view);
      if (loginTipsView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a problem inside the login tips layout is reported
      // even when views later in this list are also absent.
      ScCourseNoLoginBinding binding_loginTipsView = ScCourseNoLoginBinding.bind(loginTipsView);

      missingId = "mainAppbar";
      AppBarLayout mainAppbar = rootView.findViewById(R.id.main_appbar);
      if (mainAppbar == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rlHeaderLayout";
      RelativeLayout rlHeaderLayout = rootView.findViewById(R.id.rl_header_layout);
      if (rlHeaderLayout == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      missingId = "statusView";
      // Each lookup is assigned to its declared type, which inserts a cast; a view with the right
      // ID but the wrong class, such as a plain View under status_view, throws ClassCastException
      // instead of the missing-view exception.
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "studyItemHaviorHeaderLayout";
      RelativeLayout studyItemHaviorHeaderLayout = rootView.findViewById(R.id.study_item_havior_header_layout);
      if (studyItemHaviorHeaderLayout == null) {
        break missingId;
      }

      missingId = "studycenterTopBtnView";
      StudyCenterTopBtnView studycenterTopBtnView = rootView.findViewById(R.id.studycenter_top_btn_view);
      if (studycenterTopBtnView == null) {
        break missingId;
      }

      missingId = "textTitle";
      MediumBoldTextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "tipsRecyclerView";
      PopupTipsRecyclerView tipsRecyclerView = rootView.findViewById(R.id.tips_recycler_view);
      if (tipsRecyclerView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "toolbarHeaderFaqView";
      ImageView toolbarHeaderFaqView = rootView.findViewById(R.id.toolbar_header_faq_view);
      if (toolbarHeaderFaqView == null) {
        break missingId;
      }

      missingId = "toolbarHeaderMore";
      FrameLayout toolbarHeaderMore = rootView.findViewById(R.id.toolbar_header_more);
      if (toolbarHeaderMore == null) {
        break missingId;
      }

      missingId = "toolbarHeaderMorePointView";
      // Besides the login tips container, this is the only child looked up as a plain View, so any
      // widget class with this ID is accepted.
      View toolbarHeaderMorePointView = rootView.findViewById(R.id.toolbar_header_more_point_view);
      if (toolbarHeaderMorePointView == null) {
        break missingId;
      }

      missingId = "topTextOption";
      TextView topTextOption = rootView.findViewById(R.id.top_text_option);
      if (topTextOption == null) {
        break missingId;
      }

      missingId = "tvStudycenterLabel";
      MediumBoldTextView tvStudycenterLabel = rootView.findViewById(R.id.tv_studycenter_label);
      if (tvStudycenterLabel == null) {
        break missingId;
      }

      missingId = "tvTopbarMessageCount";
      TextView tvTopbarMessageCount = rootView.findViewById(R.id.tv_topbar_message_count);
      if (tvTopbarMessageCount == null) {
        break missingId;
      }

      missingId = "viewVideoGuide";
      FrameLayout viewVideoGuide = rootView.findViewById(R.id.view_video_guide);
      if (viewVideoGuide == null) {
        break missingId;
      }

      // Built only after all twenty-four lookups succeed; the root is cast to DrawerLayout here,
      // so a layout with another root type fails with ClassCastException after every child was
      // found.
      return new StudyCenterBinding((DrawerLayout) rootView, collapsingToolbarLayout,
          combinedQueryView, coordinatorLayout, courseHeaderTitle, faqLayout, binding_loginTipsView,
          mainAppbar, recyclerView, rlHeaderLayout, smartRefreshLayout, statusView,
          studyItemHaviorHeaderLayout, studycenterTopBtnView, textTitle, tipsRecyclerView, titleBar,
          toolbar, toolbarHeaderFaqView, toolbarHeaderMore, toolbarHeaderMorePointView,
          topTextOption, tvStudycenterLabel, tvTopbarMessageCount, viewVideoGuide);
    }
    // Reached only through a break, so missingId always holds the name assigned just before the
    // failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
