/*
 * Provides typed, non-null references to the thirteen views of the activity_month_calendar_pattern
 * layout, whose root is a RelativeLayout. Among them are a MonthView, a FilterView, a
 * LoadingDataStatusView and a ListView, plus several layouts and TextViews. The inflate overloads
 * build the tree and pass its root to bind, which resolves each view by id in field order and
 * builds the object only if every lookup succeeds. A missing view makes bind throw
 * NullPointerException naming the field, and the lookups after it are skipped.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.calendar.MonthView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;

public final class MonthCalendarBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.calendar_view. It is the first lookup in bind, so its absence is reported even
   * if others are also missing.
   */
  @NonNull
  public final MonthView calendarView;

  /**
   * Bound to R.id.month_calendar_activity_header_layout, which must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout monthCalendarActivityHeaderLayout;

  /**
   * Bound to R.id.month_calendar_filter_subject; a view of another type under that id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final FilterView monthCalendarFilterSubject;

  /**
   * Bound to R.id.month_calendar_list_data_status_view.
   */
  @NonNull
  public final LoadingDataStatusView monthCalendarListDataStatusView;

  @NonNull
  public final ListView monthCalendarListView;

  /**
   * Bound to R.id.month_calendar_list_view_layout and typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout monthCalendarListViewLayout;

  @NonNull
  public final LinearLayout monthCalendarMonthChooseLayout;

  /**
   * Bound to R.id.month_calendar_month_choose_left_click_view; the view there must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView monthCalendarMonthChooseLeftClickView;

  @NonNull
  public final TextView monthCalendarMonthChooseRightClickView;

  @NonNull
  public final TextView monthCalendarMonthChooseTextView;

  @NonNull
  public final TextView monthCalendarTitleLeftView;

  @NonNull
  public final RelativeLayout monthCalendarTitleMiddleView;

  @NonNull
  public final TextView monthCalendarTitleRightView;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private MonthCalendarBinding(@NonNull RelativeLayout rootView, @NonNull MonthView calendarView,
      @NonNull LinearLayout monthCalendarActivityHeaderLayout,
      @NonNull FilterView monthCalendarFilterSubject,
      @NonNull LoadingDataStatusView monthCalendarListDataStatusView,
      @NonNull ListView monthCalendarListView, @NonNull RelativeLayout monthCalendarListViewLayout,
      @NonNull LinearLayout monthCalendarMonthChooseLayout,
      @NonNull TextView monthCalendarMonthChooseLeftClickView,
      @NonNull TextView monthCalendarMonthChooseRightClickView,
      @NonNull TextView monthCalendarMonthChooseTextView,
      @NonNull TextView monthCalendarTitleLeftView,
      @NonNull RelativeLayout monthCalendarTitleMiddleView,
      @NonNull TextView monthCalendarTitleRightView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.monthCalendarActivityHeaderLayout = monthCalendarActivityHeaderLayout;
    this.monthCalendarFilterSubject = monthCalendarFilterSubject;
    this.monthCalendarListDataStatusView = monthCalendarListDataStatusView;
    this.monthCalendarListView = monthCalendarListView;
    this.monthCalendarListViewLayout = monthCalendarListViewLayout;
    this.monthCalendarMonthChooseLayout = monthCalendarMonthChooseLayout;
    this.monthCalendarMonthChooseLeftClickView = monthCalendarMonthChooseLeftClickView;
    this.monthCalendarMonthChooseRightClickView = monthCalendarMonthChooseRightClickView;
    this.monthCalendarMonthChooseTextView = monthCalendarMonthChooseTextView;
    this.monthCalendarTitleLeftView = monthCalendarTitleLeftView;
    this.monthCalendarTitleMiddleView = monthCalendarTitleMiddleView;
    this.monthCalendarTitleRightView = monthCalendarTitleRightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is returned with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params yet never attaches. Attachment happens below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_month_calendar_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthCalendarBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each break leaves this block for the throw; reaching the return means all thirteen lookups
    // found a view.
    missingId: {
      missingId = "calendarView";
      // The generic findViewById result is cast to MonthView on assignment, so another type under
      // calendar_view throws ClassCastException.
      MonthView calendarView = rootView.findViewById(R.id.calendar_view);
      if (calendarView == null) {
        break missingId;
      }

      missingId = "monthCalendarActivityHeaderLayout";
      LinearLayout monthCalendarActivityHeaderLayout =
          rootView.findViewById(R.id.month_calendar_activity_header_layout);
      if (monthCalendarActivityHeaderLayout == null) {
        break missingId;
      }

      missingId = "monthCalendarFilterSubject";
      FilterView monthCalendarFilterSubject =
          rootView.findViewById(R.id.month_calendar_filter_subject);
      if (monthCalendarFilterSubject == null) {
        break missingId;
      }

      missingId = "monthCalendarListDataStatusView";
      LoadingDataStatusView monthCalendarListDataStatusView =
          rootView.findViewById(R.id.month_calendar_list_data_status_view);
      if (monthCalendarListDataStatusView == null) {
        break missingId;
      }

      missingId = "monthCalendarListView";
      ListView monthCalendarListView = rootView.findViewById(R.id.month_calendar_list_view);
      if (monthCalendarListView == null) {
        break missingId;
      }

      missingId = "monthCalendarListViewLayout";
      RelativeLayout monthCalendarListViewLayout =
          rootView.findViewById(R.id.month_calendar_list_view_layout);
      if (monthCalendarListViewLayout == null) {
        break missingId;
      }

      missingId = "monthCalendarMonthChooseLayout";
      LinearLayout monthCalendarMonthChooseLayout =
          rootView.findViewById(R.id.month_calendar_month_choose_layout);
      if (monthCalendarMonthChooseLayout == null) {
        break missingId;
      }

      // Left is checked before right, so a layout missing both reports
      // monthCalendarMonthChooseLeftClickView.
      missingId = "monthCalendarMonthChooseLeftClickView";
      TextView monthCalendarMonthChooseLeftClickView =
          rootView.findViewById(R.id.month_calendar_month_choose_left_click_view);
      if (monthCalendarMonthChooseLeftClickView == null) {
        break missingId;
      }

      missingId = "monthCalendarMonthChooseRightClickView";
      TextView monthCalendarMonthChooseRightClickView =
          rootView.findViewById(R.id.month_calendar_month_choose_right_click_view);
      if (monthCalendarMonthChooseRightClickView == null) {
        break missingId;
      }

      missingId = "monthCalendarMonthChooseTextView";
      TextView monthCalendarMonthChooseTextView =
          rootView.findViewById(R.id.month_calendar_month_choose_text_view);
      if (monthCalendarMonthChooseTextView == null) {
        break missingId;
      }

      missingId = "monthCalendarTitleLeftView";
      TextView monthCalendarTitleLeftView =
          rootView.findViewById(R.id.month_calendar_title_left_view);
      if (monthCalendarTitleLeftView == null) {
        break missingId;
      }

      missingId = "monthCalendarTitleMiddleView";
      RelativeLayout monthCalendarTitleMiddleView =
          rootView.findViewById(R.id.month_calendar_title_middle_view);
      if (monthCalendarTitleMiddleView == null) {
        break missingId;
      }

      missingId = "monthCalendarTitleRightView";
      TextView monthCalendarTitleRightView =
          rootView.findViewById(R.id.month_calendar_title_right_view);
      if (monthCalendarTitleRightView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. The arguments follow the order
      // of the constructor parameters, which matches the field order.
      return new MonthCalendarBinding((RelativeLayout) rootView, calendarView,
          monthCalendarActivityHeaderLayout, monthCalendarFilterSubject,
          monthCalendarListDataStatusView, monthCalendarListView, monthCalendarListViewLayout,
          monthCalendarMonthChooseLayout, monthCalendarMonthChooseLeftClickView,
          monthCalendarMonthChooseRightClickView, monthCalendarMonthChooseTextView,
          monthCalendarTitleLeftView, monthCalendarTitleMiddleView, monthCalendarTitleRightView);
    }
    // For example, if month_calendar_list_view is absent, the four ids before it were found, the
    // message ends in monthCalendarListView, and the eight after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
