/*
 * Binds sc_item_mp3_lesson_list_new, which has a ConstraintLayout root, to eight child views held
 * in final fields. inflate builds the tree and calls bind. bind resolves each id in declared order
 * with findViewById, which searches the root and all its descendants, and throws
 * NullPointerException naming the first child it cannot find. When all eight resolve, the
 * constructor stores them alongside the root, and getRoot returns that root. Field types come from
 * the lookups in bind, so changing a view's class in the layout means changing the matching field
 * and lookup here.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class Mp3LessonListItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCourseRecordDetailLearnStatusView;

  @NonNull
  public final TextView itemCourseRecordDetailLessonTimeLength;

  @NonNull
  public final LinearLayout itemCourseRecordDetailStatusLayout;

  /**
   * Held as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View itemCourseRecordDetailZeroDivideView;

  /**
   * Typed TextView, the same type its lookup in bind assigns, so callers get TextView methods
   * only.
   */
  @NonNull
  public final TextView ivCourseRecordPlayStatus;

  @NonNull
  public final ImageView ivMp3Playing;

  @NonNull
  public final TextView tvMp3LessonTitle;

  @NonNull
  public final TextView tvMp3LessonTitleIndexTitleView;

  private Mp3LessonListItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCourseRecordDetailLearnStatusView,
      @NonNull TextView itemCourseRecordDetailLessonTimeLength,
      @NonNull LinearLayout itemCourseRecordDetailStatusLayout,
      @NonNull View itemCourseRecordDetailZeroDivideView, @NonNull TextView ivCourseRecordPlayStatus,
      @NonNull ImageView ivMp3Playing, @NonNull TextView tvMp3LessonTitle,
      @NonNull TextView tvMp3LessonTitleIndexTitleView) {
    this.rootView = rootView;
    this.itemCourseRecordDetailLearnStatusView = itemCourseRecordDetailLearnStatusView;
    this.itemCourseRecordDetailLessonTimeLength = itemCourseRecordDetailLessonTimeLength;
    this.itemCourseRecordDetailStatusLayout = itemCourseRecordDetailStatusLayout;
    this.itemCourseRecordDetailZeroDivideView = itemCourseRecordDetailZeroDivideView;
    this.ivCourseRecordPlayStatus = ivCourseRecordPlayStatus;
    this.ivMp3Playing = ivMp3Playing;
    this.tvMp3LessonTitle = tvMp3LessonTitle;
    this.tvMp3LessonTitleIndexTitleView = tvMp3LessonTitleIndexTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mp3LessonListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root takes no layout params from any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mp3LessonListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root for bind. addView below attaches
    // it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_item_mp3_lesson_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mp3LessonListItemBinding2 bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's name for the error message.
    String missingId;
    // The eight checks share one label, and each sets missingId before its lookup so the throw
    // sees the current name. For instance, if the first four resolve and ivCourseRecordPlayStatus
    // does not, the message ends in "ivCourseRecordPlayStatus" and the last three lookups are
    // skipped.
    missingId: {
      missingId = "itemCourseRecordDetailLearnStatusView";
      TextView itemCourseRecordDetailLearnStatusView =
          rootView.findViewById(R.id.item_course_record_detail_learn_status_view);
      if (itemCourseRecordDetailLearnStatusView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailLessonTimeLength";
      TextView itemCourseRecordDetailLessonTimeLength =
          rootView.findViewById(R.id.item_course_record_detail_lesson_time_length);
      if (itemCourseRecordDetailLessonTimeLength == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailStatusLayout";
      LinearLayout itemCourseRecordDetailStatusLayout =
          rootView.findViewById(R.id.item_course_record_detail_status_layout);
      if (itemCourseRecordDetailStatusLayout == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailZeroDivideView";
      View itemCourseRecordDetailZeroDivideView =
          rootView.findViewById(R.id.item_course_record_detail_zero_divide_view);
      if (itemCourseRecordDetailZeroDivideView == null) {
        break missingId;
      }

      missingId = "ivCourseRecordPlayStatus";
      TextView ivCourseRecordPlayStatus = rootView.findViewById(R.id.iv_course_record_play_status);
      if (ivCourseRecordPlayStatus == null) {
        break missingId;
      }

      missingId = "ivMp3Playing";
      ImageView ivMp3Playing = rootView.findViewById(R.id.iv_mp3_playing);
      if (ivMp3Playing == null) {
        break missingId;
      }

      missingId = "tvMp3LessonTitle";
      TextView tvMp3LessonTitle = rootView.findViewById(R.id.tv_mp3_lesson_title);
      if (tvMp3LessonTitle == null) {
        break missingId;
      }

      missingId = "tvMp3LessonTitleIndexTitleView";
      TextView tvMp3LessonTitleIndexTitleView =
          rootView.findViewById(R.id.tv_mp3_lesson_title_index_title_view);
      if (tvMp3LessonTitleIndexTitleView == null) {
        break missingId;
      }

      // The cast assumes the passed view is a ConstraintLayout; otherwise ClassCastException is
      // thrown after every child lookup has already succeeded.
      return new Mp3LessonListItemBinding2((ConstraintLayout) rootView,
          itemCourseRecordDetailLearnStatusView, itemCourseRecordDetailLessonTimeLength,
          itemCourseRecordDetailStatusLayout, itemCourseRecordDetailZeroDivideView,
          ivCourseRecordPlayStatus, ivMp3Playing, tvMp3LessonTitle, tvMp3LessonTitleIndexTitleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
