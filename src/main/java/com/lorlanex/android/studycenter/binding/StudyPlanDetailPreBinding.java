/*
 * Binds a study plan detail row containing a container layout, separate live and video sections,
 * two line views and eight labels for names, tags, times, study length and teacher, all under a
 * RelativeLayout root. inflate creates the row without attaching during inflation and then calls
 * bind, which is also usable on an existing row view. bind looks up all thirteen children in
 * declaration order and builds the binding only when each exists, so every public field is
 * non-null once construction succeeds.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyPlanDetailPreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.container; it is a child of rootView, or rootView itself if the root carries
   * that id.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ConstraintLayout liveLayout;

  @NonNull
  public final ConstraintLayout videoLayout;

  /**
   * An ImageView, while liveLineView below is a plain View; each lookup's declared type must match
   * the layout or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final View liveLineView;

  @NonNull
  public final TextView tv2View;

  @NonNull
  public final TextView knowledgeNameView;

  @NonNull
  public final TextView liveNameView;

  @NonNull
  public final TextView liveTagView;

  @NonNull
  public final TextView liveTimeView;

  @NonNull
  public final TextView studyLengthView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView teacherNameView;

  private StudyPlanDetailPreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ConstraintLayout liveLayout,
      @NonNull ConstraintLayout videoLayout, @NonNull ImageView lineImage,
      @NonNull View liveLineView, @NonNull TextView tv2View, @NonNull TextView knowledgeNameView,
      @NonNull TextView liveNameView, @NonNull TextView liveTagView, @NonNull TextView liveTimeView,
      @NonNull TextView studyLengthView, @NonNull TextView tagView,
      @NonNull TextView teacherNameView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.liveLayout = liveLayout;
    this.videoLayout = videoLayout;
    this.lineImage = lineImage;
    this.liveLineView = liveLineView;
    this.tv2View = tv2View;
    this.knowledgeNameView = knowledgeNameView;
    this.liveNameView = liveNameView;
    this.liveTagView = liveTagView;
    this.liveTimeView = liveTimeView;
    this.studyLengthView = studyLengthView;
    this.tagView = tagView;
    this.teacherNameView = teacherNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanDetailPreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanDetailPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is done by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_adapter_cspro_study_plan_detail_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanDetailPreBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Thirteen sequential checks share one exit: the first null records its name and breaks past
    // the constructor to the throw. For instance a layout that has container, layout_live and
    // layout_video but lacks line1 fails with line1, and later ids such as tv_teacher_name are
    // never looked up.
    missingId: {
      id = R.id.container;
      RelativeLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        missingId = "container";
        break missingId;
      }

      id = R.id.layout_live;
      ConstraintLayout liveLayout = rootView.findViewById(id);
      if (liveLayout == null) {
        missingId = "layoutLive";
        break missingId;
      }

      id = R.id.layout_video;
      ConstraintLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        missingId = "layoutVideo";
        break missingId;
      }

      id = R.id.line1;
      ImageView lineImage = rootView.findViewById(id);
      if (lineImage == null) {
        missingId = "line1";
        break missingId;
      }

      id = R.id.line_live;
      View liveLineView = rootView.findViewById(id);
      if (liveLineView == null) {
        missingId = "lineLive";
        break missingId;
      }

      // The reported name here is tv2, the camelCase form of tv_2.
      id = R.id.tv_2;
      TextView tv2View = rootView.findViewById(id);
      if (tv2View == null) {
        missingId = "tv2";
        break missingId;
      }

      id = R.id.tv_knowledge_name;
      TextView knowledgeNameView = rootView.findViewById(id);
      if (knowledgeNameView == null) {
        missingId = "tvKnowledgeName";
        break missingId;
      }

      id = R.id.tv_live_name;
      TextView liveNameView = rootView.findViewById(id);
      if (liveNameView == null) {
        missingId = "tvLiveName";
        break missingId;
      }

      id = R.id.tv_live_tag;
      TextView liveTagView = rootView.findViewById(id);
      if (liveTagView == null) {
        missingId = "tvLiveTag";
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView liveTimeView = rootView.findViewById(id);
      if (liveTimeView == null) {
        missingId = "tvLiveTime";
        break missingId;
      }

      id = R.id.tv_study_length;
      TextView studyLengthView = rootView.findViewById(id);
      if (studyLengthView == null) {
        missingId = "tvStudyLength";
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagView = rootView.findViewById(id);
      if (tagView == null) {
        missingId = "tvTag";
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView teacherNameView = rootView.findViewById(id);
      if (teacherNameView == null) {
        missingId = "tvTeacherName";
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; reordering the TextView arguments
      // would still compile, since they share a type, yet would bind each field to the wrong view.
      return new StudyPlanDetailPreBinding((RelativeLayout) rootView, containerLayout, liveLayout,
          videoLayout, lineImage, liveLineView, tv2View, knowledgeNameView, liveNameView,
          liveTagView, liveTimeView, studyLengthView, tagView, teacherNameView);
    }
    // The message joins a fixed prefix with the recorded name, for example Missing required view
    // with ID: tvStudyLength.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
