/*
 * Binds the sc_paper_question_result_view layout: a ConstraintLayout root with a RecyclerView, a
 * LinearLayout, two ImageViews, six TextViews and one plain View. Callers either inflate the
 * layout or bind an existing tree. bind resolves all eleven children by ID in a fixed order and
 * throws on the first absent one, so no partly filled binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * 试卷答题结果页
 */
public final class PaperQuestionResultViewBinding2 implements ViewBinding {
  /**
   * This is the root passed to bind, kept private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView rvScReportContent;

  @NonNull
  public final LinearLayout scoreBottomBar;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView textAllAnalyze;

  @NonNull
  public final TextView textExercise;

  @NonNull
  public final TextView textRedo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View topBg;

  /**
   * Private, so instances come only from bind. The six TextView parameters are easy to swap
   * without a compile error, so their order must track the call in bind.
   */
  private PaperQuestionResultViewBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView descTv, @NonNull TextView nameTv,
      @NonNull RecyclerView rvScReportContent, @NonNull LinearLayout scoreBottomBar,
      @NonNull ImageView shareIv, @NonNull TextView textAllAnalyze, @NonNull TextView textExercise,
      @NonNull TextView textRedo, @NonNull TextView textTitle, @NonNull View topBg) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.rvScReportContent = rvScReportContent;
    this.scoreBottomBar = scoreBottomBar;
    this.shareIv = shareIv;
    this.textAllAnalyze = textAllAnalyze;
    this.textExercise = textExercise;
    this.textRedo = textRedo;
    this.textTitle = textTitle;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperQuestionResultViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperQuestionResultViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A given parent only provides layout params unless attachToParent
    // asks for an explicit addView.
    View root = inflater.inflate(R.layout.sc_paper_question_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperQuestionResultViewBinding2 bind(@NonNull View rootView) {
    String missingId;
    // Labelled block: a break from any check skips construction and falls through to the throw,
    // with missingId already holding that check's field name.
    missingId: {
      missingId = "backIv";
      ImageView backIv = rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        break missingId;
      }

      missingId = "descTv";
      TextView descTv = rootView.findViewById(R.id.desc_tv);
      if (descTv == null) {
        break missingId;
      }

      missingId = "nameTv";
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      missingId = "rvScReportContent";
      // Like the other typed lookups, a view of the wrong class under rv_sc_report_content fails
      // with ClassCastException, not with the missing-view exception.
      RecyclerView rvScReportContent = rootView.findViewById(R.id.rv_sc_report_content);
      if (rvScReportContent == null) {
        break missingId;
      }

      missingId = "scoreBottomBar";
      LinearLayout scoreBottomBar = rootView.findViewById(R.id.score_bottom_bar);
      if (scoreBottomBar == null) {
        break missingId;
      }

      missingId = "shareIv";
      ImageView shareIv = rootView.findViewById(R.id.share_iv);
      if (shareIv == null) {
        break missingId;
      }

      missingId = "textAllAnalyze";
      TextView textAllAnalyze = rootView.findViewById(R.id.text_all_analyze);
      if (textAllAnalyze == null) {
        break missingId;
      }

      missingId = "textExercise";
      TextView textExercise = rootView.findViewById(R.id.text_exercise);
      if (textExercise == null) {
        break missingId;
      }

      missingId = "textRedo";
      TextView textRedo = rootView.findViewById(R.id.text_redo);
      if (textRedo == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "topBg";
      // Plain View type: any view class carrying top_bg passes, and only a missing ID fails.
      View topBg = rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      // Reached after all eleven checks pass. The cast throws if the inflated root is not a
      // ConstraintLayout.
      return new PaperQuestionResultViewBinding2((ConstraintLayout) rootView, backIv, descTv,
          nameTv, rvScReportContent, scoreBottomBar, shareIv, textAllAnalyze, textExercise,
          textRedo, textTitle, topBg);
    }
    // Reports the first absent view in lookup order. For example, if back_iv is missing, the
    // message ends with backIv no matter what else is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
