/*
 * Gives typed access to the views of the live calendar list item layout. Both inflate overloads
 * produce the layout's root and pass it to bind. bind looks up twelve child views by resource id
 * in field order and throws a NullPointerException naming the first one not found; otherwise it
 * builds an instance holding the root and all twelve views. The constructor is private, so bind is
 * the only source of instances, and every field is final and non-null once built.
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

public final class LiveCalendarListModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clCalendarContent;

  /**
   * Typed as TextView. bind assigns the lookup result to a TextView, so a layout element of
   * another type with this id fails with ClassCastException at that assignment.
   */
  @NonNull
  public final TextView ivCalendarPlay;

  @NonNull
  public final ConstraintLayout liveInfo;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup; the same holds for
   * vScLiveTimeCenterLine.
   */
  @NonNull
  public final View scLiveTopLine;

  @NonNull
  public final TextView tvCalendarFrom;

  @NonNull
  public final TextView tvCalendarName;

  @NonNull
  public final TextView tvCalendarStudyStatus;

  @NonNull
  public final TextView tvCalendarTeacher;

  @NonNull
  public final TextView tvCalendarTime;

  @NonNull
  public final TextView tvScLiveEndTime;

  @NonNull
  public final TextView tvScLiveStartTime;

  @NonNull
  public final View vScLiveTimeCenterLine;

  /**
   * Private and called only from bind after every lookup has returned non-null.
   */
  private LiveCalendarListModelBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clCalendarContent, @NonNull TextView ivCalendarPlay,
      @NonNull ConstraintLayout liveInfo, @NonNull View scLiveTopLine,
      @NonNull TextView tvCalendarFrom, @NonNull TextView tvCalendarName,
      @NonNull TextView tvCalendarStudyStatus, @NonNull TextView tvCalendarTeacher,
      @NonNull TextView tvCalendarTime, @NonNull TextView tvScLiveEndTime,
      @NonNull TextView tvScLiveStartTime, @NonNull View vScLiveTimeCenterLine) {
    this.root = root;
    this.clCalendarContent = clCalendarContent;
    this.ivCalendarPlay = ivCalendarPlay;
    this.liveInfo = liveInfo;
    this.scLiveTopLine = scLiveTopLine;
    this.tvCalendarFrom = tvCalendarFrom;
    this.tvCalendarName = tvCalendarName;
    this.tvCalendarStudyStatus = tvCalendarStudyStatus;
    this.tvCalendarTeacher = tvCalendarTeacher;
    this.tvCalendarTime = tvCalendarTime;
    this.tvScLiveEndTime = tvScLiveEndTime;
    this.tvScLiveStartTime = tvScLiveStartTime;
    this.vScLiveTimeCenterLine = vScLiveTimeCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveCalendarListModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; attaching it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCalendarListModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root rather than the parent. The parent is
    // still given so that the root's layout params can be created from it.
    View root = inflater.inflate(R.layout.sc_item_live_calendar_list_model, parent, false);
    // Attaching with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCalendarListModelBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Example: if R.id.tv_calendar_name is absent, the five lookups before it succeed, missingId
    // becomes tvCalendarName and the block ends there. The last six views are never searched.
    missingId: {
      id = R.id.cl_calendar_content;
      // findViewById searches the root and its whole subtree, so a view nested inside another
      // bound container is found just as a direct child is.
      ConstraintLayout clCalendarContent = rootView.findViewById(id);
      if (clCalendarContent == null) {
        missingId = "clCalendarContent";
        break missingId;
      }

      id = R.id.iv_calendar_play;
      TextView ivCalendarPlay = rootView.findViewById(id);
      if (ivCalendarPlay == null) {
        missingId = "ivCalendarPlay";
        break missingId;
      }

      id = R.id.live_info;
      ConstraintLayout liveInfo = rootView.findViewById(id);
      if (liveInfo == null) {
        missingId = "liveInfo";
        break missingId;
      }

      id = R.id.sc_live_top_line;
      View scLiveTopLine = rootView.findViewById(id);
      if (scLiveTopLine == null) {
        missingId = "scLiveTopLine";
        break missingId;
      }

      id = R.id.tv_calendar_from;
      TextView tvCalendarFrom = rootView.findViewById(id);
      if (tvCalendarFrom == null) {
        missingId = "tvCalendarFrom";
        break missingId;
      }

      id = R.id.tv_calendar_name;
      TextView tvCalendarName = rootView.findViewById(id);
      if (tvCalendarName == null) {
        missingId = "tvCalendarName";
        break missingId;
      }

      id = R.id.tv_calendar_study_status;
      TextView tvCalendarStudyStatus = rootView.findViewById(id);
      if (tvCalendarStudyStatus == null) {
        missingId = "tvCalendarStudyStatus";
        break missingId;
      }

      id = R.id.tv_calendar_teacher;
      TextView tvCalendarTeacher = rootView.findViewById(id);
      if (tvCalendarTeacher == null) {
        missingId = "tvCalendarTeacher";
        break missingId;
      }

      id = R.id.tv_calendar_time;
      TextView tvCalendarTime = rootView.findViewById(id);
      if (tvCalendarTime == null) {
        missingId = "tvCalendarTime";
        break missingId;
      }

      id = R.id.tv_sc_live_end_time;
      TextView tvScLiveEndTime = rootView.findViewById(id);
      if (tvScLiveEndTime == null) {
        missingId = "tvScLiveEndTime";
        break missingId;
      }

      id = R.id.tv_sc_live_start_time;
      TextView tvScLiveStartTime = rootView.findViewById(id);
      if (tvScLiveStartTime == null) {
        missingId = "tvScLiveStartTime";
        break missingId;
      }

      id = R.id.v_sc_live_time_center_line;
      View vScLiveTimeCenterLine = rootView.findViewById(id);
      if (vScLiveTimeCenterLine == null) {
        missingId = "vScLiveTimeCenterLine";
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // after all lookups succeed.
      return new LiveCalendarListModelBinding((ConstraintLayout) rootView, clCalendarContent,
          ivCalendarPlay, liveInfo, scLiveTopLine, tvCalendarFrom, tvCalendarName,
          tvCalendarStudyStatus, tvCalendarTeacher, tvCalendarTime, tvScLiveEndTime,
          tvScLiveStartTime, vScLiveTimeCenterLine);
    }
    // Reached only through a break. The message uses the Java field name recorded in missingId,
    // not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
