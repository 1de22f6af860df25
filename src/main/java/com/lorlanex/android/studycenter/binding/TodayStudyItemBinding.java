/*
 * Binds one item of a today's-study list: a card, a section panel with a dot and a line, a
 * progress panel, two dividers, and texts for stage, chapter, section, title, video duration and
 * progress, homework progress and knowledge status. inflate loads the item layout without
 * attaching, optionally adds it to the parent, and delegates to bind. bind also accepts a view
 * inflated elsewhere. It looks up all fifteen children and builds the holder, or throws naming the
 * first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * @ClassName TodayStudyItemBinding
 * @Description 今日学习 item
 */
public final class TodayStudyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * divider1, divider2, sectionDot and sectionLine are typed as plain View, so bind accepts any
   * widget at those IDs and callers get only View methods on them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout progressPanel;

  @NonNull
  public final View sectionDot;

  @NonNull
  public final View sectionLine;

  @NonNull
  public final ConstraintLayout sectionPanel;

  @NonNull
  public final TextView chapterNameText;

  @NonNull
  public final TextView homeworkProgressText;

  @NonNull
  public final TextView knowledgeStatusText;

  @NonNull
  public final TextView sectionNameText;

  @NonNull
  public final TextView stageNameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView videoDurationText;

  @NonNull
  public final TextView videoProgressText;

  /**
   * Arguments are positional: four are plain View, two are ConstraintLayout and eight are
   * TextView. Adjacent same-typed pairs such as divider1 and divider2 can be swapped without a
   * compile error.
   */
  private TodayStudyItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull View divider1, @NonNull View divider2, @NonNull ConstraintLayout progressPanel,
      @NonNull View sectionDot, @NonNull View sectionLine, @NonNull ConstraintLayout sectionPanel,
      @NonNull TextView chapterNameText, @NonNull TextView homeworkProgressText,
      @NonNull TextView knowledgeStatusText, @NonNull TextView sectionNameText,
      @NonNull TextView stageNameText, @NonNull TextView titleText,
      @NonNull TextView videoDurationText, @NonNull TextView videoProgressText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.progressPanel = progressPanel;
    this.sectionDot = sectionDot;
    this.sectionLine = sectionLine;
    this.sectionPanel = sectionPanel;
    this.chapterNameText = chapterNameText;
    this.homeworkProgressText = homeworkProgressText;
    this.knowledgeStatusText = knowledgeStatusText;
    this.sectionNameText = sectionNameText;
    this.stageNameText = stageNameText;
    this.titleText = titleText;
    this.videoDurationText = videoDurationText;
    this.videoProgressText = videoProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayStudyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayStudyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout parameters for that parent
    // without adding it. Passing true adds it here, and then parent must not be null.
    View root = inflater.inflate(R.layout.cspro_item_today_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayStudyItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID name.
    String missingId;
    // Example: if tv_section_name is missing, the ten lookups before it succeed and the exception
    // text is "Missing required view with ID: tvSectionName"; nothing after it is looked up.
    missingId: {
      CardView cardView = rootView.findViewById(R.id.card_view);
      if (cardView == null) {
        missingId = "cardView";
        break missingId;
      }
      View divider1 = rootView.findViewById(R.id.divider1);
      if (divider1 == null) {
        missingId = "divider1";
        break missingId;
      }
      View divider2 = rootView.findViewById(R.id.divider2);
      if (divider2 == null) {
        missingId = "divider2";
        break missingId;
      }
      ConstraintLayout progressPanel = rootView.findViewById(R.id.progress_panel);
      if (progressPanel == null) {
        missingId = "progressPanel";
        break missingId;
      }
      View sectionDot = rootView.findViewById(R.id.section_dot);
      if (sectionDot == null) {
        missingId = "sectionDot";
        break missingId;
      }
      View sectionLine = rootView.findViewById(R.id.section_line);
      if (sectionLine == null) {
        missingId = "sectionLine";
        break missingId;
      }
      ConstraintLayout sectionPanel = rootView.findViewById(R.id.section_panel);
      if (sectionPanel == null) {
        missingId = "sectionPanel";
        break missingId;
      }
      TextView chapterNameText = rootView.findViewById(R.id.tv_chapter_name);
      if (chapterNameText == null) {
        missingId = "tvChapterName";
        break missingId;
      }
      TextView homeworkProgressText = rootView.findViewById(R.id.tv_homework_progress);
      if (homeworkProgressText == null) {
        missingId = "tvHomeworkProgress";
        break missingId;
      }
      TextView knowledgeStatusText = rootView.findViewById(R.id.tv_knowledge_status);
      if (knowledgeStatusText == null) {
        missingId = "tvKnowledgeStatus";
        break missingId;
      }
      TextView sectionNameText = rootView.findViewById(R.id.tv_section_name);
      if (sectionNameText == null) {
        missingId = "tvSectionName";
        break missingId;
      }
      TextView stageNameText = rootView.findViewById(R.id.tv_stage_name);
      if (stageNameText == null) {
        missingId = "tvStageName";
        break missingId;
      }
      // The same ID name tv_title is bound in the share-content layout too. The lookup searches
      // only this root's subtree, so the two do not clash.
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }
      TextView videoDurationText = rootView.findViewById(R.id.tv_video_duration);
      if (videoDurationText == null) {
        missingId = "tvVideoDuration";
        break missingId;
      }
      TextView videoProgressText = rootView.findViewById(R.id.tv_video_progress);
      if (videoProgressText == null) {
        missingId = "tvVideoProgress";
        break missingId;
      }
      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new TodayStudyItemBinding((ConstraintLayout) rootView, cardView, divider1, divider2,
          progressPanel, sectionDot, sectionLine, sectionPanel, chapterNameText, homeworkProgressText,
          knowledgeStatusText, sectionNameText, stageNameText, titleText, videoDurationText,
          videoProgressText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
