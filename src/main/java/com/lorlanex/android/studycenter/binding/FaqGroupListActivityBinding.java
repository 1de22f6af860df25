/*
 * Binds the activity_faq_group_list layout: a RelativeLayout root plus seventeen child views,
 * among them a TabLayout, a HackyViewPager, a FilterView and several TextViews and ImageViews.
 * Callers either inflate the layout, optionally attaching it to a parent, or hand an already
 * inflated tree to bind. bind resolves every child by ID in a fixed order and throws on the first
 * absent one, so a constructed binding always has all fields set. From then on the object is a
 * plain holder with no other state and no further lookups.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * 答疑组列表
 */
public final class FaqGroupListActivityBinding implements ViewBinding {
  /**
   * This is the exact view given to bind, not a lookup result, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once from a lookup that bind has already checked for null,
   * so holders can use it without their own null checks.
   */
  @NonNull
  public final ConstraintLayout clFaqAckInput;

  @NonNull
  public final LinearLayout faqGroupListActivityHeaderLayout;

  @NonNull
  public final LinearLayout faqGroupListActivityTitleLayout;

  @NonNull
  public final ImageView faqGroupListAskQuestionEnterView;

  @NonNull
  public final FilterView faqGroupListFilterSubject;

  @NonNull
  public final TextView faqGroupListTitleLeft;

  @NonNull
  public final TextView faqGroupListTitleLeftView;

  @NonNull
  public final TextView faqGroupListTitleMiddle;

  @NonNull
  public final RelativeLayout faqGroupListTitleMiddleView;

  @NonNull
  public final TextView faqGroupListTitleRight;

  @NonNull
  public final ImageView faqGroupListTitleRightView;

  @NonNull
  public final TabLayout faqGroupTabLayout;

  @NonNull
  public final View faqGroupTitleDivideLine;

  @NonNull
  public final HackyViewPager faqGroupViewPager;

  @NonNull
  public final FrameLayout flFaqActivityContent;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final View vScFaqBg;

  /**
   * Private, so instances come only from bind. Several parameters share a type (four TextViews,
   * three ImageViews, two LinearLayouts, two Views). A swapped argument would still compile, so
   * bind's argument order must keep matching this list.
   */
  private FaqGroupListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clFaqAckInput,
      @NonNull LinearLayout faqGroupListActivityHeaderLayout,
      @NonNull LinearLayout faqGroupListActivityTitleLayout,
      @NonNull ImageView faqGroupListAskQuestionEnterView,
      @NonNull FilterView faqGroupListFilterSubject, @NonNull TextView faqGroupListTitleLeft,
      @NonNull TextView faqGroupListTitleLeftView, @NonNull TextView faqGroupListTitleMiddle,
      @NonNull RelativeLayout faqGroupListTitleMiddleView, @NonNull TextView faqGroupListTitleRight,
      @NonNull ImageView faqGroupListTitleRightView, @NonNull TabLayout faqGroupTabLayout,
      @NonNull View faqGroupTitleDivideLine, @NonNull HackyViewPager faqGroupViewPager,
      @NonNull FrameLayout flFaqActivityContent, @NonNull ImageView ivAsk,
      @NonNull View vScFaqBg) {
    this.rootView = rootView;
    this.clFaqAckInput = clFaqAckInput;
    this.faqGroupListActivityHeaderLayout = faqGroupListActivityHeaderLayout;
    this.faqGroupListActivityTitleLayout = faqGroupListActivityTitleLayout;
    this.faqGroupListAskQuestionEnterView = faqGroupListAskQuestionEnterView;
    this.faqGroupListFilterSubject = faqGroupListFilterSubject;
    this.faqGroupListTitleLeft = faqGroupListTitleLeft;
    this.faqGroupListTitleLeftView = faqGroupListTitleLeftView;
    this.faqGroupListTitleMiddle = faqGroupListTitleMiddle;
    this.faqGroupListTitleMiddleView = faqGroupListTitleMiddleView;
    this.faqGroupListTitleRight = faqGroupListTitleRight;
    this.faqGroupListTitleRightView = faqGroupListTitleRightView;
    this.faqGroupTabLayout = faqGroupTabLayout;
    this.faqGroupTitleDivideLine = faqGroupTitleDivideLine;
    this.faqGroupViewPager = faqGroupViewPager;
    this.flFaqActivityContent = flFaqActivityContent;
    this.ivAsk = ivAsk;
    this.vScFaqBg = vScFaqBg;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a parent and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FaqGroupListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqGroupListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind always receives this layout's own root. The parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_faq_group_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqGroupListActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets any failed lookup jump straight to the single throw below, carrying
    // the name stored in missingId.
    missingId: {
      missingId = "clFaqAckInput";
      // findViewById searches rootView and its descendants. The result is cast to the local's
      // type, so a view of another class under this ID throws ClassCastException instead of
      // yielding null.
      ConstraintLayout clFaqAckInput = rootView.findViewById(R.id.cl_faq_ack_input);
      if (clFaqAckInput == null) {
        break missingId;
      }

      missingId = "faqGroupListActivityHeaderLayout";
      LinearLayout faqGroupListActivityHeaderLayout =
          rootView.findViewById(R.id.faq_group_list_activity_header_layout);
      if (faqGroupListActivityHeaderLayout == null) {
        break missingId;
      }

      missingId = "faqGroupListActivityTitleLayout";
      LinearLayout faqGroupListActivityTitleLayout =
          rootView.findViewById(R.id.faq_group_list_activity_title_layout);
      if (faqGroupListActivityTitleLayout == null) {
        break missingId;
      }

      missingId = "faqGroupListAskQuestionEnterView";
      ImageView faqGroupListAskQuestionEnterView =
          rootView.findViewById(R.id.faq_group_list_ask_question_enter_view);
      if (faqGroupListAskQuestionEnterView == null) {
        break missingId;
      }

      missingId = "faqGroupListFilterSubject";
      FilterView faqGroupListFilterSubject =
          rootView.findViewById(R.id.faq_group_list_filter_subject);
      if (faqGroupListFilterSubject == null) {
        break missingId;
      }

      missingId = "faqGroupListTitleLeft";
      TextView faqGroupListTitleLeft = rootView.findViewById(R.id.faq_group_list_title_left);
      if (faqGroupListTitleLeft == null) {
        break missingId;
      }

      missingId = "faqGroupListTitleLeftView";
      TextView faqGroupListTitleLeftView =
          rootView.findViewById(R.id.faq_group_list_title_left_view);
      if (faqGroupListTitleLeftView == null) {
        break missingId;
      }

      missingId = "faqGroupListTitleMiddle";
      TextView faqGroupListTitleMiddle = rootView.findViewById(R.id.faq_group_list_title_middle);
      if (faqGroupListTitleMiddle == null) {
        break missingId;
      }

      missingId = "faqGroupListTitleMiddleView";
      RelativeLayout faqGroupListTitleMiddleView =
          rootView.findViewById(R.id.faq_group_list_title_middle_view);
      if (faqGroupListTitleMiddleView == null) {
        break missingId;
      }

      missingId = "faqGroupListTitleRight";
      TextView faqGroupListTitleRight = rootView.findViewById(R.id.faq_group_list_title_right);
      if (faqGroupListTitleRight == null) {
        break missingId;
      }

      missingId = "faqGroupListTitleRightView";
      ImageView faqGroupListTitleRightView =
          rootView.findViewById(R.id.faq_group_list_title_right_view);
      if (faqGroupListTitleRightView == null) {
        break missingId;
      }

      missingId = "faqGroupTabLayout";
      TabLayout faqGroupTabLayout = rootView.findViewById(R.id.faq_group_tab_layout);
      if (faqGroupTabLayout == null) {
        break missingId;
      }

      missingId = "faqGroupTitleDivideLine";
      // Typed as plain View, so any view class carrying this ID is accepted; only absence fails.
      View faqGroupTitleDivideLine = rootView.findViewById(R.id.faq_group_title_divide_line);
      if (faqGroupTitleDivideLine == null) {
        break missingId;
      }

      missingId = "faqGroupViewPager";
      HackyViewPager faqGroupViewPager = rootView.findViewById(R.id.faq_group_view_pager);
      if (faqGroupViewPager == null) {
        break missingId;
      }

      missingId = "flFaqActivityContent";
      FrameLayout flFaqActivityContent = rootView.findViewById(R.id.fl_faq_activity_content);
      if (flFaqActivityContent == null) {
        break missingId;
      }

      missingId = "ivAsk";
      ImageView ivAsk = rootView.findViewById(R.id.iv_ask);
      if (ivAsk == null) {
        break missingId;
      }

      missingId = "vScFaqBg";
      // Also a plain View, checked last. If this lookup is the only one that fails, the message
      // ends with vScFaqBg.
      View vScFaqBg = rootView.findViewById(R.id.v_sc_faq_bg);
      if (vScFaqBg == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; any other root class throws
      // ClassCastException once all seventeen lookups have passed.
      return new FaqGroupListActivityBinding((RelativeLayout) rootView, clFaqAckInput,
          faqGroupListActivityHeaderLayout, faqGroupListActivityTitleLayout,
          faqGroupListAskQuestionEnterView, faqGroupListFilterSubject, faqGroupListTitleLeft,
          faqGroupListTitleLeftView, faqGroupListTitleMiddle, faqGroupListTitleMiddleView,
          faqGroupListTitleRight, faqGroupListTitleRightView, faqGroupTabLayout,
          faqGroupTitleDivideLine, faqGroupViewPager, flFaqActivityContent, ivAsk, vScFaqBg);
    }
    // Reached only through a break, and the message names the first missing view in lookup order.
    // For example, if both iv_ask and v_sc_faq_bg are absent, the message ends with ivAsk, because
    // ivAsk is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
