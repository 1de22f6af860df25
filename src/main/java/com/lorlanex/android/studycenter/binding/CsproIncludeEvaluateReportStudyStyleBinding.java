/*
 * Binds the cspro_include_evaluate_report_study_style layout, whose top-level view is a CardView,
 * to typed references for its button, image views, text labels and the layouts around them.
 * inflate builds the tree and hands it to bind. bind resolves each required id in a fixed order
 * and either returns the filled binding or throws naming the first absent one. bind can also be
 * called on a tree inflated elsewhere, as long as its top-level view is a CardView holding these
 * ids.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproIncludeEvaluateReportStudyStyleBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final Button btnStudyStyleNextTest;

  /**
   * The field name is spelled differently from its id, conatiner_type_study_style, and bind looks
   * the view up by that id.
   */
  @NonNull
  public final ConstraintLayout containerTypeStudyStyle;

  /**
   * Looked up under contraint_layout_type_study_style_tips, whose spelling differs from this
   * field's name.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutTypeStudyStyleTips;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivRobot;

  /**
   * A CardView found by the layout_study_style id; if the top-level CardView carries that id,
   * findViewById returns it and this field equals root.
   */
  @NonNull
  public final CardView layoutStudyStyle;

  @NonNull
  public final LinearLayout llSegmentedviewContainer;

  @NonNull
  public final TextView tvStudyStyleSuggestion;

  @NonNull
  public final TextView tvStudyStyleSuggestionLabel;

  private CsproIncludeEvaluateReportStudyStyleBinding(@NonNull CardView root,
      @NonNull Button btnStudyStyleNextTest, @NonNull ConstraintLayout containerTypeStudyStyle,
      @NonNull ConstraintLayout constraintLayoutTypeStudyStyleTips, @NonNull ImageView icon,
      @NonNull ImageView ivRobot, @NonNull CardView layoutStudyStyle,
      @NonNull LinearLayout llSegmentedviewContainer, @NonNull TextView tvStudyStyleSuggestion,
      @NonNull TextView tvStudyStyleSuggestionLabel) {
    this.root = root;
    this.btnStudyStyleNextTest = btnStudyStyleNextTest;
    this.containerTypeStudyStyle = containerTypeStudyStyle;
    this.constraintLayoutTypeStudyStyleTips = constraintLayoutTypeStudyStyleTips;
    this.icon = icon;
    this.ivRobot = ivRobot;
    this.layoutStudyStyle = layoutStudyStyle;
    this.llSegmentedviewContainer = llSegmentedviewContainer;
    this.tvStudyStyleSuggestion = tvStudyStyleSuggestion;
    this.tvStudyStyleSuggestionLabel = tvStudyStyleSuggestionLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CsproIncludeEvaluateReportStudyStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproIncludeEvaluateReportStudyStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching, when requested, happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_include_evaluate_report_study_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproIncludeEvaluateReportStudyStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is not found.
    String missingId;
    missingId: {
      // missingId takes each view's name before its lookup. If only iv_robot were absent, the
      // first four checks would pass and the exception would name ivRobot.
      missingId = "btnStudyStyleNextTest";
      Button btnStudyStyleNextTest = rootView.findViewById(R.id.btn_study_style_next_test);
      if (btnStudyStyleNextTest == null) {
        break missingId;
      }

      // The reported name keeps the id's spelling, so a missing view here gives a message ending
      // in conatinerTypeStudyStyle, not the field name containerTypeStudyStyle.
      missingId = "conatinerTypeStudyStyle";
      ConstraintLayout containerTypeStudyStyle = rootView.findViewById(R.id.conatiner_type_study_style);
      if (containerTypeStudyStyle == null) {
        break missingId;
      }

      // Likewise, the message here would read contraintLayoutTypeStudyStyleTips rather than the
      // field name.
      missingId = "contraintLayoutTypeStudyStyleTips";
      ConstraintLayout constraintLayoutTypeStudyStyleTips = rootView.findViewById(R.id.contraint_layout_type_study_style_tips);
      if (constraintLayoutTypeStudyStyleTips == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "ivRobot";
      ImageView ivRobot = rootView.findViewById(R.id.iv_robot);
      if (ivRobot == null) {
        break missingId;
      }

      missingId = "layoutStudyStyle";
      CardView layoutStudyStyle = rootView.findViewById(R.id.layout_study_style);
      if (layoutStudyStyle == null) {
        break missingId;
      }

      missingId = "llSegmentedviewContainer";
      LinearLayout llSegmentedviewContainer = rootView.findViewById(R.id.ll_segmentedview_container);
      if (llSegmentedviewContainer == null) {
        break missingId;
      }

      missingId = "tvStudyStyleSuggestion";
      TextView tvStudyStyleSuggestion = rootView.findViewById(R.id.tv_study_style_suggestion);
      if (tvStudyStyleSuggestion == null) {
        break missingId;
      }

      missingId = "tvStudyStyleSuggestionLabel";
      TextView tvStudyStyleSuggestionLabel = rootView.findViewById(R.id.tv_study_style_suggestion_label);
      if (tvStudyStyleSuggestionLabel == null) {
        break missingId;
      }

      // The cast requires a CardView at the top of the tree; otherwise ClassCastException is
      // thrown even though every id was found.
      return new CsproIncludeEvaluateReportStudyStyleBinding((CardView) rootView,
          btnStudyStyleNextTest, containerTypeStudyStyle, constraintLayoutTypeStudyStyleTips, icon,
          ivRobot, layoutStudyStyle, llSegmentedviewContainer, tvStudyStyleSuggestion,
          tvStudyStyleSuggestionLabel);
    }
    // Reached only through a break, because the block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
