/*
 * Binds a layout that is inflated directly into a parent supplied by the caller. Unlike the other
 * bindings, the root it exposes is that parent, not a view of its own. inflate adds the layout's
 * content to the parent and then binds against the parent. bind then finds the video container and
 * the two text views by ID.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class TopQuestionKnowledgeVideoBinding implements ViewBinding {
  /**
   * The root is a plain View because it is whatever container was passed in. No cast is made, so
   * any parent type is accepted.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextView knowledgeTitleText;

  @NonNull
  public final TextView videoNameText;

  @NonNull
  public final FrameLayout analyzeVideoView;

  private TopQuestionKnowledgeVideoBinding(@NonNull View rootView,
      @NonNull TextView knowledgeTitleText, @NonNull TextView videoNameText,
      @NonNull FrameLayout analyzeVideoView) {
    this.root = rootView;
    this.knowledgeTitleText = knowledgeTitleText;
    this.videoNameText = videoNameText;
    this.analyzeVideoView = analyzeVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TopQuestionKnowledgeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent check comes first because the parent both receives the content and becomes the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the content to parent and returns parent,
    // so the result is not needed and the lookups run on parent. Calling this twice on one parent
    // adds the content twice, and findViewById then returns the first match it reaches.
    inflater.inflate(R.layout.layout_top_question_knowledge_video, parent);
    return bind(parent);
  }

  @NonNull
  public static TopQuestionKnowledgeVideoBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The lookups start from whatever view is passed in, so bind also works on an ancestor that
      // contains these IDs. The first missing ID, in this order, is the one reported.
      missingId = "analyzeVideoKnowledgeView";
      FrameLayout analyzeVideoView = rootView.findViewById(R.id.analyze_video_knowledge_view);
      if (analyzeVideoView == null) {
        break missingId;
      }

      missingId = "knowledgeTitleTv";
      TextView knowledgeTitleText = rootView.findViewById(R.id.knowledge_title_tv);
      if (knowledgeTitleText == null) {
        break missingId;
      }

      missingId = "videoNameKnowledgeTv";
      TextView videoNameText = rootView.findViewById(R.id.video_name_knowledge_tv);
      if (videoNameText == null) {
        break missingId;
      }

      return new TopQuestionKnowledgeVideoBinding(rootView, knowledgeTitleText, videoNameText,
          analyzeVideoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
