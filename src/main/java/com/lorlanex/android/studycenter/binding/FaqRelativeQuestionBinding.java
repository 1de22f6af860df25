/*
 * Maps the activity_faq_relative_question layout onto typed fields: a FrameLayout content
 * container and a title bar inside a RelativeLayout root. inflate builds the tree and delegates to
 * bind. bind looks up both children by id and returns a binding only when each is present;
 * otherwise it throws NullPointerException naming the missing id.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class FaqRelativeQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the id_ prefix of its resource id id_fragment_content. It is therefore
   * idFragmentContent here, not fragmentContent as in the study log binding.
   */
  @NonNull
  public final FrameLayout idFragmentContent;

  @NonNull
  public final TitleBar titleBar;

  private FaqRelativeQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout idFragmentContent, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.idFragmentContent = idFragmentContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqRelativeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqRelativeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq_relative_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqRelativeQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.id_fragment_content;
      FrameLayout idFragmentContent = rootView.findViewById(id);
      if (idFragmentContent == null) {
        missingId = "idFragmentContent";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // Because of this cast, bind fails with ClassCastException when handed a root of another
      // type, even after both children are found.
      return new FaqRelativeQuestionBinding((RelativeLayout) rootView, idFragmentContent, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
