/*
 * Holds typed references to the cspro_widget_paragraph_report layout: a RelativeLayout root with a
 * title bar, a scroll view, three ConstraintLayout sections, a RecyclerView and a set of text and
 * plain views. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * all nineteen child views by ID in one labelled block. Each failed lookup records the missing
 * view's name and breaks out, so the method either returns a fully populated holder or throws a
 * NullPointerException naming exactly one missing view. No field of a returned holder is null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ParagraphReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Resolved from the ID tv2, so a missing view here is reported as "tv2", not "tvSummary".
   */
  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvAnalyzeAll;

  @NonNull
  public final TextView tvAnswerCardLabel;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvUnanswered;

  @NonNull
  public final TextView tvWrong;

  /**
   * This field and the next two are typed as plain View. Only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View vRightView;

  @NonNull
  public final View vUnansweredView;

  @NonNull
  public final View vWrongView;

  private ParagraphReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView ivRobot,
      @NonNull ConstraintLayout middleLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView rootScrollView, @NonNull ImageView shadow,
      @NonNull TitleBar titleBar, @NonNull ConstraintLayout topLayout, @NonNull TextView tvSummary,
      @NonNull TextView tvAnalyzeAll, @NonNull TextView tvAnswerCardLabel,
      @NonNull TextView tvRight, @NonNull TextView tvTips, @NonNull TextView tvTotalCount,
      @NonNull TextView tvUnanswered, @NonNull TextView tvWrong, @NonNull View vRightView,
      @NonNull View vUnansweredView, @NonNull View vWrongView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivRobot = ivRobot;
    this.middleLayout = middleLayout;
    this.recyclerView = recyclerView;
    this.rootScrollView = rootScrollView;
    this.shadow = shadow;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.tvSummary = tvSummary;
    this.tvAnalyzeAll = tvAnalyzeAll;
    this.tvAnswerCardLabel = tvAnswerCardLabel;
    this.tvRight = tvRight;
    this.tvTips = tvTips;
    this.tvTotalCount = tvTotalCount;
    this.tvUnanswered = tvUnanswered;
    this.tvWrong = tvWrong;
    this.vRightView = vRightView;
    this.vUnansweredView = vUnansweredView;
    this.vWrongView = vWrongView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. The separate addView step runs only
    // when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.cspro_widget_paragraph_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphReportBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view and leaves the block.
    String missingId;
    // Lookups run top to bottom and stop at the first null. If shadow and tv_wrong are both
    // missing, the message names only "shadow".
    missingId: {
      ConstraintLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        missingId = "bottomLayout";
        break missingId;
      }

      ImageView ivRobot = rootView.findViewById(R.id.iv_robot);
      if (ivRobot == null) {
        missingId = "ivRobot";
        break missingId;
      }

      ConstraintLayout middleLayout = rootView.findViewById(R.id.middle_layout);
      if (middleLayout == null) {
        missingId = "middleLayout";
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      NestedScrollView rootScrollView = rootView.findViewById(R.id.root_scroll_view);
      if (rootScrollView == null) {
        missingId = "rootScrollView";
        break missingId;
      }

      ImageView shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        missingId = "shadow";
        break missingId;
      }

      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      ConstraintLayout topLayout = rootView.findViewById(R.id.top_layout);
      if (topLayout == null) {
        missingId = "topLayout";
        break missingId;
      }

      // findViewById casts to the declared local type. A view with this ID that is not a TextView
      // fails with ClassCastException, not the missing-view message.
      TextView tvSummary = rootView.findViewById(R.id.tv2);
      if (tvSummary == null) {
        missingId = "tv2";
        break missingId;
      }

      TextView tvAnalyzeAll = rootView.findViewById(R.id.tv_analyze_all);
      if (tvAnalyzeAll == null) {
        missingId = "tvAnalyzeAll";
        break missingId;
      }

      TextView tvAnswerCardLabel = rootView.findViewById(R.id.tv_answer_card_label);
      if (tvAnswerCardLabel == null) {
        missingId = "tvAnswerCardLabel";
        break missingId;
      }

      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        missingId = "tvRight";
        break missingId;
      }

      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        missingId = "tvTips";
        break missingId;
      }

      TextView tvTotalCount = rootView.findViewById(R.id.tv_total_count);
      if (tvTotalCount == null) {
        missingId = "tvTotalCount";
        break missingId;
      }

      TextView tvUnanswered = rootView.findViewById(R.id.tv_unanswered);
      if (tvUnanswered == null) {
        missingId = "tvUnanswered";
        break missingId;
      }

      TextView tvWrong = rootView.findViewById(R.id.tv_wrong);
      if (tvWrong == null) {
        missingId = "tvWrong";
        break missingId;
      }

      View vRightView = rootView.findViewById(R.id.v_right_view);
      if (vRightView == null) {
        missingId = "vRightView";
        break missingId;
      }

      View vUnansweredView = rootView.findViewById(R.id.v_unanswered_view);
      if (vUnansweredView == null) {
        missingId = "vUnansweredView";
        break missingId;
      }

      View vWrongView = rootView.findViewById(R.id.v_wrong_view);
      if (vWrongView == null) {
        missingId = "vWrongView";
        break missingId;
      }

      // The twenty arguments must follow the constructor's parameter order. Eight of them are
      // TextViews and three are plain Views, so a swap within either group compiles but wires the
      // wrong view to a field.
      return new ParagraphReportBinding((RelativeLayout) rootView, bottomLayout, ivRobot,
          middleLayout, recyclerView, rootScrollView, shadow, titleBar, topLayout, tvSummary,
          tvAnalyzeAll, tvAnswerCardLabel, tvRight, tvTips, tvTotalCount, tvUnanswered, tvWrong,
          vRightView, vUnansweredView, vWrongView);
    }
    // missingId is always assigned before every break, so the message is always one of the
    // nineteen names above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
