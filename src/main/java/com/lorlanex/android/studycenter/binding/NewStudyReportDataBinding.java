/*
 * Binds the study report screen layout. A RelativeLayout root holds an app bar, a
 * CoordinatorLayout content area, a top bar, a user info header with avatar, name and statistics
 * texts, an empty-knowledge placeholder, a tab layout with a view pager, and a loading status
 * view. inflate produces the tree, and bind resolves 31 child views in one ordered pass, which the
 * private constructor stores as final public fields. Any absent child stops the pass and throws a
 * NullPointerException naming the first one missing, so no partly bound instance is ever built.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class NewStudyReportDataBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView headCardView;

  /**
   * Typed LinearLayout even though its id starts with cl_. The view under cl_knowledge_empty must
   * really be a LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout knowledgeEmptyLayout;

  @NonNull
  public final FrameLayout headBgLayout;

  @NonNull
  public final ImageView backImage;

  /**
   * A TextView even though its id is iv_knowledge_empty_desc; knowledgeEmptyMsgText below is typed
   * the same way under iv_knowledge_empty_msg.
   */
  @NonNull
  public final TextView knowledgeEmptyDescText;

  @NonNull
  public final ImageView knowledgeEmptyImage;

  @NonNull
  public final TextView knowledgeEmptyMsgText;

  @NonNull
  public final ImageView scTitleImage;

  @NonNull
  public final ImageView shareImage;

  /**
   * Declared as plain View, so a view of any class under line_view satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  /**
   * A custom status widget found under loading_status_view; the binding only stores the reference.
   */
  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView goodsNameText;

  /**
   * A CanvasClipTextView rather than a plain TextView, so the view under tv_share must be of that
   * class or binding fails with ClassCastException.
   */
  @NonNull
  public final CanvasClipTextView shareText;

  @NonNull
  public final TextView studyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  /**
   * The study-count statistic uses three views: userStudyCount from tv_user_study_count,
   * userStudyCountValue from tv_user_study_count1, and userStudyCountTitle. The value field is the
   * one that takes the id ending in 1.
   */
  @NonNull
  public final TextView userStudyCount;

  @NonNull
  public final TextView userStudyCountValue;

  @NonNull
  public final TextView userStudyCountTitle;

  /**
   * The same three-view pattern for study length, with userStudyLengthValue bound to
   * tv_user_study_length1.
   */
  @NonNull
  public final TextView userStudyLength;

  @NonNull
  public final TextView userStudyLengthValue;

  @NonNull
  public final TextView userStudyLengthTitle;

  @NonNull
  public final TextView userWeekDayText;

  /**
   * A custom circular image widget found under user_header_icon.
   */
  @NonNull
  public final CircleImageView userHeaderIcon;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final ImageView categoryMgrImage;

  /**
   * A custom pager widget found under viewpager; only the reference is kept here.
   */
  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Takes 32 views in the exact order bind passes them. Many parameters share the TextView or
   * ImageView type, so the compiler cannot catch two swapped arguments.
   */
  private NewStudyReportDataBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull CardView headCardView, @NonNull LinearLayout knowledgeEmptyLayout,
      @NonNull FrameLayout headBgLayout, @NonNull ImageView backImage,
      @NonNull TextView knowledgeEmptyDescText, @NonNull ImageView knowledgeEmptyImage,
      @NonNull TextView knowledgeEmptyMsgText, @NonNull ImageView scTitleImage,
      @NonNull ImageView shareImage, @NonNull View lineView,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull CoordinatorLayout mainContent,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout topBar,
      @NonNull TextView goodsNameText, @NonNull CanvasClipTextView shareText,
      @NonNull TextView studyText, @NonNull TextView titleText, @NonNull TextView userNameText,
      @NonNull TextView userStudyCount, @NonNull TextView userStudyCountValue,
      @NonNull TextView userStudyCountTitle, @NonNull TextView userStudyLength,
      @NonNull TextView userStudyLengthValue, @NonNull TextView userStudyLengthTitle,
      @NonNull TextView userWeekDayText, @NonNull CircleImageView userHeaderIcon,
      @NonNull RelativeLayout userInfoLayout, @NonNull ImageView categoryMgrImage,
      @NonNull HackyViewPager viewPager) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.headCardView = headCardView;
    this.knowledgeEmptyLayout = knowledgeEmptyLayout;
    this.headBgLayout = headBgLayout;
    this.backImage = backImage;
    this.knowledgeEmptyDescText = knowledgeEmptyDescText;
    this.knowledgeEmptyImage = knowledgeEmptyImage;
    this.knowledgeEmptyMsgText = knowledgeEmptyMsgText;
    this.scTitleImage = scTitleImage;
    this.shareImage = shareImage;
    this.lineView = lineView;
    this.loadingStatusView = loadingStatusView;
    this.mainContent = mainContent;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.goodsNameText = goodsNameText;
    this.shareText = shareText;
    this.studyText = studyText;
    this.titleText = titleText;
    this.userNameText = userNameText;
    this.userStudyCount = userStudyCount;
    this.userStudyCountValue = userStudyCountValue;
    this.userStudyCountTitle = userStudyCountTitle;
    this.userStudyLength = userStudyLength;
    this.userStudyLengthValue = userStudyLengthValue;
    this.userStudyLengthTitle = userStudyLengthTitle;
    this.userWeekDayText = userWeekDayText;
    this.userHeaderIcon = userHeaderIcon;
    this.userInfoLayout = userInfoLayout;
    this.categoryMgrImage = categoryMgrImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the result is not attached to anything and gets no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static NewStudyReportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static NewStudyReportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the add is done by the explicit step below, so bind always
    // receives the inflated layout's own root.
    View root = inflater.inflate(R.layout.cspro_include_new_study_report_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStudyReportDataBinding bind(@NonNull View rootView) {
    String missingId;
    // The label is updated before each lookup, so a break reports the first missing view. For
    // example, if appbar and card_view_head are found but cl_knowledge_empty is not, the message
    // ends in "clKnowledgeEmpty" and the remaining 28 lookups never run.
    missingId: {
      missingId = "appbar";
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // variable type. A view of the wrong class under an id therefore throws ClassCastException
      // instead of taking the break path.
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "cardViewHead";
      CardView headCardView = rootView.findViewById(R.id.card_view_head);
      if (headCardView == null) {
        break missingId;
      }

      missingId = "clKnowledgeEmpty";
      LinearLayout knowledgeEmptyLayout = rootView.findViewById(R.id.cl_knowledge_empty);
      if (knowledgeEmptyLayout == null) {
        break missingId;
      }

      missingId = "headBg";
      FrameLayout headBgLayout = rootView.findViewById(R.id.head_bg);
      if (headBgLayout == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView backImage = rootView.findViewById(R.id.iv_back);
      if (backImage == null) {
        break missingId;
      }

      missingId = "ivKnowledgeEmptyDesc";
      TextView knowledgeEmptyDescText = rootView.findViewById(R.id.iv_knowledge_empty_desc);
      if (knowledgeEmptyDescText == null) {
        break missingId;
      }

      missingId = "ivKnowledgeEmptyImage";
      ImageView knowledgeEmptyImage = rootView.findViewById(R.id.iv_knowledge_empty_image);
      if (knowledgeEmptyImage == null) {
        break missingId;
      }

      missingId = "ivKnowledgeEmptyMsg";
      TextView knowledgeEmptyMsgText = rootView.findViewById(R.id.iv_knowledge_empty_msg);
      if (knowledgeEmptyMsgText == null) {
        break missingId;
      }

      missingId = "ivScTitleImage";
      ImageView scTitleImage = rootView.findViewById(R.id.iv_sc_title_image);
      if (scTitleImage == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView shareImage = rootView.findViewById(R.id.iv_share);
      if (shareImage == null) {
        break missingId;
      }

      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      // Only null triggers the break here, so a loading_status_view present with a different class
      // fails at the assignment rather than with the missing-view message.
      missingId = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingId = "mainContent";
      CoordinatorLayout mainContent = rootView.findViewById(R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "topBar";
      ConstraintLayout topBar = rootView.findViewById(R.id.top_bar);
      if (topBar == null) {
        break missingId;
      }

      missingId = "tvGoodsName";
      TextView goodsNameText = rootView.findViewById(R.id.tv_goods_name);
      if (goodsNameText == null) {
        break missingId;
      }

      missingId = "tvShare";
      CanvasClipTextView shareText = rootView.findViewById(R.id.tv_share);
      if (shareText == null) {
        break missingId;
      }

      missingId = "tvStudy";
      TextView studyText = rootView.findViewById(R.id.tv_study);
      if (studyText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView userNameText = rootView.findViewById(R.id.tv_user_name);
      if (userNameText == null) {
        break missingId;
      }

      missingId = "tvUserStudyCount";
      TextView userStudyCount = rootView.findViewById(R.id.tv_user_study_count);
      if (userStudyCount == null) {
        break missingId;
      }

      // The label "tvUserStudyCount1" belongs to the field userStudyCountValue, so a message
      // naming it points at tv_user_study_count1.
      missingId = "tvUserStudyCount1";
      TextView userStudyCountValue = rootView.findViewById(R.id.tv_user_study_count1);
      if (userStudyCountValue == null) {
        break missingId;
      }

      missingId = "tvUserStudyCountTitle";
      TextView userStudyCountTitle = rootView.findViewById(R.id.tv_user_study_count_title);
      if (userStudyCountTitle == null) {
        break missingId;
      }

      missingId = "tvUserStudyLength";
      TextView userStudyLength = rootView.findViewById(R.id.tv_user_study_length);
      if (userStudyLength == null) {
        break missingId;
      }

      // Likewise, "tvUserStudyLength1" is the label for userStudyLengthValue.
      missingId = "tvUserStudyLength1";
      TextView userStudyLengthValue = rootView.findViewById(R.id.tv_user_study_length1);
      if (userStudyLengthValue == null) {
        break missingId;
      }

      missingId = "tvUserStudyLengthTitle";
      TextView userStudyLengthTitle = rootView.findViewById(R.id.tv_user_study_length_title);
      if (userStudyLengthTitle == null) {
        break missingId;
      }

      missingId = "tvUserWeekDay";
      TextView userWeekDayText = rootView.findViewById(R.id.tv_user_week_day);
      if (userWeekDayText == null) {
        break missingId;
      }

      missingId = "userHeaderIcon";
      CircleImageView userHeaderIcon = rootView.findViewById(R.id.user_header_icon);
      if (userHeaderIcon == null) {
        break missingId;
      }

      missingId = "userInfoLayout";
      RelativeLayout userInfoLayout = rootView.findViewById(R.id.user_info_layout);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The label "viewCategoryMgr" is paired with the ImageView field categoryMgrImage.
      missingId = "viewCategoryMgr";
      ImageView categoryMgrImage = rootView.findViewById(R.id.view_category_mgr);
      if (categoryMgrImage == null) {
        break missingId;
      }

      missingId = "viewpager";
      HackyViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed; even then, a root that is not a RelativeLayout
      // throws ClassCastException on this cast.
      return new NewStudyReportDataBinding((RelativeLayout) rootView, appBarLayout, headCardView,
          knowledgeEmptyLayout, headBgLayout, backImage, knowledgeEmptyDescText, knowledgeEmptyImage,
          knowledgeEmptyMsgText, scTitleImage, shareImage, lineView, loadingStatusView, mainContent,
          tabLayout, topBar, goodsNameText, shareText, studyText, titleText, userNameText,
          userStudyCount, userStudyCountValue, userStudyCountTitle, userStudyLength,
          userStudyLengthValue, userStudyLengthTitle, userWeekDayText, userHeaderIcon, userInfoLayout,
          categoryMgrImage, viewPager);
    }
    // The message uses the label string, which often differs from the field name; for example,
    // "ivShare" reports shareImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
