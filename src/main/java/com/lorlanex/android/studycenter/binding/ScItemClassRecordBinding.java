/*
 * Gives typed access to eight children of an item layout with a ConstraintLayout root: two
 * ConstraintLayout children, a plain View and five TextViews. inflate produces the item, attached
 * or not, and hands it to bind; bind resolves the children in fixed order, builds the binding only
 * when all are present, and otherwise throws naming the first absent id.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScItemClassRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calendarContent;

  @NonNull
  public final ConstraintLayout liveInfo;

  /**
   * Plain View field, so any widget class at sc_live_top_line binds without a cast failure.
   */
  @NonNull
  public final View liveTopLine;

  @NonNull
  public final TextView calendarFrom;

  @NonNull
  public final TextView calendarName;

  @NonNull
  public final TextView calendarTeacher;

  @NonNull
  public final TextView calendarTime;

  @NonNull
  public final TextView liveStartTime;

  /**
   * Private, reached only from bind; five TextView parameters sit in a row, so bind must pass them
   * in this exact order to keep each field on its own view.
   */
  private ScItemClassRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calendarContent, @NonNull ConstraintLayout liveInfo,
      @NonNull View liveTopLine, @NonNull TextView calendarFrom, @NonNull TextView calendarName,
      @NonNull TextView calendarTeacher, @NonNull TextView calendarTime,
      @NonNull TextView liveStartTime) {
    this.rootView = rootView;
    this.calendarContent = calendarContent;
    this.liveInfo = liveInfo;
    this.liveTopLine = liveTopLine;
    this.calendarFrom = calendarFrom;
    this.calendarName = calendarName;
    this.calendarTeacher = calendarTeacher;
    this.calendarTime = calendarTime;
    this.liveStartTime = liveStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemClassRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemClassRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this item rather than parent; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sc_item_class_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemClassRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      // Each lookup searches the whole tree under rootView, so the two ConstraintLayouts found
      // first do not limit where later children are found.
      id = R.id.cl_calendar_content;
      ConstraintLayout calendarContent = rootView.findViewById(id);
      if (calendarContent == null) {
        missingId = "clCalendarContent";
        break missingId;
      }

      id = R.id.live_info;
      ConstraintLayout liveInfo = rootView.findViewById(id);
      if (liveInfo == null) {
        missingId = "liveInfo";
        break missingId;
      }

      id = R.id.sc_live_top_line;
      View liveTopLine = rootView.findViewById(id);
      if (liveTopLine == null) {
        missingId = "scLiveTopLine";
        break missingId;
      }

      id = R.id.tv_calendar_from;
      TextView calendarFrom = rootView.findViewById(id);
      if (calendarFrom == null) {
        missingId = "tvCalendarFrom";
        break missingId;
      }

      id = R.id.tv_calendar_name;
      TextView calendarName = rootView.findViewById(id);
      if (calendarName == null) {
        missingId = "tvCalendarName";
        break missingId;
      }

      // Example: if only tv_calendar_teacher is missing, the first five lookups succeed, the
      // exception reads Missing required view with ID: tvCalendarTeacher, and the last two ids are
      // never looked up.
      id = R.id.tv_calendar_teacher;
      TextView calendarTeacher = rootView.findViewById(id);
      if (calendarTeacher == null) {
        missingId = "tvCalendarTeacher";
        break missingId;
      }

      id = R.id.tv_calendar_time;
      TextView calendarTime = rootView.findViewById(id);
      if (calendarTime == null) {
        missingId = "tvCalendarTime";
        break missingId;
      }

      // The field is liveStartTime but a failure reports tvScLiveStartTime, the camelCase form of
      // the id.
      id = R.id.tv_sc_live_start_time;
      TextView liveStartTime = rootView.findViewById(id);
      if (liveStartTime == null) {
        missingId = "tvScLiveStartTime";
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all eight lookups succeeded.
      return new ScItemClassRecordBinding((ConstraintLayout) rootView, calendarContent, liveInfo,
          liveTopLine, calendarFrom, calendarName, calendarTeacher, calendarTime, liveStartTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
