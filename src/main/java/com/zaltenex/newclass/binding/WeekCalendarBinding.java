/*
 * Provides typed, non-null references to the thirteen views of the activity_week_calendar_pattern
 * layout under a RelativeLayout root. Among them are a MonthView, a HackyViewPager, a FilterView
 * and a MasterMessageCountView. The inflate overloads create the tree and hand its root to bind,
 * which looks each view up by id in field order and constructs the object only if all are present.
 * The first missing id stops the lookups and is reported in a NullPointerException.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.MasterMessageCountView;
import com.zaltenex.newclass.widget.calendar.MonthView;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;

public final class WeekCalendarBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.master_message and checked first, so its absence is the one reported even when
   * other views are also missing.
   */
  @NonNull
  public final RelativeLayout masterMessage;

  @NonNull
  public final TextView masterMessageExamtime;

  @NonNull
  public final TextView masterMessageExamtimeInfo;

  @NonNull
  public final MasterMessageCountView masterMessageView;

  @NonNull
  public final TextView masterName;

  @NonNull
  public final TextView masterNameInfo;

  /**
   * Bound to R.id.week_calendar_activity_header_layout, which must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout weekCalendarActivityHeaderLayout;

  @NonNull
  public final FilterView weekCalendarFilterSubject;

  @NonNull
  public final TextView weekCalendarTitleLeftView;

  /**
   * Typed RelativeLayout, so the view under R.id.week_calendar_title_middle_view must be one.
   */
  @NonNull
  public final RelativeLayout weekCalendarTitleMiddleView;

  @NonNull
  public final TextView weekCalendarTitleRightView;

  /**
   * Bound to R.id.week_calendar_view, the next-to-last lookup in bind.
   */
  @NonNull
  public final MonthView weekCalendarView;

  /**
   * Bound to R.id.week_calendar_view_pager and looked up last, so it is reached only when the
   * twelve views before it exist.
   */
  @NonNull
  public final HackyViewPager weekCalendarViewPager;

  /**
   * Private; only bind constructs it, so no field is ever null.
   */
  private WeekCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout masterMessage, @NonNull TextView masterMessageExamtime,
      @NonNull TextView masterMessageExamtimeInfo,
      @NonNull MasterMessageCountView masterMessageView, @NonNull TextView masterName,
      @NonNull TextView masterNameInfo, @NonNull LinearLayout weekCalendarActivityHeaderLayout,
      @NonNull FilterView weekCalendarFilterSubject, @NonNull TextView weekCalendarTitleLeftView,
      @NonNull RelativeLayout weekCalendarTitleMiddleView,
      @NonNull TextView weekCalendarTitleRightView, @NonNull MonthView weekCalendarView,
      @NonNull HackyViewPager weekCalendarViewPager) {
    this.rootView = rootView;
    this.masterMessage = masterMessage;
    this.masterMessageExamtime = masterMessageExamtime;
    this.masterMessageExamtimeInfo = masterMessageExamtimeInfo;
    this.masterMessageView = masterMessageView;
    this.masterName = masterName;
    this.masterNameInfo = masterNameInfo;
    this.weekCalendarActivityHeaderLayout = weekCalendarActivityHeaderLayout;
    this.weekCalendarFilterSubject = weekCalendarFilterSubject;
    this.weekCalendarTitleLeftView = weekCalendarTitleLeftView;
    this.weekCalendarTitleMiddleView = weekCalendarTitleMiddleView;
    this.weekCalendarTitleRightView = weekCalendarTitleRightView;
    this.weekCalendarView = weekCalendarView;
    this.weekCalendarViewPager = weekCalendarViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is deferred to the check below, which calls
    // addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_week_calendar_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekCalendarBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A break ends this block and falls to the throw; only the return leaves normally.
    missingId: {
      missingId = "masterMessage";
      RelativeLayout masterMessage = rootView.findViewById(R.id.master_message);
      if (masterMessage == null) {
        break missingId;
      }

      missingId = "masterMessageExamtime";
      TextView masterMessageExamtime = rootView.findViewById(R.id.master_message_examtime);
      if (masterMessageExamtime == null) {
        break missingId;
      }

      missingId = "masterMessageExamtimeInfo";
      TextView masterMessageExamtimeInfo =
          rootView.findViewById(R.id.master_message_examtime_info);
      if (masterMessageExamtimeInfo == null) {
        break missingId;
      }

      missingId = "masterMessageView";
      // The generic findViewById result is cast to MasterMessageCountView on assignment, so a
      // mismatched type fails before the null check.
      MasterMessageCountView masterMessageView =
          rootView.findViewById(R.id.master_message_view);
      if (masterMessageView == null) {
        break missingId;
      }

      missingId = "masterName";
      TextView masterName = rootView.findViewById(R.id.master_name);
      if (masterName == null) {
        break missingId;
      }

      missingId = "masterNameInfo";
      TextView masterNameInfo = rootView.findViewById(R.id.master_name_info);
      if (masterNameInfo == null) {
        break missingId;
      }

      missingId = "weekCalendarActivityHeaderLayout";
      LinearLayout weekCalendarActivityHeaderLayout =
          rootView.findViewById(R.id.week_calendar_activity_header_layout);
      if (weekCalendarActivityHeaderLayout == null) {
        break missingId;
      }

      missingId = "weekCalendarFilterSubject";
      FilterView weekCalendarFilterSubject =
          rootView.findViewById(R.id.week_calendar_filter_subject);
      if (weekCalendarFilterSubject == null) {
        break missingId;
      }

      missingId = "weekCalendarTitleLeftView";
      TextView weekCalendarTitleLeftView =
          rootView.findViewById(R.id.week_calendar_title_left_view);
      if (weekCalendarTitleLeftView == null) {
        break missingId;
      }

      missingId = "weekCalendarTitleMiddleView";
      RelativeLayout weekCalendarTitleMiddleView =
          rootView.findViewById(R.id.week_calendar_title_middle_view);
      if (weekCalendarTitleMiddleView == null) {
        break missingId;
      }

      missingId = "weekCalendarTitleRightView";
      TextView weekCalendarTitleRightView =
          rootView.findViewById(R.id.week_calendar_title_right_view);
      if (weekCalendarTitleRightView == null) {
        break missingId;
      }

      missingId = "weekCalendarView";
      MonthView weekCalendarView = rootView.findViewById(R.id.week_calendar_view);
      if (weekCalendarView == null) {
        break missingId;
      }

      missingId = "weekCalendarViewPager";
      // A HackyViewPager is required here; a view of another class under this id throws
      // ClassCastException.
      HackyViewPager weekCalendarViewPager =
          rootView.findViewById(R.id.week_calendar_view_pager);
      if (weekCalendarViewPager == null) {
        break missingId;
      }

      // Casting the root needs it to be a RelativeLayout; the arguments go in the order of the
      // constructor parameters.
      return new WeekCalendarBinding((RelativeLayout) rootView, masterMessage,
          masterMessageExamtime, masterMessageExamtimeInfo, masterMessageView, masterName,
          masterNameInfo, weekCalendarActivityHeaderLayout, weekCalendarFilterSubject,
          weekCalendarTitleLeftView, weekCalendarTitleMiddleView, weekCalendarTitleRightView,
          weekCalendarView, weekCalendarViewPager);
    }
    // For example, if master_name is absent, the message ends in masterName, the four views before
    // it were found, and the eight after it are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
