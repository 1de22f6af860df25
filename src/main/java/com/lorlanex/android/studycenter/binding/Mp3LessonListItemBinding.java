/*
 * Collects typed references to the nine child views of the sc_item_mp3_lesson_list layout, all
 * under a ConstraintLayout root. These are six text views for the title, time length, index title,
 * homework, download status and learn status; two divider views; and a LinearLayout status
 * container. Both inflate overloads produce the view tree and pass it to bind. bind resolves each
 * child in a fixed order and builds the binding only when all nine exist. The public final fields
 * let callers read and update the views directly, and each bind call creates a new instance over
 * the given tree.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class Mp3LessonListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadStatusView;

  /**
   * This field is declared as plain View, so only View methods such as setVisibility are available
   * without a cast. The same holds for secondDivideView.
   */
  @NonNull
  public final View firstDivideView;

  @NonNull
  public final TextView homeworkView;

  @NonNull
  public final TextView indexTitleView;

  @NonNull
  public final TextView learnStatusView;

  @NonNull
  public final TextView lessonTimeLength;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final View secondDivideView;

  @NonNull
  public final LinearLayout statusLayout;

  private Mp3LessonListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadStatusView, @NonNull View firstDivideView,
      @NonNull TextView homeworkView, @NonNull TextView indexTitleView,
      @NonNull TextView learnStatusView, @NonNull TextView lessonTimeLength,
      @NonNull TextView lessonTitle, @NonNull View secondDivideView,
      @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.downloadStatusView = downloadStatusView;
    this.firstDivideView = firstDivideView;
    this.homeworkView = homeworkView;
    this.indexTitleView = indexTitleView;
    this.learnStatusView = learnStatusView;
    this.lessonTimeLength = lessonTimeLength;
    this.lessonTitle = lessonTitle;
    this.secondDivideView = secondDivideView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mp3LessonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mp3LessonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sc_item_mp3_lesson_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mp3LessonListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      // Every id in this layout carries the item_course_record_detail_ prefix, which the field
      // names drop, and the error text uses the id form. For example, a missing download status
      // view reports "Missing required view with ID: itemCourseRecordDetailDownloadStatusView".
      id = R.id.item_course_record_detail_download_status_view;
      TextView downloadStatusView = rootView.findViewById(id);
      if (downloadStatusView == null) {
        missingId = "itemCourseRecordDetailDownloadStatusView";
        break missingId;
      }

      id = R.id.item_course_record_detail_first_divide_view;
      View firstDivideView = rootView.findViewById(id);
      if (firstDivideView == null) {
        missingId = "itemCourseRecordDetailFirstDivideView";
        break missingId;
      }

      id = R.id.item_course_record_detail_homework_view;
      TextView homeworkView = rootView.findViewById(id);
      if (homeworkView == null) {
        missingId = "itemCourseRecordDetailHomeworkView";
        break missingId;
      }

      id = R.id.item_course_record_detail_index_title_view;
      TextView indexTitleView = rootView.findViewById(id);
      if (indexTitleView == null) {
        missingId = "itemCourseRecordDetailIndexTitleView";
        break missingId;
      }

      id = R.id.item_course_record_detail_learn_status_view;
      TextView learnStatusView = rootView.findViewById(id);
      if (learnStatusView == null) {
        missingId = "itemCourseRecordDetailLearnStatusView";
        break missingId;
      }

      id = R.id.item_course_record_detail_lesson_time_length;
      TextView lessonTimeLength = rootView.findViewById(id);
      if (lessonTimeLength == null) {
        missingId = "itemCourseRecordDetailLessonTimeLength";
        break missingId;
      }

      // Lookups run in alphabetical id order. If both the lesson title and the status layout are
      // missing, only itemCourseRecordDetailLessonTitle is named.
      id = R.id.item_course_record_detail_lesson_title;
      TextView lessonTitle = rootView.findViewById(id);
      if (lessonTitle == null) {
        missingId = "itemCourseRecordDetailLessonTitle";
        break missingId;
      }

      id = R.id.item_course_record_detail_second_divide_view;
      View secondDivideView = rootView.findViewById(id);
      if (secondDivideView == null) {
        missingId = "itemCourseRecordDetailSecondDivideView";
        break missingId;
      }

      id = R.id.item_course_record_detail_status_layout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        missingId = "itemCourseRecordDetailStatusLayout";
        break missingId;
      }

      // Constructor arguments must follow the same order as the parameters. Six of them are
      // TextView, so a swapped pair would still compile and bind the wrong views to the fields.
      return new Mp3LessonListItemBinding((ConstraintLayout) rootView, downloadStatusView,
          firstDivideView, homeworkView, indexTitleView, learnStatusView, lessonTimeLength,
          lessonTitle, secondDivideView, statusLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
