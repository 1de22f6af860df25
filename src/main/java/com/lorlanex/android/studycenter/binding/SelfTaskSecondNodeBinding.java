/*
 * Binds the cspro_item_self_task_second_node1 layout, a ConstraintLayout tree, to 56 typed public
 * fields. inflate builds the tree and passes its root to bind, which looks each child up by id in
 * a fixed order and stops at the first absent one with a NullPointerException naming it. Only when
 * all lookups succeed does bind call the private constructor, so every instance holds a complete
 * set of non-null views. Beyond these final references the class keeps no state, so a binding
 * always points at the tree it was built from.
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

public final class SelfTaskSecondNodeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same View that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set only in the constructor, so callers can read them but not swap
   * a view; pointing at different views needs a new binding from bind.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * ConstraintLayout Group helpers: setting a Group's visibility applies it to the views it
   * references, and the layout file, not this class, defines which views those are.
   */
  @NonNull
  public final Group knowledgeStudyStatusGroup;

  @NonNull
  public final Group liveStudyStatusGroup;

  @NonNull
  public final Group paperStudyStatusGroup;

  @NonNull
  public final Group studyLogContentTimeGroup;

  @NonNull
  public final Group videoStudyStatusGroup;

  /**
   * Declared as ImageView, so image methods are available on these without a cast.
   */
  @NonNull
  public final ImageView knowledgeStatusIcon;

  @NonNull
  public final ImageView liveStatusIcon;

  @NonNull
  public final ImageView paperStatusIcon;

  @NonNull
  public final ImageView videoStatusIcon;

  /**
   * Typed as ConstraintLayout, so the view under each id must be a ConstraintLayout or a subclass;
   * changing the tag in the layout needs a matching type change here, in the constructor and in
   * bind.
   */
  @NonNull
  public final ConstraintLayout knowledgeLayout;

  @NonNull
  public final ConstraintLayout liveLayout;

  @NonNull
  public final ConstraintLayout paperLayout;

  @NonNull
  public final ConstraintLayout videoLayout;

  /**
   * Typed as plain View, so only the base View API is available on these without a cast.
   */
  @NonNull
  public final View line1Video;

  @NonNull
  public final View line2Video;

  @NonNull
  public final View lineKnowledge;

  @NonNull
  public final View lineLive;

  @NonNull
  public final View linePaper;

  @NonNull
  public final TextView statusKnowledgeText;

  @NonNull
  public final TextView statusLiveText;

  @NonNull
  public final TextView statusPaperText;

  @NonNull
  public final TextView statusVideoText;

  /**
   * Field order matches the constructor's parameter order, the lookup order in bind and the
   * argument order of the final call. Keep all four aligned: many neighbouring parameters share a
   * type, so a swap would compile but bind the wrong view.
   */
  @NonNull
  public final TextView downloadMaterialText;

  @NonNull
  public final TextView enterHomeworkText;

  @NonNull
  public final TextView enterLiveText;

  @NonNull
  public final TextView knowledgeLookDetail;

  @NonNull
  public final TextView knowledgeMasteryLabel;

  @NonNull
  public final TextView knowledgeMasteryRate;

  @NonNull
  public final TextView knowledgeName;

  @NonNull
  public final TextView knowledgeTag;

  @NonNull
  public final TextView liveDownloadMaterial;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final TextView liveTag;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView paperLookDetail;

  @NonNull
  public final TextView paperName;

  @NonNull
  public final TextView paperQuestionCount;

  @NonNull
  public final TextView paperTag;

  @NonNull
  public final TextView paperTime;

  @NonNull
  public final TextView studyLogContentTime;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView videoDownloadMaterial;

  @NonNull
  public final TextView videoEnterHomework;

  @NonNull
  public final TextView videoLookDetail;

  @NonNull
  public final TextView videoMasteryRate;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoRecentStudy;

  @NonNull
  public final TextView videoReviewTag;

  @NonNull
  public final TextView videoStudyLength;

  @NonNull
  public final TextView videoTag;

  /**
   * These dots and studyLogContentDot are the last lookups in bind, so a layout missing several
   * views reports one of these only when every earlier view is present.
   */
  @NonNull
  public final View statusKnowledgeDot;

  @NonNull
  public final View statusLiveDot;

  @NonNull
  public final View statusPaperDot;

  @NonNull
  public final View statusVideoDot;

  @NonNull
  public final View studyLogContentDot;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; it copies the references without further checks.
   */
  private SelfTaskSecondNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group knowledgeStudyStatusGroup,
      @NonNull Group liveStudyStatusGroup, @NonNull Group paperStudyStatusGroup,
      @NonNull Group studyLogContentTimeGroup, @NonNull Group videoStudyStatusGroup,
      @NonNull ImageView knowledgeStatusIcon, @NonNull ImageView liveStatusIcon,
      @NonNull ImageView paperStatusIcon, @NonNull ImageView videoStatusIcon,
      @NonNull ConstraintLayout knowledgeLayout, @NonNull ConstraintLayout liveLayout,
      @NonNull ConstraintLayout paperLayout, @NonNull ConstraintLayout videoLayout,
      @NonNull View line1Video, @NonNull View line2Video, @NonNull View lineKnowledge,
      @NonNull View lineLive, @NonNull View linePaper, @NonNull TextView statusKnowledgeText,
      @NonNull TextView statusLiveText, @NonNull TextView statusPaperText,
      @NonNull TextView statusVideoText, @NonNull TextView downloadMaterialText,
      @NonNull TextView enterHomeworkText, @NonNull TextView enterLiveText,
      @NonNull TextView knowledgeLookDetail, @NonNull TextView knowledgeMasteryLabel,
      @NonNull TextView knowledgeMasteryRate, @NonNull TextView knowledgeName,
      @NonNull TextView knowledgeTag, @NonNull TextView liveDownloadMaterial,
      @NonNull TextView liveName, @NonNull TextView liveTag, @NonNull TextView liveTime,
      @NonNull TextView paperLookDetail, @NonNull TextView paperName,
      @NonNull TextView paperQuestionCount, @NonNull TextView paperTag,
      @NonNull TextView paperTime, @NonNull TextView studyLogContentTime,
      @NonNull TextView teacherName, @NonNull TextView videoDownloadMaterial,
      @NonNull TextView videoEnterHomework, @NonNull TextView videoLookDetail,
      @NonNull TextView videoMasteryRate, @NonNull TextView videoName,
      @NonNull TextView videoRecentStudy, @NonNull TextView videoReviewTag,
      @NonNull TextView videoStudyLength, @NonNull TextView videoTag,
      @NonNull View statusKnowledgeDot, @NonNull View statusLiveDot, @NonNull View statusPaperDot,
      @NonNull View statusVideoDot, @NonNull View studyLogContentDot) {
    this.rootView = rootView;
    this.container = container;
    this.knowledgeStudyStatusGroup = knowledgeStudyStatusGroup;
    this.liveStudyStatusGroup = liveStudyStatusGroup;
    this.paperStudyStatusGroup = paperStudyStatusGroup;
    this.studyLogContentTimeGroup = studyLogContentTimeGroup;
    this.videoStudyStatusGroup = videoStudyStatusGroup;
    this.knowledgeStatusIcon = knowledgeStatusIcon;
    this.liveStatusIcon = liveStatusIcon;
    this.paperStatusIcon = paperStatusIcon;
    this.videoStatusIcon = videoStatusIcon;
    this.knowledgeLayout = knowledgeLayout;
    this.liveLayout = liveLayout;
    this.paperLayout = paperLayout;
    this.videoLayout = videoLayout;
    this.line1Video = line1Video;
    this.line2Video = line2Video;
    this.lineKnowledge = lineKnowledge;
    this.lineLive = lineLive;
    this.linePaper = linePaper;
    this.statusKnowledgeText = statusKnowledgeText;
    this.statusLiveText = statusLiveText;
    this.statusPaperText = statusPaperText;
    this.statusVideoText = statusVideoText;
    this.downloadMaterialText = downloadMaterialText;
    this.enterHomeworkText = enterHomeworkText;
    this.enterLiveText = enterLiveText;
    this.knowledgeLookDetail = knowledgeLookDetail;
    this.knowledgeMasteryLabel = knowledgeMasteryLabel;
    this.knowledgeMasteryRate = knowledgeMasteryRate;
    this.knowledgeName = knowledgeName;
    this.knowledgeTag = knowledgeTag;
    this.liveDownloadMaterial = liveDownloadMaterial;
    this.liveName = liveName;
    this.liveTag = liveTag;
    this.liveTime = liveTime;
    this.paperLookDetail = paperLookDetail;
    this.paperName = paperName;
    this.paperQuestionCount = paperQuestionCount;
    this.paperTag = paperTag;
    this.paperTime = paperTime;
    this.studyLogContentTime = studyLogContentTime;
    this.teacherName = teacherName;
    this.videoDownloadMaterial = videoDownloadMaterial;
    this.videoEnterHomework = videoEnterHomework;
    this.videoLookDetail = videoLookDetail;
    this.videoMasteryRate = videoMasteryRate;
    this.videoName = videoName;
    this.videoRecentStudy = videoRecentStudy;
    this.videoReviewTag = videoReviewTag;
    this.videoStudyLength = videoStudyLength;
    this.videoTag = videoTag;
    this.statusKnowledgeDot = statusKnowledgeDot;
    this.statusLiveDot = statusLiveDot;
    this.statusPaperDot = statusPaperDot;
    this.statusVideoDot = statusVideoDot;
    this.studyLogContentDot = studyLogContentDot;
  }

  /**
   * Returns ConstraintLayout, a covariant override of ViewBinding.getRoot, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to build layout params
   * from, and the view is not attached anywhere; the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static SelfTaskSecondNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfTaskSecondNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent rather
    // than the inflated root, and bind needs the root itself. Passing the parent still lets
    // LayoutInflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.cspro_item_self_task_second_node1, parent, false);
    // Attaching happens only after inflation and calls addView on parent directly, so
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a bind failure leaves the inflated root already added to
    // parent.
    return bind(root);
  }

  /**
   * Also wraps a tree inflated elsewhere, as long as its root is a ConstraintLayout and it
   * contains every id below. findViewById searches the root and all its descendants, so the views
   * may sit at any depth.
   */
  @NonNull
  public static SelfTaskSecondNodeBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingId;
    // The labeled block ends either in the return at its end or in a break. Every break follows an
    // assignment to missingId, which satisfies Java's definite-assignment rule for the throw after
    // the block.
    missingId: {
      // Lookups run in alphabetical order of resource id name, and a null stops them, so later
      // views are never searched. The reported names are camelCase forms of the ids, not the field
      // names: statusKnowledgeText, for example, is reported as tvCsproStudyStatusKnowledge. Where
      // a new view goes in this sequence decides which name is reported when several are missing.
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // Example: if R.id.group_knowledge_study_status is absent, only container has been found.
      // missingId is now groupKnowledgeStudyStatus, the break skips every other lookup, and the
      // exception reads Missing required view with ID: groupKnowledgeStudyStatus.
      missingId = "groupKnowledgeStudyStatus";
      Group knowledgeStudyStatusGroup = rootView.findViewById(R.id.group_knowledge_study_status);
      if (knowledgeStudyStatusGroup == null) {
        break missingId;
      }

      missingId = "groupLiveStudyStatus";
      Group liveStudyStatusGroup = rootView.findViewById(R.id.group_live_study_status);
      if (liveStudyStatusGroup == null) {
        break missingId;
      }

      missingId = "groupPaperStudyStatus";
      Group paperStudyStatusGroup = rootView.findViewById(R.id.group_paper_study_status);
      if (paperStudyStatusGroup == null) {
        break missingId;
      }

      missingId = "groupStudyLogContentTime";
      Group studyLogContentTimeGroup = rootView.findViewById(R.id.group_study_log_content_time);
      if (studyLogContentTimeGroup == null) {
        break missingId;
      }

      missingId = "groupVideoStudyStatus";
      Group videoStudyStatusGroup = rootView.findViewById(R.id.group_video_study_status);
      if (videoStudyStatusGroup == null) {
        break missingId;
      }

      // A typed lookup can fail in two ways. A missing id takes the null branch and gives the
      // named NullPointerException, while a view of another class under that id throws
      // ClassCastException at this assignment, with no missingId in the message.
      missingId = "ivCsproStudyStatusKnowledge";
      ImageView knowledgeStatusIcon = rootView.findViewById(R.id.iv_cspro_study_status_knowledge);
      if (knowledgeStatusIcon == null) {
        break missingId;
      }

      missingId = "ivCsproStudyStatusLive";
      ImageView liveStatusIcon = rootView.findViewById(R.id.iv_cspro_study_status_live);
      if (liveStatusIcon == null) {
        break missingId;
      }

      missingId = "ivCsproStudyStatusPaper";
      ImageView paperStatusIcon = rootView.findViewById(R.id.iv_cspro_study_status_paper);
      if (paperStatusIcon == null) {
        break missingId;
      }

      missingId = "ivCsproStudyStatusVideo";
      ImageView videoStatusIcon = rootView.findViewById(R.id.iv_cspro_study_status_video);
      if (videoStatusIcon == null) {
        break missingId;
      }

      missingId = "layoutKnowledge";
      ConstraintLayout knowledgeLayout = rootView.findViewById(R.id.layout_knowledge);
      if (knowledgeLayout == null) {
        break missingId;
      }

      missingId = "layoutLive";
      ConstraintLayout liveLayout = rootView.findViewById(R.id.layout_live);
      if (liveLayout == null) {
        break missingId;
      }

      missingId = "layoutPaper";
      ConstraintLayout paperLayout = rootView.findViewById(R.id.layout_paper);
      if (paperLayout == null) {
        break missingId;
      }

      missingId = "layoutVideo";
      ConstraintLayout videoLayout = rootView.findViewById(R.id.layout_video);
      if (videoLayout == null) {
        break missingId;
      }

      // View-typed lookups accept any view class under the id, so these five lines and the five
      // dots further down can fail only through the null branch, never through a cast.
      missingId = "line1Video";
      View line1Video = rootView.findViewById(R.id.line1_video);
      if (line1Video == null) {
        break missingId;
      }

      missingId = "line2Video";
      View line2Video = rootView.findViewById(R.id.line2_video);
      if (line2Video == null) {
        break missingId;
      }

      missingId = "lineKnowledge";
      View lineKnowledge = rootView.findViewById(R.id.line_knowledge);
      if (lineKnowledge == null) {
        break missingId;
      }

      missingId = "lineLive";
      View lineLive = rootView.findViewById(R.id.line_live);
      if (lineLive == null) {
        break missingId;
      }

      missingId = "linePaper";
      View linePaper = rootView.findViewById(R.id.line_paper);
      if (linePaper == null) {
        break missingId;
      }

      missingId = "tvCsproStudyStatusKnowledge";
      TextView statusKnowledgeText = rootView.findViewById(R.id.tv_cspro_study_status_knowledge);
      if (statusKnowledgeText == null) {
        break missingId;
      }

      missingId = "tvCsproStudyStatusLive";
      TextView statusLiveText = rootView.findViewById(R.id.tv_cspro_study_status_live);
      if (statusLiveText == null) {
        break missingId;
      }

      missingId = "tvCsproStudyStatusPaper";
      TextView statusPaperText = rootView.findViewById(R.id.tv_cspro_study_status_paper);
      if (statusPaperText == null) {
        break missingId;
      }

      missingId = "tvCsproStudyStatusVideo";
      TextView statusVideoText = rootView.findViewById(R.id.tv_cspro_study_status_video);
      if (statusVideoText == null) {
        break missingId;
      }

      // The binding only stores these TextViews and never reads or sets their text; all content
      // setting is left to the code that holds the binding.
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

      missingId = "tvEnterLive";
      TextView enterLiveText = rootView.findViewById(R.id.tv_enter_live);
      if (enterLiveText == null) {
        break missingId;
      }

      missingId = "tvKnowledgeLookDetail";
      TextView knowledgeLookDetail = rootView.findViewById(R.id.tv_knowledge_look_detail);
      if (knowledgeLookDetail == null) {
        break missingId;
      }

      missingId = "tvKnowledgeMasteryLabel";
      TextView knowledgeMasteryLabel = rootView.findViewById(R.id.tv_knowledge_mastery_label);
      if (knowledgeMasteryLabel == null) {
        break missingId;
      }

      missingId = "tvKnowledgeMasteryRate";
      TextView knowledgeMasteryRate = rootView.findViewById(R.id.tv_knowledge_mastery_rate);
      if (knowledgeMasteryRate == null) {
        break missingId;
      }

      missingId = "tvKnowledgeName";
      TextView knowledgeName = rootView.findViewById(R.id.tv_knowledge_name);
      if (knowledgeName == null) {
        break missingId;
      }

      missingId = "tvKnowledgeTag";
      TextView knowledgeTag = rootView.findViewById(R.id.tv_knowledge_tag);
      if (knowledgeTag == null) {
        break missingId;
      }

      missingId = "tvLiveDownloadMaterial";
      TextView liveDownloadMaterial = rootView.findViewById(R.id.tv_live_download_material);
      if (liveDownloadMaterial == null) {
        break missingId;
      }

      missingId = "tvLiveName";
      TextView liveName = rootView.findViewById(R.id.tv_live_name);
      if (liveName == null) {
        break missingId;
      }

      missingId = "tvLiveTag";
      TextView liveTag = rootView.findViewById(R.id.tv_live_tag);
      if (liveTag == null) {
        break missingId;
      }

      missingId = "tvLiveTime";
      TextView liveTime = rootView.findViewById(R.id.tv_live_time);
      if (liveTime == null) {
        break missingId;
      }

      missingId = "tvPaperLookDetail";
      TextView paperLookDetail = rootView.findViewById(R.id.tv_paper_look_detail);
      if (paperLookDetail == null) {
        break missingId;
      }

      missingId = "tvPaperName";
      TextView paperName = rootView.findViewById(R.id.tv_paper_name);
      if (paperName == null) {
        break missingId;
      }

      missingId = "tvPaperQuestionCount";
      TextView paperQuestionCount = rootView.findViewById(R.id.tv_paper_question_count);
      if (paperQuestionCount == null) {
        break missingId;
      }

      missingId = "tvPaperTag";
      TextView paperTag = rootView.findViewById(R.id.tv_paper_tag);
      if (paperTag == null) {
        break missingId;
      }

      missingId = "tvPaperTime";
      TextView paperTime = rootView.findViewById(R.id.tv_paper_time);
      if (paperTime == null) {
        break missingId;
      }

      missingId = "tvStudyLogContentTime";
      TextView studyLogContentTime = rootView.findViewById(R.id.tv_study_log_content_time);
      if (studyLogContentTime == null) {
        break missingId;
      }

      missingId = "tvTeacherName";
      TextView teacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (teacherName == null) {
        break missingId;
      }

      missingId = "tvVideoDownloadMaterial";
      TextView videoDownloadMaterial = rootView.findViewById(R.id.tv_video_download_material);
      if (videoDownloadMaterial == null) {
        break missingId;
      }

      missingId = "tvVideoEnterHomework";
      TextView videoEnterHomework = rootView.findViewById(R.id.tv_video_enter_homework);
      if (videoEnterHomework == null) {
        break missingId;
      }

      missingId = "tvVideoLookDetail";
      TextView videoLookDetail = rootView.findViewById(R.id.tv_video_look_detail);
      if (videoLookDetail == null) {
        break missingId;
      }

      missingId = "tvVideoMasteryRate";
      TextView videoMasteryRate = rootView.findViewById(R.id.tv_video_mastery_rate);
      if (videoMasteryRate == null) {
        break missingId;
      }

      missingId = "tvVideoName";
      TextView videoName = rootView.findViewById(R.id.tv_video_name);
      if (videoName == null) {
        break missingId;
      }

      missingId = "tvVideoRecentStudy";
      TextView videoRecentStudy = rootView.findViewById(R.id.tv_video_recent_study);
      if (videoRecentStudy == null) {
        break missingId;
      }

      missingId = "tvVideoReviewTag";
      TextView videoReviewTag = rootView.findViewById(R.id.tv_video_review_tag);
      if (videoReviewTag == null) {
        break missingId;
      }

      missingId = "tvVideoStudyLength";
      TextView videoStudyLength = rootView.findViewById(R.id.tv_video_study_length);
      if (videoStudyLength == null) {
        break missingId;
      }

      missingId = "tvVideoTag";
      TextView videoTag = rootView.findViewById(R.id.tv_video_tag);
      if (videoTag == null) {
        break missingId;
      }

      missingId = "vCsproStudyStatusKnowledge";
      View statusKnowledgeDot = rootView.findViewById(R.id.v_cspro_study_status_knowledge);
      if (statusKnowledgeDot == null) {
        break missingId;
      }

      missingId = "vCsproStudyStatusLive";
      View statusLiveDot = rootView.findViewById(R.id.v_cspro_study_status_live);
      if (statusLiveDot == null) {
        break missingId;
      }

      missingId = "vCsproStudyStatusPaper";
      View statusPaperDot = rootView.findViewById(R.id.v_cspro_study_status_paper);
      if (statusPaperDot == null) {
        break missingId;
      }

      missingId = "vCsproStudyStatusVideo";
      View statusVideoDot = rootView.findViewById(R.id.v_cspro_study_status_video);
      if (statusVideoDot == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means each of the 56 finds returned non-null.
      missingId = "vStudyLogContentDot";
      View studyLogContentDot = rootView.findViewById(R.id.v_study_log_content_dot);
      if (studyLogContentDot == null) {
        break missingId;
      }

      // Arguments follow the lookup order. The cast needs the root to be a ConstraintLayout, and
      // because it runs only after all lookups, a root of another type still reports a missing
      // view first if one is absent.
      return new SelfTaskSecondNodeBinding((ConstraintLayout) rootView, container,
          knowledgeStudyStatusGroup, liveStudyStatusGroup, paperStudyStatusGroup,
          studyLogContentTimeGroup, videoStudyStatusGroup, knowledgeStatusIcon, liveStatusIcon,
          paperStatusIcon, videoStatusIcon, knowledgeLayout, liveLayout, paperLayout, videoLayout,
          line1Video, line2Video, lineKnowledge, lineLive, linePaper, statusKnowledgeText,
          statusLiveText, statusPaperText, statusVideoText, downloadMaterialText, enterHomeworkText,
          enterLiveText, knowledgeLookDetail, knowledgeMasteryLabel, knowledgeMasteryRate,
          knowledgeName, knowledgeTag, liveDownloadMaterial, liveName, liveTag, liveTime,
          paperLookDetail, paperName, paperQuestionCount, paperTag, paperTime, studyLogContentTime,
          teacherName, videoDownloadMaterial, videoEnterHomework, videoLookDetail,
          videoMasteryRate, videoName, videoRecentStudy, videoReviewTag, videoStudyLength, videoTag,
          statusKnowledgeDot, statusLiveDot, statusPaperDot, statusVideoDot, studyLogContentDot);
    }
    // Reached only through a break, since the success path returns inside the block; the message
    // carries the id-based name, not the Java field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
