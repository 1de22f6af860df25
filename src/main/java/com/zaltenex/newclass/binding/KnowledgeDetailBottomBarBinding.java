/*
 * Binds the widget_cs_weike_knowledge_detail_bottom_bar layout, a LinearLayout root with two
 * Button children, so callers get both buttons as non-null fields. inflate creates the tree, and
 * bind looks up btn_do_part_question and then btn_learn_next_part, failing on the first one
 * absent.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class KnowledgeDetailBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDoPartQuestion;

  @NonNull
  public final Button btnLearnNextPart;

  private KnowledgeDetailBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDoPartQuestion, @NonNull Button btnLearnNextPart) {
    this.rootView = rootView;
    this.btnDoPartQuestion = btnDoPartQuestion;
    this.btnLearnNextPart = btnLearnNextPart;
  }

  /**
   * Returns the LinearLayout root that bind received, typed more narrowly than the View of the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeDetailBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeDetailBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_cs_weike_knowledge_detail_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeDetailBottomBarBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "btnDoPartQuestion";
      // Checked first, so when both buttons are absent the exception names btnDoPartQuestion.
      Button btnDoPartQuestion = rootView.findViewById(R.id.btn_do_part_question);
      if (btnDoPartQuestion == null) {
        break missingId;
      }

      missingId = "btnLearnNextPart";
      Button btnLearnNextPart = rootView.findViewById(R.id.btn_learn_next_part);
      if (btnLearnNextPart == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast needs the layout root to be a LinearLayout.
      return new KnowledgeDetailBottomBarBinding((LinearLayout) rootView, btnDoPartQuestion,
          btnLearnNextPart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
