/*
 * Gives typed handles to the nineteen child views of the cspro_activity_paragraph_homework_answer
 * layout, which has a RelativeLayout root. These include a HackyViewPager, bottom bar texts, an
 * error page image and text, and a title ConstraintLayout. inflate builds the views and hands the
 * root to bind. bind finds every view in a fixed order and stops at the first one missing,
 * throwing NullPointerException with that ID's name. Only when all are present does it call the
 * private constructor, so every public field of an instance refers to a real view. getRoot returns
 * the root passed to bind, not the rootLayout field.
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

public final class CsproActivityParagraphHomeworkAnswerBinding implements ViewBinding {
  /**
   * This holds the inflated root that bind received. It is distinct from rootLayout, which is
   * whatever findViewById returns for R.id.root_view.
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

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final TextView questionCardView;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * This is the view with ID root_view, filled by the lookup in bind. findViewById also checks the
   * view it is called on, so if the root itself carries that ID, this field and the root are the
   * same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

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

  /**
   * Several parameters have the same type: eight are TextViews and five are ImageViews. Because of
   * this, arguments passed in the wrong order would still compile and would only end up in the
   * wrong fields, so the order of the call in bind must match this list.
   */
  private CsproActivityParagraphHomeworkAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView bottomBarMiddleText,
      @NonNull ImageView delView, @NonNull ImageView ivErrorPage, @NonNull TextView leftText,
      @NonNull TextView middleText, @NonNull HackyViewPager pager,
      @NonNull TextView questionCardView, @NonNull RelativeLayout rlNoData,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView settingView,
      @NonNull ImageView shadow, @NonNull TextView textAnalyze, @NonNull TextView textCollect,
      @NonNull TextView textPass, @NonNull ConstraintLayout titleView,
      @NonNull TextView tvErrorPageDesc, @NonNull ImageView viewStudyKit) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarMiddleText = bottomBarMiddleText;
    this.delView = delView;
    this.ivErrorPage = ivErrorPage;
    this.leftText = leftText;
    this.middleText = middleText;
    this.pager = pager;
    this.questionCardView = questionCardView;
    this.rlNoData = rlNoData;
    this.rootLayout = rootLayout;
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
  public static CsproActivityParagraphHomeworkAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are ignored and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproActivityParagraphHomeworkAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that the holder wraps this layout's root rather than the parent.
    // The real attach happens through addView below, which throws NullPointerException if parent
    // is null while attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_activity_paragraph_homework_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproActivityParagraphHomeworkAnswerBinding bind(@NonNull View rootView) {
    // The name is set before each lookup so the error reports the first missing view.
    String missingId;
    // The lookups run in the order the fields are declared. Any null result jumps to the throw
    // after this block, and the remaining lookups are skipped. For example, if only textPass is
    // missing, fourteen lookups succeed and the fifteenth ends the search with the message ending
    // in textPass.
    missing: {
      missingId = "bottomBar";
      LinearLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missing;
      }

      missingId = "bottomBarMiddleText";
      TextView bottomBarMiddleText = rootView.findViewById(R.id.bottom_bar_middle_text);
      if (bottomBarMiddleText == null) {
        break missing;
      }

      missingId = "delView";
      ImageView delView = rootView.findViewById(R.id.del_view);
      if (delView == null) {
        break missing;
      }

      missingId = "ivErrorPage";
      ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
      if (ivErrorPage == null) {
        break missing;
      }

      missingId = "leftText";
      TextView leftText = rootView.findViewById(R.id.left_text);
      if (leftText == null) {
        break missing;
      }

      missingId = "middleText";
      TextView middleText = rootView.findViewById(R.id.middle_text);
      if (middleText == null) {
        break missing;
      }

      missingId = "pager";
      HackyViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missing;
      }

      missingId = "questionCardView";
      TextView questionCardView = rootView.findViewById(R.id.question_card_view);
      if (questionCardView == null) {
        break missing;
      }

      missingId = "rlNoData";
      RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
      if (rlNoData == null) {
        break missing;
      }

      // The message uses the ID name rootView, not the field name rootLayout. This is what a
      // missing root_view view reports.
      missingId = "rootView";
      RelativeLayout rootLayout = rootView.findViewById(R.id.root_view);
      if (rootLayout == null) {
        break missing;
      }

      missingId = "settingView";
      ImageView settingView = rootView.findViewById(R.id.setting_view);
      if (settingView == null) {
        break missing;
      }

      missingId = "shadow";
      ImageView shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missing;
      }

      missingId = "textAnalyze";
      TextView textAnalyze = rootView.findViewById(R.id.text_analyze);
      if (textAnalyze == null) {
        break missing;
      }

      missingId = "textCollect";
      TextView textCollect = rootView.findViewById(R.id.text_collect);
      if (textCollect == null) {
        break missing;
      }

      missingId = "textPass";
      TextView textPass = rootView.findViewById(R.id.text_pass);
      if (textPass == null) {
        break missing;
      }

      missingId = "titleView";
      ConstraintLayout titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missing;
      }

      missingId = "tvErrorPageDesc";
      TextView tvErrorPageDesc = rootView.findViewById(R.id.tv_error_page_desc);
      if (tvErrorPageDesc == null) {
        break missing;
      }

      missingId = "viewStudyKit";
      ImageView viewStudyKit = rootView.findViewById(R.id.view_study_kit);
      if (viewStudyKit == null) {
        break missing;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The arguments
      // follow the constructor's parameter order one for one.
      return new CsproActivityParagraphHomeworkAnswerBinding((RelativeLayout) rootView, bottomBar,
          bottomBarMiddleText, delView, ivErrorPage, leftText, middleText, pager, questionCardView,
          rlNoData, rootLayout, settingView, shadow, textAnalyze, textCollect, textPass, titleView,
          tvErrorPageDesc, viewStudyKit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
