/*
 * Binds the share card of a study report: a RelativeLayout holding header areas, user info with a
 * round avatar, study count and study length figures, a week label, goods and category names, a
 * logo, a tip image and a bottom code image with description. inflate loads the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind resolves all twenty children
 * in order and passes them to the private constructor. The first absent child ends the process
 * with a NullPointerException carrying its ID name.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

/**
 * @ClassName StudyReportShareContentBinding
 * @Description 学习报告-分享控件
 */
public final class StudyReportShareContentBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's root must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.card_view_head and typed FrameLayout; reported as cardViewHead when absent.
   */
  @NonNull
  public final FrameLayout headCardLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout headBgLayout;

  @NonNull
  public final ImageView bottomCodeImage;

  /**
   * Typed TextView, although its ID iv_bottom_desc and its reported name ivBottomDesc carry an
   * image prefix. If the view at that ID is not a TextView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView bottomDescText;

  @NonNull
  public final ImageView csproTipImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView categoryNameText;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  /**
   * studyCountText, studyCount1Text and studyCountTitleText map to tv_user_study_count,
   * tv_user_study_count1 and tv_user_study_count_title; the three study length fields follow the
   * same pattern.
   */
  @NonNull
  public final TextView studyCountText;

  @NonNull
  public final TextView studyCount1Text;

  @NonNull
  public final TextView studyCountTitleText;

  @NonNull
  public final TextView studyLengthText;

  @NonNull
  public final TextView studyLength1Text;

  @NonNull
  public final TextView studyLengthTitleText;

  @NonNull
  public final TextView weekText;

  /**
   * The layout must place a CircleImageView, or a subclass of it, at user_header_icon, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userHeaderIcon;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Twenty views are passed by position, twelve of them TextView, three FrameLayout and three
   * ImageView. The compiler cannot catch a swap among same-typed arguments such as studyCountText
   * and studyCount1Text.
   */
  private StudyReportShareContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout headCardLayout, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout headBgLayout, @NonNull ImageView bottomCodeImage,
      @NonNull TextView bottomDescText, @NonNull ImageView csproTipImage,
      @NonNull ImageView logoImage, @NonNull TextView categoryNameText,
      @NonNull TextView goodsNameText, @NonNull TextView titleText, @NonNull TextView userNameText,
      @NonNull TextView studyCountText, @NonNull TextView studyCount1Text,
      @NonNull TextView studyCountTitleText, @NonNull TextView studyLengthText,
      @NonNull TextView studyLength1Text, @NonNull TextView studyLengthTitleText,
      @NonNull TextView weekText, @NonNull CircleImageView userHeaderIcon,
      @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.headCardLayout = headCardLayout;
    this.contentLayout = contentLayout;
    this.headBgLayout = headBgLayout;
    this.bottomCodeImage = bottomCodeImage;
    this.bottomDescText = bottomDescText;
    this.csproTipImage = csproTipImage;
    this.logoImage = logoImage;
    this.categoryNameText = categoryNameText;
    this.goodsNameText = goodsNameText;
    this.titleText = titleText;
    this.userNameText = userNameText;
    this.studyCountText = studyCountText;
    this.studyCount1Text = studyCount1Text;
    this.studyCountTitleText = studyCountTitleText;
    this.studyLengthText = studyLengthText;
    this.studyLength1Text = studyLength1Text;
    this.studyLengthTitleText = studyLengthTitleText;
    this.weekText = weekText;
    this.userHeaderIcon = userHeaderIcon;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyReportShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyReportShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters for the root.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cspro_new_study_report_share_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyReportShareContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID name.
    String missingId;
    // Lookups run in the order below and stop at the first miss, so each call reports one name at
    // most. If both iv_logo and tv_title are absent, the message names ivLogo because iv_logo is
    // checked first.
    missingId: {
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicated ID in the layout binds to the earliest view found.
      FrameLayout headCardLayout = rootView.findViewById(R.id.card_view_head);
      if (headCardLayout == null) {
        missingId = "cardViewHead";
        break missingId;
      }
      FrameLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        missingId = "contentLayout";
        break missingId;
      }
      FrameLayout headBgLayout = rootView.findViewById(R.id.head_bg);
      if (headBgLayout == null) {
        missingId = "headBg";
        break missingId;
      }
      ImageView bottomCodeImage = rootView.findViewById(R.id.iv_bottom_code);
      if (bottomCodeImage == null) {
        missingId = "ivBottomCode";
        break missingId;
      }
      TextView bottomDescText = rootView.findViewById(R.id.iv_bottom_desc);
      if (bottomDescText == null) {
        missingId = "ivBottomDesc";
        break missingId;
      }
      ImageView csproTipImage = rootView.findViewById(R.id.iv_cspro_tip);
      if (csproTipImage == null) {
        missingId = "ivCsproTip";
        break missingId;
      }
      ImageView logoImage = rootView.findViewById(R.id.iv_logo);
      if (logoImage == null) {
        missingId = "ivLogo";
        break missingId;
      }
      TextView categoryNameText = rootView.findViewById(R.id.tv_category_name);
      if (categoryNameText == null) {
        missingId = "tvCategoryName";
        break missingId;
      }
      TextView goodsNameText = rootView.findViewById(R.id.tv_goods_name);
      if (goodsNameText == null) {
        missingId = "tvGoodsName";
        break missingId;
      }
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }
      TextView userNameText = rootView.findViewById(R.id.tv_user_name);
      if (userNameText == null) {
        missingId = "tvUserName";
        break missingId;
      }
      TextView studyCountText = rootView.findViewById(R.id.tv_user_study_count);
      if (studyCountText == null) {
        missingId = "tvUserStudyCount";
        break missingId;
      }
      TextView studyCount1Text = rootView.findViewById(R.id.tv_user_study_count1);
      if (studyCount1Text == null) {
        missingId = "tvUserStudyCount1";
        break missingId;
      }
      TextView studyCountTitleText = rootView.findViewById(R.id.tv_user_study_count_title);
      if (studyCountTitleText == null) {
        missingId = "tvUserStudyCountTitle";
        break missingId;
      }
      TextView studyLengthText = rootView.findViewById(R.id.tv_user_study_length);
      if (studyLengthText == null) {
        missingId = "tvUserStudyLength";
        break missingId;
      }
      TextView studyLength1Text = rootView.findViewById(R.id.tv_user_study_length1);
      if (studyLength1Text == null) {
        missingId = "tvUserStudyLength1";
        break missingId;
      }
      TextView studyLengthTitleText = rootView.findViewById(R.id.tv_user_study_length_title);
      if (studyLengthTitleText == null) {
        missingId = "tvUserStudyLengthTitle";
        break missingId;
      }
      TextView weekText = rootView.findViewById(R.id.tv_user_week);
      if (weekText == null) {
        missingId = "tvUserWeek";
        break missingId;
      }
      CircleImageView userHeaderIcon = rootView.findViewById(R.id.user_header_icon);
      if (userHeaderIcon == null) {
        missingId = "userHeaderIcon";
        break missingId;
      }
      RelativeLayout userInfoLayout = rootView.findViewById(R.id.user_info_layout);
      if (userInfoLayout == null) {
        missingId = "userInfoLayout";
        break missingId;
      }
      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new StudyReportShareContentBinding((RelativeLayout) rootView, headCardLayout,
          contentLayout, headBgLayout, bottomCodeImage, bottomDescText, csproTipImage, logoImage,
          categoryNameText, goodsNameText, titleText, userNameText, studyCountText, studyCount1Text,
          studyCountTitleText, studyLengthText, studyLength1Text, studyLengthTitleText, weekText,
          userHeaderIcon, userInfoLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
