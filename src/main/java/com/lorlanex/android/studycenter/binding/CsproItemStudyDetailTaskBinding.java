/*
 * Binds the cspro_item_study_detail_task row. It exposes twenty-three child views (a barrier, two
 * groups, image views, divider lines and text views) as final fields beside the ConstraintLayout
 * root. Each inflate call creates the tree and ends in bind, which resolves each required child in
 * a fixed order and throws a NullPointerException naming the first absent one. Nothing in this
 * class changes the views; callers read and update them through the fields after bind returns.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproItemStudyDetailTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper whose position follows the edge of the views it
   * references. It draws nothing itself but is still a required lookup.
   */
  @NonNull
  public final Barrier statusBarrier;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references,
   * so one call on either field shows or hides a whole set at once.
   */
  @NonNull
  public final Group csproStudyStatusGroup;

  @NonNull
  public final Group livingStatusGroup;

  @NonNull
  public final ImageView csproStudyStatusIcon;

  @NonNull
  public final ImageView liveGif;

  @NonNull
  public final ImageView taskRightArrow;

  /**
   * Three plain View lines, bound from line_1, line_2 and line_3. Only base View methods are
   * reachable through them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView csproStudyStatusText;

  @NonNull
  public final TextView downloadMaterialText;

  @NonNull
  public final TextView enterHomeworkText;

  @NonNull
  public final TextView liveNameText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView startStudyText;

  @NonNull
  public final TextView studyHomeWorkText;

  @NonNull
  public final TextView studyStateText;

  @NonNull
  public final TextView studyTimeText;

  @NonNull
  public final TextView taskKeepStudyText;

  @NonNull
  public final TextView taskTypeText;

  @NonNull
  public final TextView timeLengthText;

  /**
   * Bound from v_cspro_study_status, so if it is missing, the error reports vCsproStudyStatus
   * rather than the field name.
   */
  @NonNull
  public final View csproStudyStatusDivider;

  @NonNull
  public final View taskTopLine;

  /**
   * The constructor is private, so bind is the only way to get an instance. Many parameters share
   * the TextView type, so a swapped argument in the call from bind would still compile but put the
   * wrong view in a field.
   */
  private CsproItemStudyDetailTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier statusBarrier, @NonNull Group csproStudyStatusGroup,
      @NonNull Group livingStatusGroup, @NonNull ImageView csproStudyStatusIcon,
      @NonNull ImageView liveGif, @NonNull ImageView taskRightArrow, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView csproStudyStatusText,
      @NonNull TextView downloadMaterialText, @NonNull TextView enterHomeworkText,
      @NonNull TextView liveNameText, @NonNull TextView nameText, @NonNull TextView startStudyText,
      @NonNull TextView studyHomeWorkText, @NonNull TextView studyStateText,
      @NonNull TextView studyTimeText, @NonNull TextView taskKeepStudyText,
      @NonNull TextView taskTypeText, @NonNull TextView timeLengthText,
      @NonNull View csproStudyStatusDivider, @NonNull View taskTopLine) {
    this.rootView = rootView;
    this.statusBarrier = statusBarrier;
    this.csproStudyStatusGroup = csproStudyStatusGroup;
    this.livingStatusGroup = livingStatusGroup;
    this.csproStudyStatusIcon = csproStudyStatusIcon;
    this.liveGif = liveGif;
    this.taskRightArrow = taskRightArrow;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.csproStudyStatusText = csproStudyStatusText;
    this.downloadMaterialText = downloadMaterialText;
    this.enterHomeworkText = enterHomeworkText;
    this.liveNameText = liveNameText;
    this.nameText = nameText;
    this.startStudyText = startStudyText;
    this.studyHomeWorkText = studyHomeWorkText;
    this.studyStateText = studyStateText;
    this.studyTimeText = studyTimeText;
    this.taskKeepStudyText = taskKeepStudyText;
    this.taskTypeText = taskTypeText;
    this.timeLengthText = timeLengthText;
    this.csproStudyStatusDivider = csproStudyStatusDivider;
    this.taskTopLine = taskTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproItemStudyDetailTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproItemStudyDetailTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The view is attached below by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_item_study_detail_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproItemStudyDetailTaskBinding bind(@NonNull View rootView) {
    // missingId is set before each lookup, and the first null breaks out of the labeled block to
    // the throw at the end. For example, if line_2 is absent, barrierStatus through line1 pass,
    // and the message reads "Missing required view with ID: line2".
    String missingId;
    missingId: {
      missingId = "barrierStatus";
      // Barrier and Group are looked up like any other view, so a layout without either helper
      // fails binding even though neither helper is drawn.
      Barrier statusBarrier = rootView.findViewById(R.id.barrier_status);
      if (statusBarrier == null) {
        break missingId;
      }

      missingId = "groupCsproStudyStatus";
      Group csproStudyStatusGroup = rootView.findViewById(R.id.group_cspro_study_status);
      if (csproStudyStatusGroup == null) {
        break missingId;
      }

      missingId = "groupLivingStatus";
      Group livingStatusGroup = rootView.findViewById(R.id.group_living_status);
      if (livingStatusGroup == null) {
        break missingId;
      }

      missingId = "ivCsproStudyStatus";
      ImageView csproStudyStatusIcon = rootView.findViewById(R.id.iv_cspro_study_status);
      if (csproStudyStatusIcon == null) {
        break missingId;
      }

      missingId = "ivLiveGif";
      ImageView liveGif = rootView.findViewById(R.id.iv_live_gif);
      if (liveGif == null) {
        break missingId;
      }

      missingId = "ivTaskRightArrow";
      ImageView taskRightArrow = rootView.findViewById(R.id.iv_task_right_arrow);
      if (taskRightArrow == null) {
        break missingId;
      }

      missingId = "line1";
      View line1 = rootView.findViewById(R.id.line_1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "line2";
      View line2 = rootView.findViewById(R.id.line_2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "line3";
      View line3 = rootView.findViewById(R.id.line_3);
      if (line3 == null) {
        break missingId;
      }

      missingId = "tvCsproStudyStatus";
      TextView csproStudyStatusText = rootView.findViewById(R.id.tv_cspro_study_status);
      if (csproStudyStatusText == null) {
        break missingId;
      }

      missingId = "tvDownloadMaterial";
      TextView downloadMaterialText = rootView.findViewById(R.id.tv_download_material);
      if (downloadMaterialText == null) {
        break missingId;
      }

      missingId = "tvEnterHomework";
      TextView enterHomeworkText = rootView.findViewById(R.id.tv_enter_homework);
      if (enterHomeworkText == null) {
        break missingId;
      }

      missingId = "tvLiveName";
      TextView liveNameText = rootView.findViewById(R.id.tv_live_name);
      if (liveNameText == null) {
        break missingId;
      }

      // Bound from tv_name and reported as tvName if missing. The field is nameText, so search by
      // resource ID, not by field name, when tracing an error.
      missingId = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      missingId = "tvStartStudy";
      TextView startStudyText = rootView.findViewById(R.id.tv_start_study);
      if (startStudyText == null) {
        break missingId;
      }

      missingId = "tvStudyHomeWork";
      TextView studyHomeWorkText = rootView.findViewById(R.id.tv_study_home_work);
      if (studyHomeWorkText == null) {
        break missingId;
      }

      missingId = "tvStudyState";
      TextView studyStateText = rootView.findViewById(R.id.tv_study_state);
      if (studyStateText == null) {
        break missingId;
      }

      missingId = "tvStudyTime";
      TextView studyTimeText = rootView.findViewById(R.id.tv_study_time);
      if (studyTimeText == null) {
        break missingId;
      }

      missingId = "tvTaskKeepStudy";
      TextView taskKeepStudyText = rootView.findViewById(R.id.tv_task_keep_study);
      if (taskKeepStudyText == null) {
        break missingId;
      }

      missingId = "tvTaskType";
      TextView taskTypeText = rootView.findViewById(R.id.tv_task_type);
      if (taskTypeText == null) {
        break missingId;
      }

      missingId = "tvTimeLength";
      TextView timeLengthText = rootView.findViewById(R.id.tv_time_length);
      if (timeLengthText == null) {
        break missingId;
      }

      missingId = "vCsproStudyStatus";
      View csproStudyStatusDivider = rootView.findViewById(R.id.v_cspro_study_status);
      if (csproStudyStatusDivider == null) {
        break missingId;
      }

      // This is the last of the twenty-three lookups, so getting past it means every required
      // child was found.
      missingId = "vTaskTopLine";
      View taskTopLine = rootView.findViewById(R.id.v_task_top_line);
      if (taskTopLine == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root must be a
      // ConstraintLayout, or the cast throws a ClassCastException.
      return new CsproItemStudyDetailTaskBinding((ConstraintLayout) rootView, statusBarrier,
          csproStudyStatusGroup, livingStatusGroup, csproStudyStatusIcon, liveGif, taskRightArrow,
          line1, line2, line3, csproStudyStatusText, downloadMaterialText, enterHomeworkText,
          liveNameText, nameText, startStudyText, studyHomeWorkText, studyStateText, studyTimeText,
          taskKeepStudyText, taskTypeText, timeLengthText, csproStudyStatusDivider, taskTopLine);
    }
    // Reached only by a break, so missingId names the first view that findViewById did not return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
