/*
 * Gives typed access to the middle section of the cspro share-study-report layout. The root is a
 * ConstraintLayout holding three MissAngleCardView cards, two custom bottom-layout widgets, three
 * line images, a LinearLayout container and three text views. Both inflate overloads hand the
 * inflated root to bind, which resolves the twelve children by ID and builds the binding only if
 * all are found. Three fields are named differently from their resource IDs: tv2, tv3 and tv4 are
 * stored as firstValueText, secondValueText and thirdValueText. Error messages use the ID-based
 * names.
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

import com.zaltenex.newclass.cspro.widget.CSProStudyReportKnowledgeDistributionBottomLayout;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportStudyLengthBottomLayout;
import com.zaltenex.newclass.cspro.widget.MissAngleCardView;
import com.lorlanex.android.studycenter.R;

public final class ShareStudyReportMiddleBinding implements ViewBinding {
  /**
   * Reached through getRoot. It holds the view given to bind after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three card fields share the MissAngleCardView type, so only their resource IDs tell them
   * apart during lookup.
   */
  @NonNull
  public final MissAngleCardView cardViewStudyKnowledgeDistribution;

  @NonNull
  public final MissAngleCardView cardViewStudyLength;

  @NonNull
  public final MissAngleCardView cardViewStudyProgress;

  /**
   * A custom widget type from the cspro widget package. findViewById assigns it directly, so the
   * view under that ID must be this class or a subclass.
   */
  @NonNull
  public final CSProStudyReportKnowledgeDistributionBottomLayout csproStudyReportKnowledgeDistributionBottomLayout;

  @NonNull
  public final ImageView ivHorizontalLine1;

  @NonNull
  public final ImageView ivHorizontalLine2;

  @NonNull
  public final ImageView ivHorizontalLine3;

  @NonNull
  public final LinearLayout llSegmentedviewContainer;

  @NonNull
  public final CSProStudyReportStudyLengthBottomLayout studyLengthBottomLayout;

  /**
   * Filled from the view with ID tv2, by its position in the constructor call at the end of bind.
   */
  @NonNull
  public final TextView firstValueText;

  /**
   * Filled from the view with ID tv3, which bind passes as the twelfth constructor argument.
   */
  @NonNull
  public final TextView secondValueText;

  /**
   * Filled from the view with ID tv4, the last constructor argument.
   */
  @NonNull
  public final TextView thirdValueText;

  private ShareStudyReportMiddleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MissAngleCardView cardViewStudyKnowledgeDistribution,
      @NonNull MissAngleCardView cardViewStudyLength,
      @NonNull MissAngleCardView cardViewStudyProgress,
      @NonNull CSProStudyReportKnowledgeDistributionBottomLayout csproStudyReportKnowledgeDistributionBottomLayout,
      @NonNull ImageView ivHorizontalLine1, @NonNull ImageView ivHorizontalLine2,
      @NonNull ImageView ivHorizontalLine3, @NonNull LinearLayout llSegmentedviewContainer,
      @NonNull CSProStudyReportStudyLengthBottomLayout studyLengthBottomLayout,
      @NonNull TextView firstValueText, @NonNull TextView secondValueText,
      @NonNull TextView thirdValueText) {
    this.rootView = rootView;
    this.cardViewStudyKnowledgeDistribution = cardViewStudyKnowledgeDistribution;
    this.cardViewStudyLength = cardViewStudyLength;
    this.cardViewStudyProgress = cardViewStudyProgress;
    this.csproStudyReportKnowledgeDistributionBottomLayout = csproStudyReportKnowledgeDistributionBottomLayout;
    this.ivHorizontalLine1 = ivHorizontalLine1;
    this.ivHorizontalLine2 = ivHorizontalLine2;
    this.ivHorizontalLine3 = ivHorizontalLine3;
    this.llSegmentedviewContainer = llSegmentedviewContainer;
    this.studyLengthBottomLayout = studyLengthBottomLayout;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareStudyReportMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are ignored until a caller adds it with
    // its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareStudyReportMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects, not parent.
    // Passing parent still gives the root matching layout params, and attaching on request below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_cspro_share_study_report_middle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareStudyReportMiddleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    int id;
    String missingId;
    // Lookups follow the order of the IDs, card views first and tv4 last, and the first null ends
    // the search with a break to the throw. Example: if study_length_bottom_layout is missing, the
    // eight lookups before it succeed and the message is "Missing required view with ID:
    // studyLengthBottomLayout". tv2, tv3 and tv4 are then never searched.
    missingId: {
      id = R.id.card_view_study_knowledge_distribution;
      MissAngleCardView cardViewStudyKnowledgeDistribution = rootView.findViewById(id);
      if (cardViewStudyKnowledgeDistribution == null) {
        missingId = "cardViewStudyKnowledgeDistribution";
        break missingId;
      }

      id = R.id.card_view_study_length;
      MissAngleCardView cardViewStudyLength = rootView.findViewById(id);
      if (cardViewStudyLength == null) {
        missingId = "cardViewStudyLength";
        break missingId;
      }

      id = R.id.card_view_study_progress;
      MissAngleCardView cardViewStudyProgress = rootView.findViewById(id);
      if (cardViewStudyProgress == null) {
        missingId = "cardViewStudyProgress";
        break missingId;
      }

      id = R.id.cspro_study_report_knowledge_distribution_bottom_layout;
      CSProStudyReportKnowledgeDistributionBottomLayout csproStudyReportKnowledgeDistributionBottomLayout = rootView.findViewById(id);
      if (csproStudyReportKnowledgeDistributionBottomLayout == null) {
        missingId = "csproStudyReportKnowledgeDistributionBottomLayout";
        break missingId;
      }

      id = R.id.iv_horizontal_line1;
      ImageView ivHorizontalLine1 = rootView.findViewById(id);
      if (ivHorizontalLine1 == null) {
        missingId = "ivHorizontalLine1";
        break missingId;
      }

      id = R.id.iv_horizontal_line2;
      ImageView ivHorizontalLine2 = rootView.findViewById(id);
      if (ivHorizontalLine2 == null) {
        missingId = "ivHorizontalLine2";
        break missingId;
      }

      id = R.id.iv_horizontal_line3;
      ImageView ivHorizontalLine3 = rootView.findViewById(id);
      if (ivHorizontalLine3 == null) {
        missingId = "ivHorizontalLine3";
        break missingId;
      }

      id = R.id.ll_segmentedview_container;
      LinearLayout llSegmentedviewContainer = rootView.findViewById(id);
      if (llSegmentedviewContainer == null) {
        missingId = "llSegmentedviewContainer";
        break missingId;
      }

      id = R.id.study_length_bottom_layout;
      CSProStudyReportStudyLengthBottomLayout studyLengthBottomLayout = rootView.findViewById(id);
      if (studyLengthBottomLayout == null) {
        missingId = "studyLengthBottomLayout";
        break missingId;
      }

      // This local and its error name follow the resource ID, not the field. A missing tv2 reports
      // "tv2" even though the public field is firstValueText.
      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        missingId = "tv2";
        break missingId;
      }

      // A missing view here reports "tv3", which maps to secondValueText once construction
      // succeeds.
      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        missingId = "tv3";
        break missingId;
      }

      // The last lookup, so reaching the return below means all twelve views are non-null.
      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        missingId = "tv4";
        break missingId;
      }

      // The constructor is positional, so tv2, tv3 and tv4 become firstValueText, secondValueText
      // and thirdValueText. Reordering these arguments would silently swap the fields, since all
      // three are TextViews. The root cast throws ClassCastException if the given view is not a
      // ConstraintLayout.
      return new ShareStudyReportMiddleBinding((ConstraintLayout) rootView,
          cardViewStudyKnowledgeDistribution, cardViewStudyLength, cardViewStudyProgress,
          csproStudyReportKnowledgeDistributionBottomLayout, ivHorizontalLine1, ivHorizontalLine2,
          ivHorizontalLine3, llSegmentedviewContainer, studyLengthBottomLayout, tv2, tv3, tv4);
    }
    // Reached only after a break. For example, with tv3 absent the message is "Missing required
    // view with ID: tv3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
