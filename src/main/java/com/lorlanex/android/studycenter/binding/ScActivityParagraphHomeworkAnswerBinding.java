/*
 * Binds the sc_activity_paragraph_homework_answer layout to nineteen typed view fields plus its
 * root. The inflate overloads create the tree and pass its root to bind. bind looks up each
 * field's ID in a fixed order and calls the private constructor only when every one is found. An
 * instance holds only these final references. Any absent ID makes bind throw a
 * NullPointerException naming the first missing one, so the layout and this class must keep
 * matching IDs.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;

public final class ScActivityParagraphHomeworkAnswerBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView bottomBarMiddleText;

  @NonNull
  public final ImageView delView;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleText;

  /**
   * Assigned from findViewById as HackyViewPager, so the view under R.id.pager must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final TextView questionCardView;

  @NonNull
  public final ImageView rightCloseIv;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * Found by R.id.root_view and kept separate from the rootView field. Because findViewById also
   * checks the view it is called on, this is the same object as rootView when the layout's top
   * element carries that ID.
   */
  @NonNull
  public final RelativeLayout rootViewLayout;

  @NonNull
  public final ImageView settingView;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView textAnalyze;

  @NonNull
  public final TextView textCollect;

  @NonNull
  public final TextView textPass;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvErrorPageDesc;

  @NonNull
  public final ImageView viewStudyKit;

  private ScActivityParagraphHomeworkAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView bottomBarMiddleText,
      @NonNull ImageView delView, @NonNull ImageView ivErrorPage, @NonNull TextView leftText,
      @NonNull TextView middleText, @NonNull HackyViewPager pager,
      @NonNull TextView questionCardView, @NonNull ImageView rightCloseIv,
      @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rootViewLayout,
      @NonNull ImageView settingView, @NonNull ImageView shadow, @NonNull TextView textAnalyze,
      @NonNull TextView textCollect, @NonNull TextView textPass,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvErrorPageDesc,
      @NonNull ImageView viewStudyKit) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarMiddleText = bottomBarMiddleText;
    this.delView = delView;
    this.ivErrorPage = ivErrorPage;
    this.leftText = leftText;
    this.middleText = middleText;
    this.pager = pager;
    this.questionCardView = questionCardView;
    this.rightCloseIv = rightCloseIv;
    this.rlNoData = rlNoData;
    this.rootViewLayout = rootViewLayout;
    this.settingView = settingView;
    this.shadow = shadow;
    this.textAnalyze = textAnalyze;
    this.textCollect = textCollect;
    this.textPass = textPass;
    this.titleView = titleView;
    this.tvErrorPageDesc = tvErrorPageDesc;
    this.viewStudyKit = viewStudyKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityParagraphHomeworkAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the result is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityParagraphHomeworkAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the returned view is the layout's own root, which
    // bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.sc_activity_paragraph_homework_answer, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root pointing at the inflated view rather than at
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityParagraphHomeworkAnswerBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // Lookups run top to bottom and stop at the first null. For example, if every ID through
    // text_collect is found but text_pass is not, missingId is "textPass", the last three IDs are
    // never searched, and the throw below reports "textPass".
    missingId: {
      missingId = "bottomBar";
      LinearLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "bottomBarMiddleText";
      TextView bottomBarMiddleText = rootView.findViewById(R.id.bottom_bar_middle_text);
      if (bottomBarMiddleText == null) {
        break missingId;
      }

      missingId = "delView";
      ImageView delView = rootView.findViewById(R.id.del_view);
      if (delView == null) {
        break missingId;
      }

      missingId = "ivErrorPage";
      ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
      if (ivErrorPage == null) {
        break missingId;
      }

      missingId = "leftText";
      TextView leftText = rootView.findViewById(R.id.left_text);
      if (leftText == null) {
        break missingId;
      }

      missingId = "middleText";
      TextView middleText = rootView.findViewById(R.id.middle_text);
      if (middleText == null) {
        break missingId;
      }

      missingId = "pager";
      HackyViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      missingId = "questionCardView";
      TextView questionCardView = rootView.findViewById(R.id.question_card_view);
      if (questionCardView == null) {
        break missingId;
      }

      missingId = "rightCloseIv";
      ImageView rightCloseIv = rootView.findViewById(R.id.right_close_iv);
      if (rightCloseIv == null) {
        break missingId;
      }

      missingId = "rlNoData";
      RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
      if (rlNoData == null) {
        break missingId;
      }

      // A missing R.id.root_view is reported as "rootView", not as rootViewLayout, so the
      // exception text differs from this field's name.
      missingId = "rootView";
      RelativeLayout rootViewLayout = rootView.findViewById(R.id.root_view);
      if (rootViewLayout == null) {
        break missingId;
      }

      missingId = "settingView";
      ImageView settingView = rootView.findViewById(R.id.setting_view);
      if (settingView == null) {
        break missingId;
      }

      missingId = "shadow";
      ImageView shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      missingId = "textAnalyze";
      TextView textAnalyze = rootView.findViewById(R.id.text_analyze);
      if (textAnalyze == null) {
        break missingId;
      }

      missingId = "textCollect";
      TextView textCollect = rootView.findViewById(R.id.text_collect);
      if (textCollect == null) {
        break missingId;
      }

      missingId = "textPass";
      TextView textPass = rootView.findViewById(R.id.text_pass);
      if (textPass == null) {
        break missingId;
      }

      missingId = "titleView";
      ConstraintLayout titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "tvErrorPageDesc";
      TextView tvErrorPageDesc = rootView.findViewById(R.id.tv_error_page_desc);
      if (tvErrorPageDesc == null) {
        break missingId;
      }

      missingId = "viewStudyKit";
      ImageView viewStudyKit = rootView.findViewById(R.id.view_study_kit);
      if (viewStudyKit == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned views; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new ScActivityParagraphHomeworkAnswerBinding((RelativeLayout) rootView, bottomBar,
          bottomBarMiddleText, delView, ivErrorPage, leftText, middleText, pager, questionCardView,
          rightCloseIv, rlNoData, rootViewLayout, settingView, shadow, textAnalyze, textCollect,
          textPass, titleView, tvErrorPageDesc, viewStudyKit);
    }
    // Only a break reaches this line, so missingId always holds a field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
