/*
 * Binds the "today" study report card. inflate builds a CardView tree and bind resolves nine
 * children: an inner card, four report item views, three decorative image views and a title text.
 * Lookups run in field order and the first absent view makes bind throw with its name. Otherwise
 * every field is filled and the card is reachable through getRoot().
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProStudyReportTodayDataItemView;
import com.lorlanex.android.studycenter.R;

public final class StudyReportTodayDataBinding implements ViewBinding {
  /**
   * The root is typed CardView, matching the cast in bind, so the layout's top element must be a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * findViewById also checks the root, so this field is the root itself if the root holds
   * card_view_today_study_data; otherwise it is a nested card.
   */
  @NonNull
  public final CardView cardViewTodayStudyData;

  @NonNull
  public final CSProStudyReportTodayDataItemView item1;

  @NonNull
  public final CSProStudyReportTodayDataItemView item2;

  @NonNull
  public final CSProStudyReportTodayDataItemView item3;

  @NonNull
  public final CSProStudyReportTodayDataItemView item4;

  @NonNull
  public final ImageView ivLeftDotBlue;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivRightDotBlue;

  @NonNull
  public final TextView tvTodayStudy;

  private StudyReportTodayDataBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewTodayStudyData, @NonNull CSProStudyReportTodayDataItemView item1,
      @NonNull CSProStudyReportTodayDataItemView item2,
      @NonNull CSProStudyReportTodayDataItemView item3,
      @NonNull CSProStudyReportTodayDataItemView item4, @NonNull ImageView ivLeftDotBlue,
      @NonNull ImageView ivLine1, @NonNull ImageView ivRightDotBlue,
      @NonNull TextView tvTodayStudy) {
    this.rootView = rootView;
    this.cardViewTodayStudyData = cardViewTodayStudyData;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.ivLeftDotBlue = ivLeftDotBlue;
    this.ivLine1 = ivLine1;
    this.ivRightDotBlue = ivRightDotBlue;
    this.tvTodayStudy = tvTodayStudy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyReportTodayDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyReportTodayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params here; the card is attached by addView
    // afterwards, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.cspro_include_today_study_report_data_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyReportTodayDataBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "cardViewTodayStudyData";
      CardView cardViewTodayStudyData = rootView.findViewById(R.id.card_view_today_study_data);
      if (cardViewTodayStudyData == null) {
        break missingId;
      }

      // The four item lookups are the same except for their ids, item1 to item4. Each failure
      // reports its own name, so a layout lacking item3 but holding item1 and item2 fails with
      // "item3".
      missingId = "item1";
      CSProStudyReportTodayDataItemView item1 = rootView.findViewById(R.id.item1);
      if (item1 == null) {
        break missingId;
      }

      missingId = "item2";
      CSProStudyReportTodayDataItemView item2 = rootView.findViewById(R.id.item2);
      if (item2 == null) {
        break missingId;
      }

      missingId = "item3";
      CSProStudyReportTodayDataItemView item3 = rootView.findViewById(R.id.item3);
      if (item3 == null) {
        break missingId;
      }

      missingId = "item4";
      CSProStudyReportTodayDataItemView item4 = rootView.findViewById(R.id.item4);
      if (item4 == null) {
        break missingId;
      }

      // The dot and line image views are checked after all four items, so a missing item is
      // reported before any missing image.
      missingId = "ivLeftDotBlue";
      ImageView ivLeftDotBlue = rootView.findViewById(R.id.iv_left_dot_blue);
      if (ivLeftDotBlue == null) {
        break missingId;
      }

      missingId = "ivLine1";
      ImageView ivLine1 = rootView.findViewById(R.id.iv_line1);
      if (ivLine1 == null) {
        break missingId;
      }

      missingId = "ivRightDotBlue";
      ImageView ivRightDotBlue = rootView.findViewById(R.id.iv_right_dot_blue);
      if (ivRightDotBlue == null) {
        break missingId;
      }

      missingId = "tvTodayStudy";
      TextView tvTodayStudy = rootView.findViewById(R.id.tv_today_study);
      if (tvTodayStudy == null) {
        break missingId;
      }

      // Nine child views plus the root are passed in field order; a changed layout needs the
      // constructor, fields and this call kept in step.
      return new StudyReportTodayDataBinding((CardView) rootView, cardViewTodayStudyData, item1,
          item2, item3, item4, ivLeftDotBlue, ivLine1, ivRightDotBlue, tvTodayStudy);
    }
    // Reached only by a break, so missingId always holds the name of the failed lookup, e.g.
    // tvTodayStudy when only the title text is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
