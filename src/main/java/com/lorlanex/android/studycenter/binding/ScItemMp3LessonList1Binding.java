/*
 * Binds the sc_item_mp3_lesson_list_1 layout to six required views under a ConstraintLayout root.
 * The inflate overloads build the tree and pass its root to bind. bind finds each view by ID in a
 * fixed order and builds the holder only when all six are present. Otherwise it throws a
 * NullPointerException naming the first absent field.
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

import com.lorlanex.android.platform.widgets.DonutProgress;
import com.lorlanex.android.studycenter.R;

public final class ScItemMp3LessonList1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Assigned as DonutProgress, so the view under R.id.dp_mp3_study_progress must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final DonutProgress dpMp3StudyProgress;

  @NonNull
  public final ImageView itemMp3LessonIcon;

  @NonNull
  public final TextView tvMp3LessonFinish;

  @NonNull
  public final TextView tvMp3LessonTitle;

  @NonNull
  public final TextView tvMp3PbCenter;

  /**
   * Typed as plain View, so any view class may carry R.id.v_mp3_line without breaking bind.
   */
  @NonNull
  public final View vMp3Line;

  private ScItemMp3LessonList1Binding(@NonNull ConstraintLayout root,
      @NonNull DonutProgress dpMp3StudyProgress, @NonNull ImageView itemMp3LessonIcon,
      @NonNull TextView tvMp3LessonFinish, @NonNull TextView tvMp3LessonTitle,
      @NonNull TextView tvMp3PbCenter, @NonNull View vMp3Line) {
    this.root = root;
    this.dpMp3StudyProgress = dpMp3StudyProgress;
    this.itemMp3LessonIcon = itemMp3LessonIcon;
    this.tvMp3LessonFinish = tvMp3LessonFinish;
    this.tvMp3LessonTitle = tvMp3LessonTitle;
    this.tvMp3PbCenter = tvMp3PbCenter;
    this.vMp3Line = vMp3Line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScItemMp3LessonList1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the result is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemMp3LessonList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; root stays the inflated view, which bind then casts.
    View root = inflater.inflate(R.layout.sc_item_mp3_lesson_list_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemMp3LessonList1Binding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // Each null lookup breaks here with missingId naming that field. For example, if
    // tv_mp3_lesson_title is missing, the message names "tvMp3LessonTitle" and tv_mp3_pb_center
    // and v_mp3_line are never searched.
    missingId: {
      missingId = "dpMp3StudyProgress";
      DonutProgress dpMp3StudyProgress = rootView.findViewById(R.id.dp_mp3_study_progress);
      if (dpMp3StudyProgress == null) {
        break missingId;
      }

      missingId = "itemMp3LessonIcon";
      ImageView itemMp3LessonIcon = rootView.findViewById(R.id.item_mp3_lesson_icon);
      if (itemMp3LessonIcon == null) {
        break missingId;
      }

      missingId = "tvMp3LessonFinish";
      TextView tvMp3LessonFinish = rootView.findViewById(R.id.tv_mp3_lesson_finish);
      if (tvMp3LessonFinish == null) {
        break missingId;
      }

      missingId = "tvMp3LessonTitle";
      TextView tvMp3LessonTitle = rootView.findViewById(R.id.tv_mp3_lesson_title);
      if (tvMp3LessonTitle == null) {
        break missingId;
      }

      missingId = "tvMp3PbCenter";
      TextView tvMp3PbCenter = rootView.findViewById(R.id.tv_mp3_pb_center);
      if (tvMp3PbCenter == null) {
        break missingId;
      }

      missingId = "vMp3Line";
      View vMp3Line = rootView.findViewById(R.id.v_mp3_line);
      if (vMp3Line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ScItemMp3LessonList1Binding((ConstraintLayout) rootView, dpMp3StudyProgress,
          itemMp3LessonIcon, tvMp3LessonFinish, tvMp3LessonTitle, tvMp3PbCenter, vMp3Line);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
