/*
 * Gives typed, non-null handles to five text-based views in a ConstraintLayout root: four
 * DrawableTextView and one CanvasClipTextView. Both inflate overloads feed the inflated root into
 * bind, which resolves the five in a fixed order, throws on the first one missing, and otherwise
 * returns an instance whose final fields keep those views.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.DrawableTextView;
import com.lorlanex.android.studycenter.R;

public final class StudycenterViewHomeTopOperateBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView downloadManagerView;

  @NonNull
  public final CanvasClipTextView hasLiveView;

  @NonNull
  public final DrawableTextView learnRecordView;

  @NonNull
  public final DrawableTextView liveCalendarView;

  @NonNull
  public final DrawableTextView studyHelpView;

  /**
   * Called only from bind, with views it has already checked for null.
   */
  private StudycenterViewHomeTopOperateBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView downloadManagerView, @NonNull CanvasClipTextView hasLiveView,
      @NonNull DrawableTextView learnRecordView, @NonNull DrawableTextView liveCalendarView,
      @NonNull DrawableTextView studyHelpView) {
    this.rootView = rootView;
    this.downloadManagerView = downloadManagerView;
    this.hasLiveView = hasLiveView;
    this.learnRecordView = learnRecordView;
    this.liveCalendarView = liveCalendarView;
    this.studyHelpView = studyHelpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudycenterViewHomeTopOperateBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycenterViewHomeTopOperateBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens at inflate time, so root is the layout's top view; with attachToParent
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.studycenter_view_home_top_operate_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycenterViewHomeTopOperateBtnBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // The first lookup to fail ends binding, so later ids are never checked; a missing
      // tvDownloadManager hides any later absences.
      id = R.id.tv_download_manager;
      missingId = "tvDownloadManager";
      DrawableTextView downloadManagerView = rootView.findViewById(id);
      if (downloadManagerView == null) {
        break missingId;
      }

      id = R.id.tv_has_live;
      missingId = "tvHasLive";
      // The only CanvasClipTextView here; the assignment cast throws ClassCastException if the
      // view under this id is not a CanvasClipTextView.
      CanvasClipTextView hasLiveView = rootView.findViewById(id);
      if (hasLiveView == null) {
        break missingId;
      }

      id = R.id.tv_learn_record;
      missingId = "tvLearnRecord";
      DrawableTextView learnRecordView = rootView.findViewById(id);
      if (learnRecordView == null) {
        break missingId;
      }

      id = R.id.tv_live_calendar;
      missingId = "tvLiveCalendar";
      DrawableTextView liveCalendarView = rootView.findViewById(id);
      if (liveCalendarView == null) {
        break missingId;
      }

      id = R.id.tv_study_help;
      missingId = "tvStudyHelp";
      DrawableTextView studyHelpView = rootView.findViewById(id);
      if (studyHelpView == null) {
        break missingId;
      }

      // Four arguments share the DrawableTextView type, so reordering them would compile but bind
      // fields to the wrong views; the root must also be a ConstraintLayout for the cast.
      return new StudycenterViewHomeTopOperateBtnBinding((ConstraintLayout) rootView,
          downloadManagerView, hasLiveView, learnRecordView, liveCalendarView, studyHelpView);
    }
    // missingId still holds the name set just before the failed lookup, for example tvStudyHelp
    // when only the last view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
