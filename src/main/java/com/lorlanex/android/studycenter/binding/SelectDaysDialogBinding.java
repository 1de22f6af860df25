/*
 * Binds the select-days dialog, a ConstraintLayout holding a bottom bar, a tips text, and cancel
 * and sure texts. For each weekday from Monday through Sunday it also holds a row container, an
 * ImageView and a TextView. inflate creates the dialog's view tree and forwards it to bind, which
 * checks all twenty-five child views in a fixed order and passes them to the private constructor.
 * The binding only holds references, so any state shown per day lives in the views themselves,
 * reached through the layoutX, ivX and xText fields of the same day.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class SelectDaysDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each weekday appears in three fields: an ImageView (ivX), a ConstraintLayout row (layoutX) and
   * a TextView (xText). The fields are grouped by widget type, not by day, so all three places
   * must be kept in step when a day's views change.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView ivFriday;

  @NonNull
  public final ImageView ivMonday;

  /**
   * The field is spelled ivSaturday, but the view is looked up under iv_satursday, so the layout
   * XML must keep that ID for bind to succeed.
   */
  @NonNull
  public final ImageView ivSaturday;

  @NonNull
  public final ImageView ivSunday;

  @NonNull
  public final ImageView ivThursday;

  @NonNull
  public final ImageView ivTuesday;

  @NonNull
  public final ImageView ivWednesday;

  @NonNull
  public final ConstraintLayout layoutFriday;

  @NonNull
  public final ConstraintLayout layoutMonday;

  @NonNull
  public final ConstraintLayout layoutSaturday;

  @NonNull
  public final ConstraintLayout layoutSunday;

  @NonNull
  public final ConstraintLayout layoutThursday;

  @NonNull
  public final ConstraintLayout layoutTuesday;

  @NonNull
  public final ConstraintLayout layoutWednesday;

  /**
   * Within each widget type, the fields follow the alphabetical order of their view IDs, which is
   * why tv_cancel comes before tv_friday and tv_sure falls between tv_sunday and tv_thursday.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView fridayText;

  @NonNull
  public final TextView mondayText;

  @NonNull
  public final TextView saturdayText;

  @NonNull
  public final TextView sundayText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView thursdayText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tuesdayText;

  @NonNull
  public final TextView wednesdayText;

  /**
   * The constructor takes twenty-six arguments in the same order as the fields. Because most of
   * them share a type, swapping two ImageViews or two TextViews in the call would still compile
   * but would bind the wrong day, so keep the argument order in bind matched to the parameter
   * order.
   */
  private SelectDaysDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView ivFriday,
      @NonNull ImageView ivMonday, @NonNull ImageView ivSaturday, @NonNull ImageView ivSunday,
      @NonNull ImageView ivThursday, @NonNull ImageView ivTuesday, @NonNull ImageView ivWednesday,
      @NonNull ConstraintLayout layoutFriday, @NonNull ConstraintLayout layoutMonday,
      @NonNull ConstraintLayout layoutSaturday, @NonNull ConstraintLayout layoutSunday,
      @NonNull ConstraintLayout layoutThursday, @NonNull ConstraintLayout layoutTuesday,
      @NonNull ConstraintLayout layoutWednesday, @NonNull TextView cancelText,
      @NonNull TextView fridayText, @NonNull TextView mondayText, @NonNull TextView saturdayText,
      @NonNull TextView sundayText, @NonNull TextView sureText, @NonNull TextView thursdayText,
      @NonNull TextView tipsText, @NonNull TextView tuesdayText, @NonNull TextView wednesdayText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivFriday = ivFriday;
    this.ivMonday = ivMonday;
    this.ivSaturday = ivSaturday;
    this.ivSunday = ivSunday;
    this.ivThursday = ivThursday;
    this.ivTuesday = ivTuesday;
    this.ivWednesday = ivWednesday;
    this.layoutFriday = layoutFriday;
    this.layoutMonday = layoutMonday;
    this.layoutSaturday = layoutSaturday;
    this.layoutSunday = layoutSunday;
    this.layoutThursday = layoutThursday;
    this.layoutTuesday = layoutTuesday;
    this.layoutWednesday = layoutWednesday;
    this.cancelText = cancelText;
    this.fridayText = fridayText;
    this.mondayText = mondayText;
    this.saturdayText = saturdayText;
    this.sundayText = sundayText;
    this.sureText = sureText;
    this.thursdayText = thursdayText;
    this.tipsText = tipsText;
    this.tuesdayText = tuesdayText;
    this.wednesdayText = wednesdayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDaysDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDaysDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the dialog root. Attaching happens
    // through the explicit addView, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cspro_dialog_select_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDaysDialogBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its field name in missingId.
    String missingId;
    missingId: {
      // Lookups start with bottom_layout and then take each widget type in turn, so the reported
      // ID is the first absent one in this order. If every view is missing, the message names
      // "bottomLayout".
      missingId = "bottomLayout";
      ConstraintLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "ivFriday";
      ImageView ivFriday = rootView.findViewById(R.id.iv_friday);
      if (ivFriday == null) {
        break missingId;
      }

      missingId = "ivMonday";
      ImageView ivMonday = rootView.findViewById(R.id.iv_monday);
      if (ivMonday == null) {
        break missingId;
      }

      // The reported name here is "ivSatursday", taken from the ID, even though the field is
      // ivSaturday.
      missingId = "ivSatursday";
      ImageView ivSaturday = rootView.findViewById(R.id.iv_satursday);
      if (ivSaturday == null) {
        break missingId;
      }

      missingId = "ivSunday";
      ImageView ivSunday = rootView.findViewById(R.id.iv_sunday);
      if (ivSunday == null) {
        break missingId;
      }

      missingId = "ivThursday";
      ImageView ivThursday = rootView.findViewById(R.id.iv_thursday);
      if (ivThursday == null) {
        break missingId;
      }

      missingId = "ivTuesday";
      ImageView ivTuesday = rootView.findViewById(R.id.iv_tuesday);
      if (ivTuesday == null) {
        break missingId;
      }

      missingId = "ivWednesday";
      ImageView ivWednesday = rootView.findViewById(R.id.iv_wednesday);
      if (ivWednesday == null) {
        break missingId;
      }

      missingId = "layoutFriday";
      ConstraintLayout layoutFriday = rootView.findViewById(R.id.layout_friday);
      if (layoutFriday == null) {
        break missingId;
      }

      missingId = "layoutMonday";
      ConstraintLayout layoutMonday = rootView.findViewById(R.id.layout_monday);
      if (layoutMonday == null) {
        break missingId;
      }

      // layout_satursday here and tv_satursday below use the same ID spelling as iv_satursday, and
      // all three must match the layout file.
      missingId = "layoutSatursday";
      ConstraintLayout layoutSaturday = rootView.findViewById(R.id.layout_satursday);
      if (layoutSaturday == null) {
        break missingId;
      }

      missingId = "layoutSunday";
      ConstraintLayout layoutSunday = rootView.findViewById(R.id.layout_sunday);
      if (layoutSunday == null) {
        break missingId;
      }

      missingId = "layoutThursday";
      ConstraintLayout layoutThursday = rootView.findViewById(R.id.layout_thursday);
      if (layoutThursday == null) {
        break missingId;
      }

      missingId = "layoutTuesday";
      ConstraintLayout layoutTuesday = rootView.findViewById(R.id.layout_tuesday);
      if (layoutTuesday == null) {
        break missingId;
      }

      missingId = "layoutWednesday";
      ConstraintLayout layoutWednesday = rootView.findViewById(R.id.layout_wednesday);
      if (layoutWednesday == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView cancelText = rootView.findViewById(R.id.tv_cancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "tvFriday";
      TextView fridayText = rootView.findViewById(R.id.tv_friday);
      if (fridayText == null) {
        break missingId;
      }

      missingId = "tvMonday";
      TextView mondayText = rootView.findViewById(R.id.tv_monday);
      if (mondayText == null) {
        break missingId;
      }

      missingId = "tvSatursday";
      TextView saturdayText = rootView.findViewById(R.id.tv_satursday);
      if (saturdayText == null) {
        break missingId;
      }

      missingId = "tvSunday";
      TextView sundayText = rootView.findViewById(R.id.tv_sunday);
      if (sundayText == null) {
        break missingId;
      }

      // tv_sure is required just like the day texts, so a layout without it fails in bind even if
      // every day view exists.
      missingId = "tvSure";
      TextView sureText = rootView.findViewById(R.id.tv_sure);
      if (sureText == null) {
        break missingId;
      }

      missingId = "tvThursday";
      TextView thursdayText = rootView.findViewById(R.id.tv_thursday);
      if (thursdayText == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tipsText = rootView.findViewById(R.id.tv_tips);
      if (tipsText == null) {
        break missingId;
      }

      missingId = "tvTuesday";
      TextView tuesdayText = rootView.findViewById(R.id.tv_tuesday);
      if (tuesdayText == null) {
        break missingId;
      }

      missingId = "tvWednesday";
      TextView wednesdayText = rootView.findViewById(R.id.tv_wednesday);
      if (wednesdayText == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null; the ConstraintLayout cast
      // then checks the type of the dialog root.
      return new SelectDaysDialogBinding((ConstraintLayout) rootView, bottomLayout, ivFriday,
          ivMonday, ivSaturday, ivSunday, ivThursday, ivTuesday, ivWednesday, layoutFriday,
          layoutMonday, layoutSaturday, layoutSunday, layoutThursday, layoutTuesday,
          layoutWednesday, cancelText, fridayText, mondayText, saturdayText, sundayText, sureText,
          thursdayText, tipsText, tuesdayText, wednesdayText);
    }
    // This is the single exit for every failed lookup, and missingId holds the name assigned just
    // before the findViewById that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
