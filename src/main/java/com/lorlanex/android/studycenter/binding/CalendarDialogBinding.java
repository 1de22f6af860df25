/*
 * Binds the calendar dialog layout: inflate builds the view tree without attaching it and then
 * defers to bind. bind looks up the calendar widget, the two month arrows and the three text views
 * by ID and stores them in final fields. If any lookup fails, bind throws instead of returning a
 * partly filled object.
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

import com.haibin.calendarview.CalendarView;
import com.lorlanex.android.studycenter.R;

public final class CalendarDialogBinding implements ViewBinding {
  /**
   * Set only by the private constructor, which bind alone calls, so its value always comes from
   * the bind argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the CalendarView from com.haibin.calendarview, so the lookup must find that class; a
   * view of another type under this ID fails when it is assigned.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreMonth;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvYearMonth;

  private CalendarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivPreMonth, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivNextMonth = ivNextMonth;
    this.ivPreMonth = ivPreMonth;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's top view and not
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.cspro_layout_calender_dialog, parent, false);
    // A true flag with a null parent makes addView throw, so callers must pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its name so the first missing view is reported.
    String missingId;
    // Lookups run in field order and stop at the first null. Because a break skips the return, the
    // throw below is the only way out of a failed lookup.
    missingId: {
      missingId = "calendarView";
      CalendarView calendarView = rootView.findViewById(R.id.calendarView);
      if (calendarView == null) {
        break missingId;
      }

      missingId = "ivNextMonth";
      ImageView ivNextMonth = rootView.findViewById(R.id.iv_next_month);
      if (ivNextMonth == null) {
        break missingId;
      }

      missingId = "ivPreMonth";
      ImageView ivPreMonth = rootView.findViewById(R.id.iv_pre_month);
      if (ivPreMonth == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvOk";
      TextView tvOk = rootView.findViewById(R.id.tv_ok);
      if (tvOk == null) {
        break missingId;
      }

      missingId = "tvYearMonth";
      TextView tvYearMonth = rootView.findViewById(R.id.tv_year_month);
      if (tvYearMonth == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; a different root type throws
      // ClassCastException.
      return new CalendarDialogBinding((ConstraintLayout) rootView, calendarView, ivNextMonth,
          ivPreMonth, tvCancel, tvOk, tvYearMonth);
    }
    // missingId holds the field name set just before the failed lookup, such as "tvOk" when tv_ok
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
