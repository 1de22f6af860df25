/*
 * Holds typed references to the 41 child views of the paper question score layout so that screen
 * code can fill charts, progress rings, lists and labels without its own lookups. Control always
 * runs through bind. The inflate overloads create the view tree and then call bind, while code
 * that already has the tree can call bind directly. bind walks the IDs in a fixed
 * alphabetical-by-field order, assigning each found view to a local and recording its name first.
 * The first missing one aborts with a NullPointerException carrying that name. Only a complete set
 * reaches the private constructor, so every public field of an instance is non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RoundProgressBar;
import com.zaltenex.newclass.widget.tree.treeview.TreeViewList;
import com.github.mikephil.charting.charts.BarChart;
import com.lorlanex.android.studycenter.R;

public final class PaperQuestionScoreBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout, which is the only type the cast in
   * bind accepts.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * A chart view from the charting library; like every lookup below, it must be the exact class
   * declared here or a subclass.
   */
  @NonNull
  public final BarChart barChartView;

  @NonNull
  public final ImageView cardIcon;

  /**
   * Four separate CardView fields, each tied to its own ID (card_view, card_view1, card_view2,
   * card_view3); none stands in for another.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView chapterTreeMoreTv;

  /**
   * A TreeViewList from the widget library, bound like any other view; bind only checks that it
   * exists.
   */
  @NonNull
  public final TreeViewList chapterTreeView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView errorQuestionTv;

  @NonNull
  public final ImageView ivLiveGif;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final TextView nameTv;

  /**
   * Scroll container of the page; it is a sibling reference, not the root, since the root is a
   * RelativeLayout.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView nlbhTitleView;

  /**
   * Declared as plain View, so only View methods are available through this field without a cast.
   * The same holds for nlbhXxqBg, scoreLineView and topBg.
   */
  @NonNull
  public final View nlbhXxhBg;

  @NonNull
  public final TextView nlbhXxhTv;

  @NonNull
  public final View nlbhXxqBg;

  @NonNull
  public final TextView nlbhXxqTv;

  @NonNull
  public final TextView noneQuestionTv;

  @NonNull
  public final TextView questionCardMoreTv;

  @NonNull
  public final RecyclerView questionGridView;

  /**
   * One of two RoundProgressBar fields; rateProgressBar and scoreProgressBar are looked up by
   * different IDs and are distinct views.
   */
  @NonNull
  public final RoundProgressBar rateProgressBar;

  @NonNull
  public final TextView rightQuestionTv;

  @NonNull
  public final LinearLayout scoreBottomBar;

  /**
   * A RelativeLayout inside the tree, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final RelativeLayout scoreLayout;

  @NonNull
  public final View scoreLineView;

  @NonNull
  public final RoundProgressBar scoreProgressBar;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView textAllAnalyze;

  @NonNull
  public final TextView textExercise;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textRedo;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textScoreBottomRightView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVideoAnalysis;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView totalQuestionTv;

  /**
   * Takes 42 positional arguments whose order must match the call at the end of bind. Adding a
   * view means adding it to the field list, to this parameter list and to that call in the same
   * place. Otherwise views of the same type, such as the many TextViews, would silently land in
   * the wrong fields.
   */
  private PaperQuestionScoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull BarChart barChartView, @NonNull ImageView cardIcon, @NonNull CardView cardView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull TextView chapterTreeMoreTv, @NonNull TreeViewList chapterTreeView,
      @NonNull LinearLayout contentView, @NonNull TextView descTv,
      @NonNull TextView errorQuestionTv, @NonNull ImageView ivLiveGif,
      @NonNull LinearLayout llLive, @NonNull TextView nameTv,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView nlbhTitleView,
      @NonNull View nlbhXxhBg, @NonNull TextView nlbhXxhTv, @NonNull View nlbhXxqBg,
      @NonNull TextView nlbhXxqTv, @NonNull TextView noneQuestionTv,
      @NonNull TextView questionCardMoreTv, @NonNull RecyclerView questionGridView,
      @NonNull RoundProgressBar rateProgressBar, @NonNull TextView rightQuestionTv,
      @NonNull LinearLayout scoreBottomBar, @NonNull RelativeLayout scoreLayout,
      @NonNull View scoreLineView, @NonNull RoundProgressBar scoreProgressBar,
      @NonNull ImageView shareIv, @NonNull TextView textAllAnalyze, @NonNull TextView textExercise,
      @NonNull TextView textRate, @NonNull TextView textRedo, @NonNull TextView textScore,
      @NonNull TextView textScoreBottomRightView, @NonNull TextView textTitle,
      @NonNull TextView textVideoAnalysis, @NonNull View topBg, @NonNull TextView totalQuestionTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.barChartView = barChartView;
    this.cardIcon = cardIcon;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.chapterTreeMoreTv = chapterTreeMoreTv;
    this.chapterTreeView = chapterTreeView;
    this.contentView = contentView;
    this.descTv = descTv;
    this.errorQuestionTv = errorQuestionTv;
    this.ivLiveGif = ivLiveGif;
    this.llLive = llLive;
    this.nameTv = nameTv;
    this.nestedScrollView = nestedScrollView;
    this.nlbhTitleView = nlbhTitleView;
    this.nlbhXxhBg = nlbhXxhBg;
    this.nlbhXxhTv = nlbhXxhTv;
    this.nlbhXxqBg = nlbhXxqBg;
    this.nlbhXxqTv = nlbhXxqTv;
    this.noneQuestionTv = noneQuestionTv;
    this.questionCardMoreTv = questionCardMoreTv;
    this.questionGridView = questionGridView;
    this.rateProgressBar = rateProgressBar;
    this.rightQuestionTv = rightQuestionTv;
    this.scoreBottomBar = scoreBottomBar;
    this.scoreLayout = scoreLayout;
    this.scoreLineView = scoreLineView;
    this.scoreProgressBar = scoreProgressBar;
    this.shareIv = shareIv;
    this.textAllAnalyze = textAllAnalyze;
    this.textExercise = textExercise;
    this.textRate = textRate;
    this.textRedo = textRedo;
    this.textScore = textScore;
    this.textScoreBottomRightView = textScoreBottomRightView;
    this.textTitle = textTitle;
    this.textVideoAnalysis = textVideoAnalysis;
    this.topBg = topBg;
    this.totalQuestionTv = totalQuestionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperQuestionScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree; no parent is available to generate layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperQuestionScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the RelativeLayout root needed by bind,
    // even when a parent is given for layout params. A true attachToParent calls addView on
    // parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.cspro_paper_question_score_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperQuestionScoreBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if that view is missing.
    String missingId;
    // Every check below breaks out of this labeled block on null, skipping the return and reaching
    // the throw. The local names set just before each lookup are what the exception reports.
    missingId: {
      missingId = "backIv";
      ImageView backIv = rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        break missingId;
      }

      missingId = "barChartView";
      // findViewById infers its return type from the assignment, so a view with this ID of some
      // other class fails with ClassCastException here rather than with the NullPointerException
      // below.
      BarChart barChartView = rootView.findViewById(R.id.bar_chart_view);
      if (barChartView == null) {
        break missingId;
      }

      missingId = "cardIcon";
      ImageView cardIcon = rootView.findViewById(R.id.card_icon);
      if (cardIcon == null) {
        break missingId;
      }

      missingId = "cardView";
      CardView cardView = rootView.findViewById(R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      missingId = "cardView1";
      CardView cardView1 = rootView.findViewById(R.id.card_view1);
      if (cardView1 == null) {
        break missingId;
      }

      missingId = "cardView2";
      CardView cardView2 = rootView.findViewById(R.id.card_view2);
      if (cardView2 == null) {
        break missingId;
      }

      missingId = "cardView3";
      CardView cardView3 = rootView.findViewById(R.id.card_view3);
      if (cardView3 == null) {
        break missingId;
      }

      missingId = "chapterTreeMoreTv";
      TextView chapterTreeMoreTv = rootView.findViewById(R.id.chapter_tree_more_tv);
      if (chapterTreeMoreTv == null) {
        break missingId;
      }

      missingId = "chapterTreeView";
      TreeViewList chapterTreeView = rootView.findViewById(R.id.chapter_tree_view);
      if (chapterTreeView == null) {
        break missingId;
      }

      missingId = "contentView";
      LinearLayout contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      missingId = "descTv";
      TextView descTv = rootView.findViewById(R.id.desc_tv);
      if (descTv == null) {
        break missingId;
      }

      missingId = "errorQuestionTv";
      TextView errorQuestionTv = rootView.findViewById(R.id.error_question_tv);
      if (errorQuestionTv == null) {
        break missingId;
      }

      missingId = "ivLiveGif";
      ImageView ivLiveGif = rootView.findViewById(R.id.iv_live_gif);
      if (ivLiveGif == null) {
        break missingId;
      }

      missingId = "llLive";
      LinearLayout llLive = rootView.findViewById(R.id.ll_live);
      if (llLive == null) {
        break missingId;
      }

      missingId = "nameTv";
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      missingId = "nestedScrollView";
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        break missingId;
      }

      missingId = "nlbhTitleView";
      TextView nlbhTitleView = rootView.findViewById(R.id.nlbh_title_view);
      if (nlbhTitleView == null) {
        break missingId;
      }

      missingId = "nlbhXxhBg";
      // Assigned to a plain View, so any view class with this ID is accepted; only its absence is
      // an error.
      View nlbhXxhBg = rootView.findViewById(R.id.nlbh_xxh_bg);
      if (nlbhXxhBg == null) {
        break missingId;
      }

      missingId = "nlbhXxhTv";
      TextView nlbhXxhTv = rootView.findViewById(R.id.nlbh_xxh_tv);
      if (nlbhXxhTv == null) {
        break missingId;
      }

      missingId = "nlbhXxqBg";
      View nlbhXxqBg = rootView.findViewById(R.id.nlbh_xxq_bg);
      if (nlbhXxqBg == null) {
        break missingId;
      }

      missingId = "nlbhXxqTv";
      TextView nlbhXxqTv = rootView.findViewById(R.id.nlbh_xxq_tv);
      if (nlbhXxqTv == null) {
        break missingId;
      }

      missingId = "noneQuestionTv";
      TextView noneQuestionTv = rootView.findViewById(R.id.none_question_tv);
      if (noneQuestionTv == null) {
        break missingId;
      }

      missingId = "questionCardMoreTv";
      TextView questionCardMoreTv = rootView.findViewById(R.id.question_card_more_tv);
      if (questionCardMoreTv == null) {
        break missingId;
      }

      missingId = "questionGridView";
      RecyclerView questionGridView = rootView.findViewById(R.id.question_grid_view);
      if (questionGridView == null) {
        break missingId;
      }

      missingId = "rateProgressBar";
      // Both progress rings are checked separately; if rate_progress_bar is missing,
      // score_progress_bar is never looked up.
      RoundProgressBar rateProgressBar = rootView.findViewById(R.id.rate_progress_bar);
      if (rateProgressBar == null) {
        break missingId;
      }

      missingId = "rightQuestionTv";
      TextView rightQuestionTv = rootView.findViewById(R.id.right_question_tv);
      if (rightQuestionTv == null) {
        break missingId;
      }

      missingId = "scoreBottomBar";
      LinearLayout scoreBottomBar = rootView.findViewById(R.id.score_bottom_bar);
      if (scoreBottomBar == null) {
        break missingId;
      }

      missingId = "scoreLayout";
      RelativeLayout scoreLayout = rootView.findViewById(R.id.score_layout);
      if (scoreLayout == null) {
        break missingId;
      }

      missingId = "scoreLineView";
      View scoreLineView = rootView.findViewById(R.id.score_line_view);
      if (scoreLineView == null) {
        break missingId;
      }

      missingId = "scoreProgressBar";
      RoundProgressBar scoreProgressBar = rootView.findViewById(R.id.score_progress_bar);
      if (scoreProgressBar == null) {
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

      missingId = "textRate";
      TextView textRate = rootView.findViewById(R.id.text_rate);
      if (textRate == null) {
        break missingId;
      }

      missingId = "textRedo";
      TextView textRedo = rootView.findViewById(R.id.text_redo);
      if (textRedo == null) {
        break missingId;
      }

      missingId = "textScore";
      TextView textScore = rootView.findViewById(R.id.text_score);
      if (textScore == null) {
        break missingId;
      }

      missingId = "textScoreBottomRightView";
      // The check order follows the field names, not the layout's own order, so this view is
      // checked after textScore even if it appears elsewhere in the layout.
      TextView textScoreBottomRightView = rootView.findViewById(R.id.text_score_bottom_right_view);
      if (textScoreBottomRightView == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "textVideoAnalysis";
      TextView textVideoAnalysis = rootView.findViewById(R.id.text_video_analysis);
      if (textVideoAnalysis == null) {
        break missingId;
      }

      missingId = "topBg";
      View topBg = rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      missingId = "totalQuestionTv";
      TextView totalQuestionTv = rootView.findViewById(R.id.total_question_tv);
      if (totalQuestionTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a RelativeLayout. The
      // arguments are positional and must follow the constructor's parameter order exactly.
      return new PaperQuestionScoreBinding((RelativeLayout) rootView, backIv, barChartView, cardIcon,
          cardView, cardView1, cardView2, cardView3, chapterTreeMoreTv, chapterTreeView,
          contentView, descTv, errorQuestionTv, ivLiveGif, llLive, nameTv, nestedScrollView,
          nlbhTitleView, nlbhXxhBg, nlbhXxhTv, nlbhXxqBg, nlbhXxqTv, noneQuestionTv,
          questionCardMoreTv, questionGridView, rateProgressBar, rightQuestionTv, scoreBottomBar,
          scoreLayout, scoreLineView, scoreProgressBar, shareIv, textAllAnalyze, textExercise,
          textRate, textRedo, textScore, textScoreBottomRightView, textTitle, textVideoAnalysis,
          topBg, totalQuestionTv);
    }
    // Example: if both chapter_tree_view and top_bg are absent, chapterTreeView is checked
    // earlier, so the message ends with "chapterTreeView". The reported name is the field name,
    // not the resource ID chapter_tree_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
