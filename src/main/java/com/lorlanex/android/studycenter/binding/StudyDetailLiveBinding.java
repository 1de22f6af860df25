/*
 * Binds the cspro_item_study_detail_live layout, holding typed references to twenty-three views
 * beneath a ConstraintLayout root: text and image views, plain Views, and the ConstraintLayout
 * helpers Group and Barrier. inflate builds the view tree and hands its root to bind, which is
 * also the entry point for a view that already exists. bind finds every child by id in declaration
 * order and either returns a fully populated binding or throws naming the first absent view, so a
 * binding never holds a null field.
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

public final class StudyDetailLiveBinding implements ViewBinding {
  /**
   * Distinct from the container field. rootView is the view handed to bind, while container is
   * whatever view carries the id container, which findViewById may match on the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group; setting its visibility also applies to the views it references, so
   * changing it can override visibility set on those views one by one.
   */
  @NonNull
  public final Group groupCsproStudyStatus;

  @NonNull
  public final ImageView ivCsproStudyStatus;

  @NonNull
  public final ImageView ivLiveGif;

  @NonNull
  public final ImageView ivTaskRightArrow;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * line2, vCsproStudyStatus and vTaskTopLine.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * A Barrier takes its position from the edge of the views it references; it is looked up like
   * any other view and must be present.
   */
  @NonNull
  public final Barrier liveBarrierBottom;

  @NonNull
  public final TextView tvCsproStudyStatus;

  @NonNull
  public final TextView tvDownloadMaterial;

  @NonNull
  public final TextView tvEnterHomework;

  @NonNull
  public final TextView tvEnterLive;

  @NonNull
  public final TextView tvLiveMsg;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveSortMsg;

  @NonNull
  public final TextView tvLiveTag;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvStudyHomeWork;

  @NonNull
  public final TextView tvStudyState;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final View vCsproStudyStatus;

  @NonNull
  public final View vTaskTopLine;

  /**
   * Private and called only from bind after all twenty-three lookups succeeded; it stores
   * references without checks.
   */
  private StudyDetailLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull Group groupCsproStudyStatus, @NonNull ImageView ivCsproStudyStatus,
      @NonNull ImageView ivLiveGif, @NonNull ImageView ivTaskRightArrow, @NonNull View line1,
      @NonNull View line2, @NonNull Barrier liveBarrierBottom,
      @NonNull TextView tvCsproStudyStatus, @NonNull TextView tvDownloadMaterial,
      @NonNull TextView tvEnterHomework, @NonNull TextView tvEnterLive, @NonNull TextView tvLiveMsg,
      @NonNull TextView tvLiveName, @NonNull TextView tvLiveSortMsg, @NonNull TextView tvLiveTag,
      @NonNull TextView tvLiveTime, @NonNull TextView tvStudyHomeWork, @NonNull TextView tvStudyState,
      @NonNull TextView tvTaskType, @NonNull TextView tvTeacherName,
      @NonNull View vCsproStudyStatus, @NonNull View vTaskTopLine) {
    this.rootView = rootView;
    this.container = container;
    this.groupCsproStudyStatus = groupCsproStudyStatus;
    this.ivCsproStudyStatus = ivCsproStudyStatus;
    this.ivLiveGif = ivLiveGif;
    this.ivTaskRightArrow = ivTaskRightArrow;
    this.line1 = line1;
    this.line2 = line2;
    this.liveBarrierBottom = liveBarrierBottom;
    this.tvCsproStudyStatus = tvCsproStudyStatus;
    this.tvDownloadMaterial = tvDownloadMaterial;
    this.tvEnterHomework = tvEnterHomework;
    this.tvEnterLive = tvEnterLive;
    this.tvLiveMsg = tvLiveMsg;
    this.tvLiveName = tvLiveName;
    this.tvLiveSortMsg = tvLiveSortMsg;
    this.tvLiveTag = tvLiveTag;
    this.tvLiveTime = tvLiveTime;
    this.tvStudyHomeWork = tvStudyHomeWork;
    this.tvStudyState = tvStudyState;
    this.tvTaskType = tvTaskType;
    this.tvTeacherName = tvTeacherName;
    this.vCsproStudyStatus = vCsproStudyStatus;
    this.vTaskTopLine = vTaskTopLine;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View that ViewBinding requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyDetailLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyDetailLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater returns the parent instead of
    // the new view when it attaches; a given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.cspro_item_study_detail_live, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns missingId before calling findViewById, so at a break missingId names the
   * view that was just not found. Example: if every id through tv_live_tag resolves but
   * tv_live_time does not, sixteen lookups succeed, the seventeenth breaks, and the message is
   * Missing required view with ID: tvLiveTime.
   */
  @NonNull
  public static StudyDetailLiveBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // Labeled block: break skips the return and lands on the throw, so reaching the return means
    // every view was found.
    missingId: {
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "groupCsproStudyStatus";
      // The Group is resolved like any view, because it is itself a View even though it draws
      // nothing.
      Group groupCsproStudyStatus = rootView.findViewById(R.id.group_cspro_study_status);
      if (groupCsproStudyStatus == null) {
        break missingId;
      }

      missingId = "ivCsproStudyStatus";
      ImageView ivCsproStudyStatus = rootView.findViewById(R.id.iv_cspro_study_status);
      if (ivCsproStudyStatus == null) {
        break missingId;
      }

      missingId = "ivLiveGif";
      ImageView ivLiveGif = rootView.findViewById(R.id.iv_live_gif);
      if (ivLiveGif == null) {
        break missingId;
      }

      missingId = "ivTaskRightArrow";
      ImageView ivTaskRightArrow = rootView.findViewById(R.id.iv_task_right_arrow);
      if (ivTaskRightArrow == null) {
        break missingId;
      }

      missingId = "line1";
      // line1 and line2 are found as plain Views, so any view class with these ids satisfies the
      // lookup; the typed lookups throw ClassCastException when the class does not match.
      View line1 = rootView.findViewById(R.id.line_1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "line2";
      View line2 = rootView.findViewById(R.id.line_2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "liveBarrierBottom";
      Barrier liveBarrierBottom = rootView.findViewById(R.id.live_barrier_bottom);
      if (liveBarrierBottom == null) {
        break missingId;
      }

      missingId = "tvCsproStudyStatus";
      TextView tvCsproStudyStatus = rootView.findViewById(R.id.tv_cspro_study_status);
      if (tvCsproStudyStatus == null) {
        break missingId;
      }

      missingId = "tvDownloadMaterial";
      TextView tvDownloadMaterial = rootView.findViewById(R.id.tv_download_material);
      if (tvDownloadMaterial == null) {
        break missingId;
      }

      missingId = "tvEnterHomework";
      TextView tvEnterHomework = rootView.findViewById(R.id.tv_enter_homework);
      if (tvEnterHomework == null) {
        break missingId;
      }

      missingId = "tvEnterLive";
      TextView tvEnterLive = rootView.findViewById(R.id.tv_enter_live);
      if (tvEnterLive == null) {
        break missingId;
      }

      missingId = "tvLiveMsg";
      TextView tvLiveMsg = rootView.findViewById(R.id.tv_live_msg);
      if (tvLiveMsg == null) {
        break missingId;
      }

      missingId = "tvLiveName";
      TextView tvLiveName = rootView.findViewById(R.id.tv_live_name);
      if (tvLiveName == null) {
        break missingId;
      }

      missingId = "tvLiveSortMsg";
      TextView tvLiveSortMsg = rootView.findViewById(R.id.tv_live_sort_msg);
      if (tvLiveSortMsg == null) {
        break missingId;
      }

      missingId = "tvLiveTag";
      TextView tvLiveTag = rootView.findViewById(R.id.tv_live_tag);
      if (tvLiveTag == null) {
        break missingId;
      }

      missingId = "tvLiveTime";
      TextView tvLiveTime = rootView.findViewById(R.id.tv_live_time);
      if (tvLiveTime == null) {
        break missingId;
      }

      missingId = "tvStudyHomeWork";
      TextView tvStudyHomeWork = rootView.findViewById(R.id.tv_study_home_work);
      if (tvStudyHomeWork == null) {
        break missingId;
      }

      missingId = "tvStudyState";
      TextView tvStudyState = rootView.findViewById(R.id.tv_study_state);
      if (tvStudyState == null) {
        break missingId;
      }

      missingId = "tvTaskType";
      TextView tvTaskType = rootView.findViewById(R.id.tv_task_type);
      if (tvTaskType == null) {
        break missingId;
      }

      missingId = "tvTeacherName";
      TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        break missingId;
      }

      missingId = "vCsproStudyStatus";
      View vCsproStudyStatus = rootView.findViewById(R.id.v_cspro_study_status);
      if (vCsproStudyStatus == null) {
        break missingId;
      }

      missingId = "vTaskTopLine";
      View vTaskTopLine = rootView.findViewById(R.id.v_task_top_line);
      if (vTaskTopLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even after
      // all children were found.
      return new StudyDetailLiveBinding((ConstraintLayout) rootView, container,
          groupCsproStudyStatus, ivCsproStudyStatus, ivLiveGif, ivTaskRightArrow, line1, line2,
          liveBarrierBottom, tvCsproStudyStatus, tvDownloadMaterial, tvEnterHomework, tvEnterLive,
          tvLiveMsg, tvLiveName, tvLiveSortMsg, tvLiveTag, tvLiveTime, tvStudyHomeWork,
          tvStudyState, tvTaskType, tvTeacherName, vCsproStudyStatus, vTaskTopLine);
    }
    // Names the field, e.g. vTaskTopLine, rather than the resource id v_task_top_line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
