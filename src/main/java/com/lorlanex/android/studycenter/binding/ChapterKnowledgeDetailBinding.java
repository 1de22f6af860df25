/*
 * Wraps the view tree of the activity_cspro_chapter_knowledge_detail layout and exposes seventeen
 * child views as typed public fields, with the ConstraintLayout root kept private and returned by
 * getRoot. The children include layout containers, a list, filter widgets, a loading-status widget
 * and a block of TextViews. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, then call bind. bind resolves each child by id in a fixed order
 * and builds the binding only when all seventeen are found; the first missing child stops the
 * search and causes a NullPointerException naming it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.dropdownmenu.FliterLayout;
import com.lorlanex.android.studycenter.R;

public final class ChapterKnowledgeDetailBinding implements ViewBinding {
  /**
   * Held privately and typed as ConstraintLayout, which bind enforces with a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child looked up by id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutData;

  /**
   * The field is named filterLayout while its type is spelled FliterLayout; both are used as they
   * stand, and bind looks it up by R.id.filter_layout.
   */
  @NonNull
  public final FliterLayout filterLayout;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as LoadingDataStatusView; bind requires a view of this id to exist but does not check
   * its class beyond the assignment.
   */
  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final LinearLayout studyDataLayout;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * The TextView fields below each map to one id of the layout; bind fills them in the same order
   * they are declared.
   */
  @NonNull
  public final TextView tvHomeworkAccuracy;

  @NonNull
  public final TextView tvHomeworkFinishRate;

  @NonNull
  public final TextView tvImproving;

  @NonNull
  public final TextView tvListLabel;

  @NonNull
  public final TextView tvMastery;

  @NonNull
  public final TextView tvMasteryknowledgerate;

  @NonNull
  public final TextView tvNotMaster;

  @NonNull
  public final TextView tvNotStudy;

  @NonNull
  public final TextView tvStudyLength;

  @NonNull
  public final TextView tvTotalknowledgecount;

  /**
   * Private, so the only route to an instance is bind, which passes only views it has already
   * checked for null.
   */
  private ChapterKnowledgeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutData, @NonNull FliterLayout filterLayout,
      @NonNull FilterView filterView, @NonNull RecyclerView recycleView,
      @NonNull LoadingDataStatusView statusView, @NonNull LinearLayout studyDataLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvHomeworkAccuracy,
      @NonNull TextView tvHomeworkFinishRate, @NonNull TextView tvImproving,
      @NonNull TextView tvListLabel, @NonNull TextView tvMastery,
      @NonNull TextView tvMasteryknowledgerate, @NonNull TextView tvNotMaster,
      @NonNull TextView tvNotStudy, @NonNull TextView tvStudyLength,
      @NonNull TextView tvTotalknowledgecount) {
    this.rootView = rootView;
    this.constraintLayoutData = constraintLayoutData;
    this.filterLayout = filterLayout;
    this.filterView = filterView;
    this.recycleView = recycleView;
    this.statusView = statusView;
    this.studyDataLayout = studyDataLayout;
    this.topLayout = topLayout;
    this.tvHomeworkAccuracy = tvHomeworkAccuracy;
    this.tvHomeworkFinishRate = tvHomeworkFinishRate;
    this.tvImproving = tvImproving;
    this.tvListLabel = tvListLabel;
    this.tvMastery = tvMastery;
    this.tvMasteryknowledgerate = tvMasteryknowledgerate;
    this.tvNotMaster = tvNotMaster;
    this.tvNotStudy = tvNotStudy;
    this.tvStudyLength = tvStudyLength;
    this.tvTotalknowledgecount = tvTotalknowledgecount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was handed to bind; every field refers to a view inside this same
    // tree.
    return rootView;
  }

  @NonNull
  public static ChapterKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind must receive
    // for its cast; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_cspro_chapter_knowledge_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterKnowledgeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is absent.
    int id;
    String missingView;
    // Each null check breaks out of this labeled block, skipping the return and falling to the
    // throw with missingView set by the last assignment before the break.
    missingId: {
      id = R.id.constraint_layout_data;
      missingView = "constraintLayoutData";
      ConstraintLayout constraintLayoutData = rootView.findViewById(id);
      if (constraintLayoutData == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      missingView = "filterLayout";
      // The local is declared with the FliterLayout type, so a view of this id must be assignable
      // to it.
      FliterLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_view;
      missingView = "filterView";
      FilterView filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      // This id is camelCase in the resources, unlike most ids here, so the reported name and the
      // id text happen to match.
      id = R.id.recycleView;
      missingView = "recycleView";
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.status_view;
      missingView = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.study_data_layout;
      missingView = "studyDataLayout";
      LinearLayout studyDataLayout = rootView.findViewById(id);
      if (studyDataLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      missingView = "topLayout";
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The id mixes an underscore with camelCase, while the reported name is the field name, so
      // searching the layout for "tvHomeworkAccuracy" will not find this id.
      id = R.id.tv_homeworkAccuracy;
      missingView = "tvHomeworkAccuracy";
      TextView tvHomeworkAccuracy = rootView.findViewById(id);
      if (tvHomeworkAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_homeworkFinishRate;
      missingView = "tvHomeworkFinishRate";
      TextView tvHomeworkFinishRate = rootView.findViewById(id);
      if (tvHomeworkFinishRate == null) {
        break missingId;
      }

      id = R.id.tv_improving;
      missingView = "tvImproving";
      TextView tvImproving = rootView.findViewById(id);
      if (tvImproving == null) {
        break missingId;
      }

      id = R.id.tv_list_label;
      missingView = "tvListLabel";
      TextView tvListLabel = rootView.findViewById(id);
      if (tvListLabel == null) {
        break missingId;
      }

      id = R.id.tv_mastery;
      missingView = "tvMastery";
      TextView tvMastery = rootView.findViewById(id);
      if (tvMastery == null) {
        break missingId;
      }

      id = R.id.tv_masteryknowledgerate;
      missingView = "tvMasteryknowledgerate";
      TextView tvMasteryknowledgerate = rootView.findViewById(id);
      if (tvMasteryknowledgerate == null) {
        break missingId;
      }

      id = R.id.tv_not_master;
      missingView = "tvNotMaster";
      TextView tvNotMaster = rootView.findViewById(id);
      if (tvNotMaster == null) {
        break missingId;
      }

      id = R.id.tv_not_study;
      missingView = "tvNotStudy";
      TextView tvNotStudy = rootView.findViewById(id);
      if (tvNotStudy == null) {
        break missingId;
      }

      id = R.id.tv_study_length;
      missingView = "tvStudyLength";
      TextView tvStudyLength = rootView.findViewById(id);
      if (tvStudyLength == null) {
        break missingId;
      }

      // Last of the seventeen lookups; reaching the return below means none of them came back
      // null.
      id = R.id.tv_totalknowledgecount;
      missingView = "tvTotalknowledgecount";
      TextView tvTotalknowledgecount = rootView.findViewById(id);
      if (tvTotalknowledgecount == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type fails here with
      // ClassCastException even after all lookups succeeded.
      return new ChapterKnowledgeDetailBinding((ConstraintLayout) rootView,
          constraintLayoutData, filterLayout, filterView, recycleView, statusView,
          studyDataLayout, topLayout, tvHomeworkAccuracy, tvHomeworkFinishRate, tvImproving,
          tvListLabel, tvMastery, tvMasteryknowledgerate, tvNotMaster, tvNotStudy, tvStudyLength,
          tvTotalknowledgecount);
    }
    // For example, if status_view is missing, the first four lookups succeed, missingView becomes
    // "statusView", and the message ends with that name; no later lookup runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
