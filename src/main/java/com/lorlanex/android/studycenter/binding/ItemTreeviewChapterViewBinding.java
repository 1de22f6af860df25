/*
 * Binds the seven child views of item_treeview_chapter_view, but its root is the caller's parent
 * rather than a separate layout root. inflate adds the layout's content straight into parent and
 * then binds against parent itself. For that reason the root field and getRoot are typed as plain
 * View, and bind performs no cast. Only the inflate overload that takes a parent exists.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemTreeviewChapterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answerBtn;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout llytItem;

  @NonNull
  public final TextView questionBtn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuestionCount;

  private ItemTreeviewChapterViewBinding(@NonNull View rootView, @NonNull TextView answerBtn,
      @NonNull ImageView ivIcon, @NonNull View lineView, @NonNull RelativeLayout llytItem,
      @NonNull TextView questionBtn, @NonNull TextView tvName, @NonNull TextView tvQuestionCount) {
    this.rootView = rootView;
    this.answerBtn = answerBtn;
    this.ivIcon = ivIcon;
    this.lineView = lineView;
    this.llytItem = llytItem;
    this.questionBtn = questionBtn;
    this.tvName = tvName;
    this.tvQuestionCount = tvQuestionCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreeviewChapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check turns a null parent into a NullPointerException with the message parent,
    // thrown before the inflater runs, whatever the @NonNull annotation promises.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Because parent is then
    // bound, findViewById searches the whole container, so an ID also used by another child of
    // parent can resolve to that other view.
    inflater.inflate(R.layout.item_treeview_chapter_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTreeviewChapterViewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing view can be reported.
    String missingName;
    // The seven lookups run in field order. For example, a tree that lacks both line_view and
    // tv_name reports lineView, the third lookup.
    missingId: {
      missingName = "answerBtn";
      TextView answerBtn = rootView.findViewById(R.id.answer_btn);
      if (answerBtn == null) {
        break missingId;
      }

      missingName = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingName = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingName = "llytItem";
      RelativeLayout llytItem = rootView.findViewById(R.id.llyt_item);
      if (llytItem == null) {
        break missingId;
      }

      missingName = "questionBtn";
      TextView questionBtn = rootView.findViewById(R.id.question_btn);
      if (questionBtn == null) {
        break missingId;
      }

      missingName = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingName = "tvQuestionCount";
      TextView tvQuestionCount = rootView.findViewById(R.id.tv_question_count);
      if (tvQuestionCount == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so bind accepts any View whose subtree contains
      // all seven IDs.
      return new ItemTreeviewChapterViewBinding(rootView, answerBtn, ivIcon, lineView, llytItem,
          questionBtn, tvName, tvQuestionCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
