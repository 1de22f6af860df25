/*
 * Holds direct references to the views of the course_schedule_item_lesson_paper layout so callers
 * can read and update them without repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind finds twelve child views by ID beneath that root and calls the
 * private constructor only when all of them are present. One absent view makes bind throw instead
 * of returning a partial object. bind can also be called directly on a tree already inflated from
 * this layout, provided its root is a ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CourseScheduleItemLessonPaperBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and exposed only through getRoot, while the child
   * views are public final fields.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRecordRoot;

  /**
   * Bound from the group2 ID, so a failed lookup is reported as group2 rather than group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView titleCopyGuide;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvCompletePercent;

  @NonNull
  public final TextView tvExamStatus;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final TextView tvStartEndLabel;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null. The assignments themselves check nothing.
   */
  private CourseScheduleItemLessonPaperBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clRecordRoot, @NonNull Group group, @NonNull ImageView ivIcon,
      @NonNull View line1, @NonNull View line2, @NonNull TextView titleCopyGuide,
      @NonNull TextView tvAccuracy, @NonNull TextView tvCompletePercent,
      @NonNull TextView tvExamStatus, @NonNull TextView tvExamTime, @NonNull TextView tvPaperName,
      @NonNull TextView tvStartEndLabel) {
    this.root = root;
    this.clRecordRoot = clRecordRoot;
    this.group = group;
    this.ivIcon = ivIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.titleCopyGuide = titleCopyGuide;
    this.tvAccuracy = tvAccuracy;
    this.tvCompletePercent = tvCompletePercent;
    this.tvExamStatus = tvExamStatus;
    this.tvExamTime = tvExamTime;
    this.tvPaperName = tvPaperName;
    this.tvStartEndLabel = tvStartEndLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Delegates with no parent and no attaching, so layout_ attributes on the XML root have no
   * container to build layout params against.
   */
  @NonNull
  public static CourseScheduleItemLessonPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseScheduleItemLessonPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind needs rather than the
    // parent. The parent only supplies matching layout params here.
    View root = inflater.inflate(R.layout.course_schedule_item_lesson_paper, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseScheduleItemLessonPaperBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // A break from any lookup skips the return below and lands on the throw, with missingId still
    // holding the name set just before that lookup.
    missingId: {
      missingId = "clRecordRoot";
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the ID. A view of another class under the ID fails the cast at assignment instead.
      ConstraintLayout clRecordRoot = rootView.findViewById(R.id.cl_record_root);
      if (clRecordRoot == null) {
        break missingId;
      }

      missingId = "group2";
      Group group = rootView.findViewById(R.id.group2);
      if (group == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "line1";
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "line2";
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "titleCopyGuide";
      TextView titleCopyGuide = rootView.findViewById(R.id.title_copy_guide);
      if (titleCopyGuide == null) {
        break missingId;
      }

      missingId = "tvAccuracy";
      TextView tvAccuracy = rootView.findViewById(R.id.tv_accuracy);
      if (tvAccuracy == null) {
        break missingId;
      }

      missingId = "tvCompletePercent";
      TextView tvCompletePercent = rootView.findViewById(R.id.tv_complete_percent);
      if (tvCompletePercent == null) {
        break missingId;
      }

      missingId = "tvExamStatus";
      TextView tvExamStatus = rootView.findViewById(R.id.tv_exam_status);
      if (tvExamStatus == null) {
        break missingId;
      }

      missingId = "tvExamTime";
      TextView tvExamTime = rootView.findViewById(R.id.tv_exam_time);
      if (tvExamTime == null) {
        break missingId;
      }

      missingId = "tvPaperName";
      TextView tvPaperName = rootView.findViewById(R.id.tv_paper_name);
      if (tvPaperName == null) {
        break missingId;
      }

      missingId = "tvStartEndLabel";
      TextView tvStartEndLabel = rootView.findViewById(R.id.tv_start_end_label);
      if (tvStartEndLabel == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new CourseScheduleItemLessonPaperBinding((ConstraintLayout) rootView, clRecordRoot,
          group, ivIcon, line1, line2, titleCopyGuide, tvAccuracy, tvCompletePercent, tvExamStatus,
          tvExamTime, tvPaperName, tvStartEndLabel);
    }
    // For example, a layout lacking tv_exam_time stops at that lookup, so the message ends in
    // tvExamTime and tvPaperName is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
