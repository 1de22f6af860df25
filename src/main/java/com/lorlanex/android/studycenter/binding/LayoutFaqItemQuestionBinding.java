/*
 * Gives typed access to the thirteen child views of an FAQ question item. These are a user header
 * area with an avatar, an image grid, a question type widget, text labels for exam, knowledge
 * point, owner, time, title and content, and expand and see-source controls. Both inflate methods
 * parse the layout and delegate to bind, which resolves each id in a fixed order and builds the
 * holder only after all thirteen succeed. The first failed lookup ends bind with a
 * NullPointerException naming that view, and a root that is not a RelativeLayout fails the final
 * cast.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.faq.ui.FAQQuestionTypeView;
import com.lorlanex.android.studycenter.R;

public final class LayoutFaqItemQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout faqDetailUser;

  @NonNull
  public final FrameLayout seeSourceContainer;

  @NonNull
  public final GridView imageGrid;

  @NonNull
  public final ImageView userHeadView;

  @NonNull
  public final FAQQuestionTypeView questionTypeView;

  @NonNull
  public final TextView examNameView;

  @NonNull
  public final TextView expandView;

  @NonNull
  public final TextView questionContentView;

  @NonNull
  public final TextView knowledgeNameView;

  @NonNull
  public final TextView questionOwnerView;

  @NonNull
  public final TextView questionTimeView;

  @NonNull
  public final TextView questionTitleView;

  @NonNull
  public final TextView seeSourceView;

  /**
   * Private, and it only stores what bind found, so every field is non-null once an instance
   * exists.
   */
  private LayoutFaqItemQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout faqDetailUser, @NonNull FrameLayout seeSourceContainer,
      @NonNull GridView imageGrid, @NonNull ImageView userHeadView,
      @NonNull FAQQuestionTypeView questionTypeView, @NonNull TextView examNameView,
      @NonNull TextView expandView, @NonNull TextView questionContentView,
      @NonNull TextView knowledgeNameView, @NonNull TextView questionOwnerView,
      @NonNull TextView questionTimeView, @NonNull TextView questionTitleView,
      @NonNull TextView seeSourceView) {
    this.rootView = rootView;
    this.faqDetailUser = faqDetailUser;
    this.seeSourceContainer = seeSourceContainer;
    this.imageGrid = imageGrid;
    this.userHeadView = userHeadView;
    this.questionTypeView = questionTypeView;
    this.examNameView = examNameView;
    this.expandView = expandView;
    this.questionContentView = questionContentView;
    this.knowledgeNameView = knowledgeNameView;
    this.questionOwnerView = questionOwnerView;
    this.questionTimeView = questionTimeView;
    this.questionTitleView = questionTitleView;
    this.seeSourceView = seeSourceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaqItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's width and height attributes are not turned into layout
    // parameters, so the item's size depends on whatever container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaqItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the returned root is the item itself and not the
    // parent. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_faq_item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaqItemQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    // The order of checks matters only for the error message. If both the image grid and the title
    // are absent, the message names "imageGrid" because that id is checked first.
    missing: {
      missingId = "faqDetailUser";
      ConstraintLayout faqDetailUser = rootView.findViewById(R.id.faq_detail_user);
      if (faqDetailUser == null) {
        break missing;
      }

      missingId = "flSeeSourceContainer";
      FrameLayout seeSourceContainer = rootView.findViewById(R.id.fl_see_source_container);
      if (seeSourceContainer == null) {
        break missing;
      }

      missingId = "imageGrid";
      GridView imageGrid = rootView.findViewById(R.id.image_grid);
      if (imageGrid == null) {
        break missing;
      }

      missingId = "ivFaqUserHead";
      // The field is userHeadView, but the reported name is "ivFaqUserHead", taken from the layout
      // id.
      ImageView userHeadView = rootView.findViewById(R.id.iv_faq_user_head);
      if (userHeadView == null) {
        break missing;
      }

      missingId = "questionType";
      // findViewById casts to the declared type at this assignment. A view with this id that is
      // not a FAQQuestionTypeView throws ClassCastException here instead of reaching the missing
      // branch.
      FAQQuestionTypeView questionTypeView = rootView.findViewById(R.id.question_type);
      if (questionTypeView == null) {
        break missing;
      }

      missingId = "textExamName";
      TextView examNameView = rootView.findViewById(R.id.text_exam_name);
      if (examNameView == null) {
        break missing;
      }

      missingId = "textExpand";
      TextView expandView = rootView.findViewById(R.id.text_expand);
      if (expandView == null) {
        break missing;
      }

      missingId = "textQuestionContent";
      TextView questionContentView = rootView.findViewById(R.id.text_question_content);
      if (questionContentView == null) {
        break missing;
      }

      missingId = "textQuestionKnowledgeName";
      TextView knowledgeNameView = rootView.findViewById(R.id.text_question_knowledge_name);
      if (knowledgeNameView == null) {
        break missing;
      }

      missingId = "textQuestionOwner";
      TextView questionOwnerView = rootView.findViewById(R.id.text_question_owner);
      if (questionOwnerView == null) {
        break missing;
      }

      missingId = "textQuestionTime";
      TextView questionTimeView = rootView.findViewById(R.id.text_question_time);
      if (questionTimeView == null) {
        break missing;
      }

      missingId = "textQuestionTitle";
      TextView questionTitleView = rootView.findViewById(R.id.text_question_title);
      if (questionTitleView == null) {
        break missing;
      }

      missingId = "textSeeSource";
      TextView seeSourceView = rootView.findViewById(R.id.text_see_source);
      if (seeSourceView == null) {
        break missing;
      }

      // Argument order must match the constructor's parameter order. Most parameters are
      // TextViews, so swapping two would still compile but bind the wrong label to a field.
      return new LayoutFaqItemQuestionBinding((RelativeLayout) rootView, faqDetailUser,
          seeSourceContainer, imageGrid, userHeadView, questionTypeView, examNameView, expandView,
          questionContentView, knowledgeNameView, questionOwnerView, questionTimeView,
          questionTitleView, seeSourceView);
    }
    // Reached only through break. For example, a root with everything except the owner label
    // reports "textQuestionOwner".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
