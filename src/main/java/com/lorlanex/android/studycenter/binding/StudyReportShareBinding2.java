/*
 * Inflates the study_report_share_content_layout layout and exposes its LinearLayout root plus
 * thirteen child views as final fields. Among them are five ItemStudyReportShareView items, two
 * ImageViews, a CircleImageView, text views and container layouts. Both inflate overloads create
 * the hierarchy and pass it to bind, which also serves callers holding a view that is already
 * inflated. bind looks up each ID in a fixed order and creates the binding only after all thirteen
 * resolve. A missing view stops the lookups and raises NullPointerException naming it, so every
 * field of a constructed binding is non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.ItemStudyReportShareView;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public final class StudyReportShareBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so the binding accepts any widget type placed under this ID.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ItemStudyReportShareView centerItemReport;

  @NonNull
  public final ItemStudyReportShareView firstIndexItemReport;

  @NonNull
  public final ItemStudyReportShareView fourthIndexItemReport;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlShareConent;

  @NonNull
  public final ItemStudyReportShareView secondIndexItemReport;

  @NonNull
  public final TextView shareReportContentDescView;

  @NonNull
  public final CircleImageView shareReportContentDescWxcodeImgView;

  @NonNull
  public final RelativeLayout shareReportContentRootView;

  @NonNull
  public final TextView shareReportContentSecondCategoryView;

  @NonNull
  public final ItemStudyReportShareView thirdIndexItemReport;

  private StudyReportShareBinding2(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull ItemStudyReportShareView centerItemReport,
      @NonNull ItemStudyReportShareView firstIndexItemReport,
      @NonNull ItemStudyReportShareView fourthIndexItemReport, @NonNull ImageView ivLine,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout rlShareConent,
      @NonNull ItemStudyReportShareView secondIndexItemReport,
      @NonNull TextView shareReportContentDescView,
      @NonNull CircleImageView shareReportContentDescWxcodeImgView,
      @NonNull RelativeLayout shareReportContentRootView,
      @NonNull TextView shareReportContentSecondCategoryView,
      @NonNull ItemStudyReportShareView thirdIndexItemReport) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.centerItemReport = centerItemReport;
    this.firstIndexItemReport = firstIndexItemReport;
    this.fourthIndexItemReport = fourthIndexItemReport;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.rlShareConent = rlShareConent;
    this.secondIndexItemReport = secondIndexItemReport;
    this.shareReportContentDescView = shareReportContentDescView;
    this.shareReportContentDescWxcodeImgView = shareReportContentDescWxcodeImgView;
    this.shareReportContentRootView = shareReportContentRootView;
    this.shareReportContentSecondCategoryView = shareReportContentSecondCategoryView;
    this.thirdIndexItemReport = thirdIndexItemReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyReportShareBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyReportShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, which bind
    // needs as its search root; with true it would return parent. The manual attach below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.study_report_share_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyReportShareBinding2 bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup first stores its name, so the throw after the block reports the first view that
    // came back null. Order matters when several are missing: with ivLogo and thirdIndexItemReport
    // both absent, the message names ivLogo.
    missingId: {
      missingId = "bottomView";
      // Any view class satisfies this lookup, so it can fail only when the ID is missing.
      View bottomView = rootView.findViewById(R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      missingId = "centerItemReport";
      // The five ItemStudyReportShareView items are found under separate IDs, and the cast on
      // assignment throws ClassCastException if another class sits under any of them.
      ItemStudyReportShareView centerItemReport = rootView.findViewById(R.id.center_item_report);
      if (centerItemReport == null) {
        break missingId;
      }

      missingId = "firstIndexItemReport";
      ItemStudyReportShareView firstIndexItemReport = rootView.findViewById(R.id.first_index_item_report);
      if (firstIndexItemReport == null) {
        break missingId;
      }

      missingId = "fourthIndexItemReport";
      ItemStudyReportShareView fourthIndexItemReport = rootView.findViewById(R.id.fourth_index_item_report);
      if (fourthIndexItemReport == null) {
        break missingId;
      }

      missingId = "ivLine";
      ImageView ivLine = rootView.findViewById(R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "rlShareConent";
      RelativeLayout rlShareConent = rootView.findViewById(R.id.rl_share_conent);
      if (rlShareConent == null) {
        break missingId;
      }

      missingId = "secondIndexItemReport";
      ItemStudyReportShareView secondIndexItemReport = rootView.findViewById(R.id.second_index_item_report);
      if (secondIndexItemReport == null) {
        break missingId;
      }

      missingId = "shareReportContentDescView";
      TextView shareReportContentDescView = rootView.findViewById(R.id.share_report_content_desc_view);
      if (shareReportContentDescView == null) {
        break missingId;
      }

      missingId = "shareReportContentDescWxcodeImgView";
      // The CircleImageView type is enforced by the cast on assignment, not by the missing-view
      // check.
      CircleImageView shareReportContentDescWxcodeImgView = rootView.findViewById(R.id.share_report_content_desc_wxcode_img_view);
      if (shareReportContentDescWxcodeImgView == null) {
        break missingId;
      }

      missingId = "shareReportContentRootView";
      RelativeLayout shareReportContentRootView = rootView.findViewById(R.id.share_report_content_root_view);
      if (shareReportContentRootView == null) {
        break missingId;
      }

      missingId = "shareReportContentSecondCategoryView";
      TextView shareReportContentSecondCategoryView = rootView.findViewById(R.id.share_report_content_second_category_view);
      if (shareReportContentSecondCategoryView == null) {
        break missingId;
      }

      missingId = "thirdIndexItemReport";
      ItemStudyReportShareView thirdIndexItemReport = rootView.findViewById(R.id.third_index_item_report);
      if (thirdIndexItemReport == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new StudyReportShareBinding2((LinearLayout) rootView, bottomView, centerItemReport,
          firstIndexItemReport, fourthIndexItemReport, ivLine, ivLogo, rlShareConent,
          secondIndexItemReport, shareReportContentDescView, shareReportContentDescWxcodeImgView,
          shareReportContentRootView, shareReportContentSecondCategoryView, thirdIndexItemReport);
    }
    // Reachable only through a break, because the block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
