/*
 * Binds the activity_faq_select_category layout: a RelativeLayout root holding a RecyclerView, a
 * TextView and a TitleBar. Each inflate call creates the tree and ends in bind, which resolves the
 * three children in order and reports the first missing one by its camel-case ID. Instances exist
 * only through bind, so each field holds a view found in the tree.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class FaqSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textOtherQuestion;

  /**
   * Looked up under title_bar. findViewById returns the first match it finds, so if a tree holds
   * several views with that ID, only one of them is kept.
   */
  @NonNull
  public final TitleBar titleBar;

  private FaqSelectCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textOtherQuestion,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textOtherQuestion = textOtherQuestion;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_faq_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqSelectCategoryBinding bind(@NonNull View rootView) {
    // Each lookup sets missingId first, so a missing view exits the block with its own name. If
    // only text_other_question is absent, the message ends with textOtherQuestion.
    String missingId;
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "textOtherQuestion";
      TextView textOtherQuestion = rootView.findViewById(R.id.text_other_question);
      if (textOtherQuestion == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws a ClassCastException.
      return new FaqSelectCategoryBinding((RelativeLayout) rootView, recyclerView,
          textOtherQuestion, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
