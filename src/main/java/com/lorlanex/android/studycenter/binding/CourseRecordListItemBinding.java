/*
 * Gives typed access to the 27 views of the item_course_record_list_new_layout layout, including
 * two ConstraintLayout barriers and two groups, so callers avoid repeated lookups. Both inflate
 * overloads end in bind, which looks the views up one by one in a fixed order, stops at the first
 * missing ID and reports it by name, and otherwise hands all of them to the private constructor.
 * The root must be a ConstraintLayout, since bind casts it to that type.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class CourseRecordListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that takes its position from the edge of the views it
   * references and is not drawn itself, so other views can be constrained to it.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierLeftBt;

  /**
   * Found by its own ID under the root, separately from rootView, although both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRecordRoot;

  /**
   * A ConstraintLayout Group applies the visibility set on it to every view it references, so that
   * set of views is shown or hidden through the group rather than one view at a time.
   */
  @NonNull
  public final Group groupCourseHomework;

  @NonNull
  public final Group groupCourseLastStudy;

  /**
   * Named without the item_course_record_detail_ prefix of its ID, whereas the name bind reports
   * when the view is missing keeps it; the same is true of the next seven fields.
   */
  @NonNull
  public final TextView downloadStatusView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View firstDivideView;

  @NonNull
  public final TextView homeworkView;

  @NonNull
  public final TextView lessonTimeLength;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final View secondDivideView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final View zeroDivideView;

  @NonNull
  public final ImageView ivCourseHomework;

  @NonNull
  public final ImageView ivCourseRecordPlayStatus;

  @NonNull
  public final ImageView ivRecordArrow;

  @NonNull
  public final ImageView ivRecordProgress;

  @NonNull
  public final ImageView ivRightEnterHomework;

  @NonNull
  public final TextView tvCourseHomework;

  @NonNull
  public final TextView tvCourseRecordPlayStatus;

  @NonNull
  public final TextView tvLastStudy;

  /**
   * Typed as MediumBoldTextView rather than TextView, so bind requires the view with ID
   * tv_record_order_number to be of that class.
   */
  @NonNull
  public final MediumBoldTextView tvRecordOrderNumber;

  @NonNull
  public final TextView tvRecordType;

  @NonNull
  public final TextView tvRightHomeworkStatus;

  @NonNull
  public final View vCourseHomeworkClick;

  @NonNull
  public final View vLastStudyShape;

  @NonNull
  public final View vRecordTopLine;

  private CourseRecordListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierLeftBt,
      @NonNull ConstraintLayout clRecordRoot, @NonNull Group groupCourseHomework,
      @NonNull Group groupCourseLastStudy, @NonNull TextView downloadStatusView,
      @NonNull View firstDivideView, @NonNull TextView homeworkView,
      @NonNull TextView lessonTimeLength, @NonNull TextView lessonTitle,
      @NonNull View secondDivideView, @NonNull LinearLayout statusLayout,
      @NonNull View zeroDivideView, @NonNull ImageView ivCourseHomework,
      @NonNull ImageView ivCourseRecordPlayStatus, @NonNull ImageView ivRecordArrow,
      @NonNull ImageView ivRecordProgress, @NonNull ImageView ivRightEnterHomework,
      @NonNull TextView tvCourseHomework, @NonNull TextView tvCourseRecordPlayStatus,
      @NonNull TextView tvLastStudy, @NonNull MediumBoldTextView tvRecordOrderNumber,
      @NonNull TextView tvRecordType, @NonNull TextView tvRightHomeworkStatus,
      @NonNull View vCourseHomeworkClick, @NonNull View vLastStudyShape,
      @NonNull View vRecordTopLine) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierLeftBt = barrierLeftBt;
    this.clRecordRoot = clRecordRoot;
    this.groupCourseHomework = groupCourseHomework;
    this.groupCourseLastStudy = groupCourseLastStudy;
    this.downloadStatusView = downloadStatusView;
    this.firstDivideView = firstDivideView;
    this.homeworkView = homeworkView;
    this.lessonTimeLength = lessonTimeLength;
    this.lessonTitle = lessonTitle;
    this.secondDivideView = secondDivideView;
    this.statusLayout = statusLayout;
    this.zeroDivideView = zeroDivideView;
    this.ivCourseHomework = ivCourseHomework;
    this.ivCourseRecordPlayStatus = ivCourseRecordPlayStatus;
    this.ivRecordArrow = ivRecordArrow;
    this.ivRecordProgress = ivRecordProgress;
    this.ivRightEnterHomework = ivRightEnterHomework;
    this.tvCourseHomework = tvCourseHomework;
    this.tvCourseRecordPlayStatus = tvCourseRecordPlayStatus;
    this.tvLastStudy = tvLastStudy;
    this.tvRecordOrderNumber = tvRecordOrderNumber;
    this.tvRecordType = tvRecordType;
    this.tvRightHomeworkStatus = tvRightHomeworkStatus;
    this.vCourseHomeworkClick = vCourseHomeworkClick;
    this.vLastStudyShape = vLastStudyShape;
    this.vRecordTopLine = vRecordTopLine;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build layout parameters for
   * the root; use the three-argument form when the parent is known.
   */
  @NonNull
  public static CourseRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated layout itself, using parent, when
    // given, only to create the root's layout parameters.
    View root = inflater.inflate(R.layout.item_course_record_list_new_layout, parent, false);
    // Attachment happens here instead; a null parent with attachToParent true makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecordListItemBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of its view, which is reported if the view is absent.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw at its end, so the
    // constructor is reached only when all 27 views were found.
    missingId: {
      missingId = "barrierBottom";
      // findViewById searches the root and its descendants; its generic result is cast to the
      // declared type on assignment, so a view of the wrong class fails with ClassCastException
      // before the null check.
      Barrier barrierBottom = rootView.findViewById(R.id.barrier_bottom);
      if (barrierBottom == null) {
        break missingId;
      }

      missingId = "barrierLeftBt";
      Barrier barrierLeftBt = rootView.findViewById(R.id.barrier_left_bt);
      if (barrierLeftBt == null) {
        break missingId;
      }

      missingId = "clRecordRoot";
      ConstraintLayout clRecordRoot = rootView.findViewById(R.id.cl_record_root);
      if (clRecordRoot == null) {
        break missingId;
      }

      missingId = "groupCourseHomework";
      Group groupCourseHomework = rootView.findViewById(R.id.group_course_homework);
      if (groupCourseHomework == null) {
        break missingId;
      }

      missingId = "groupCourseLastStudy";
      Group groupCourseLastStudy = rootView.findViewById(R.id.group_course_last_study);
      if (groupCourseLastStudy == null) {
        break missingId;
      }

      // This recorded name keeps the full ID prefix, so a failure reports
      // itemCourseRecordDetailDownloadStatusView although the field is downloadStatusView; search
      // by the ID when tracing such a message.
      missingId = "itemCourseRecordDetailDownloadStatusView";
      TextView downloadStatusView = rootView.findViewById(R.id.item_course_record_detail_download_status_view);
      if (downloadStatusView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailFirstDivideView";
      View firstDivideView = rootView.findViewById(R.id.item_course_record_detail_first_divide_view);
      if (firstDivideView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailHomeworkView";
      TextView homeworkView = rootView.findViewById(R.id.item_course_record_detail_homework_view);
      if (homeworkView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailLessonTimeLength";
      TextView lessonTimeLength = rootView.findViewById(R.id.item_course_record_detail_lesson_time_length);
      if (lessonTimeLength == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailLessonTitle";
      TextView lessonTitle = rootView.findViewById(R.id.item_course_record_detail_lesson_title);
      if (lessonTitle == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailSecondDivideView";
      View secondDivideView = rootView.findViewById(R.id.item_course_record_detail_second_divide_view);
      if (secondDivideView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailStatusLayout";
      LinearLayout statusLayout = rootView.findViewById(R.id.item_course_record_detail_status_layout);
      if (statusLayout == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailZeroDivideView";
      View zeroDivideView = rootView.findViewById(R.id.item_course_record_detail_zero_divide_view);
      if (zeroDivideView == null) {
        break missingId;
      }

      missingId = "ivCourseHomework";
      ImageView ivCourseHomework = rootView.findViewById(R.id.iv_course_homework);
      if (ivCourseHomework == null) {
        break missingId;
      }

      missingId = "ivCourseRecordPlayStatus";
      ImageView ivCourseRecordPlayStatus = rootView.findViewById(R.id.iv_course_record_play_status);
      if (ivCourseRecordPlayStatus == null) {
        break missingId;
      }

      missingId = "ivRecordArrow";
      ImageView ivRecordArrow = rootView.findViewById(R.id.iv_record_arrow);
      if (ivRecordArrow == null) {
        break missingId;
      }

      missingId = "ivRecordProgress";
      ImageView ivRecordProgress = rootView.findViewById(R.id.iv_record_progress);
      if (ivRecordProgress == null) {
        break missingId;
      }

      missingId = "ivRightEnterHomework";
      ImageView ivRightEnterHomework = rootView.findViewById(R.id.iv_right_enter_homework);
      if (ivRightEnterHomework == null) {
        break missingId;
      }

      missingId = "tvCourseHomework";
      TextView tvCourseHomework = rootView.findViewById(R.id.tv_course_homework);
      if (tvCourseHomework == null) {
        break missingId;
      }

      missingId = "tvCourseRecordPlayStatus";
      TextView tvCourseRecordPlayStatus = rootView.findViewById(R.id.tv_course_record_play_status);
      if (tvCourseRecordPlayStatus == null) {
        break missingId;
      }

      missingId = "tvLastStudy";
      TextView tvLastStudy = rootView.findViewById(R.id.tv_last_study);
      if (tvLastStudy == null) {
        break missingId;
      }

      missingId = "tvRecordOrderNumber";
      MediumBoldTextView tvRecordOrderNumber = rootView.findViewById(R.id.tv_record_order_number);
      if (tvRecordOrderNumber == null) {
        break missingId;
      }

      missingId = "tvRecordType";
      TextView tvRecordType = rootView.findViewById(R.id.tv_record_type);
      if (tvRecordType == null) {
        break missingId;
      }

      missingId = "tvRightHomeworkStatus";
      TextView tvRightHomeworkStatus = rootView.findViewById(R.id.tv_right_homework_status);
      if (tvRightHomeworkStatus == null) {
        break missingId;
      }

      missingId = "vCourseHomeworkClick";
      View vCourseHomeworkClick = rootView.findViewById(R.id.v_course_homework_click);
      if (vCourseHomeworkClick == null) {
        break missingId;
      }

      missingId = "vLastStudyShape";
      View vLastStudyShape = rootView.findViewById(R.id.v_last_study_shape);
      if (vLastStudyShape == null) {
        break missingId;
      }

      missingId = "vRecordTopLine";
      // Last lookup; a view added to this layout needs its own lookup before the return, plus a
      // matching field and constructor parameter in the same position.
      View vRecordTopLine = rootView.findViewById(R.id.v_record_top_line);
      if (vRecordTopLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout;
      // argument order must follow the constructor's parameter list exactly.
      return new CourseRecordListItemBinding((ConstraintLayout) rootView, barrierBottom,
          barrierLeftBt, clRecordRoot, groupCourseHomework, groupCourseLastStudy,
          downloadStatusView, firstDivideView, homeworkView, lessonTimeLength, lessonTitle,
          secondDivideView, statusLayout, zeroDivideView, ivCourseHomework, ivCourseRecordPlayStatus,
          ivRecordArrow, ivRecordProgress, ivRightEnterHomework, tvCourseHomework,
          tvCourseRecordPlayStatus, tvLastStudy, tvRecordOrderNumber, tvRecordType,
          tvRightHomeworkStatus, vCourseHomeworkClick, vLastStudyShape, vRecordTopLine);
    }
    // For example, if iv_record_progress is absent the message ends in ivRecordProgress, and the
    // lookups from ivRightEnterHomework onward never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
