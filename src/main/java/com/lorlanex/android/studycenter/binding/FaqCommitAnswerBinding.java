/*
 * Binds the activity_faq_commit_answer layout, rooted at a LinearLayout, to its content, layout,
 * scroll and line views, two edit fields, a DynamicPhotoView, two count TextViews and two included
 * layouts. The included header and bottom layout are not stored as raw views. bind finds each
 * include's root and wraps it with that layout's own binding class. inflate builds the tree and
 * delegates to bind, which checks views in declaration order and throws on the first one that is
 * missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.DynamicPhotoView;
import com.zaltenex.newclass.discover.widget.edittext.DynamicEditText;
import com.lorlanex.android.discover.common.binding.PublishBottomLayoutBinding;
import com.lorlanex.android.discover.common.binding.PublishHeaderLayoutBinding;
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;
import com.lorlanex.android.studycenter.R;

public final class FaqCommitAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final DynamicPhotoView dynamicPhotoView;

  @NonNull
  public final DynamicEditText questionContentEdit;

  @NonNull
  public final MaxCountLimitEditText questionTitleEdit;

  @NonNull
  public final ConstraintLayout layoutData;

  /**
   * A nested binding rather than a View. The header's children are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final PublishHeaderLayoutBinding publishHeader;

  @NonNull
  public final ConstraintLayout questionTitleLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Built from the view with id toolbar_layout, so a failure for this part names "toolbarLayout"
   * rather than the field name.
   */
  @NonNull
  public final PublishBottomLayoutBinding toolbarBinding;

  @NonNull
  public final TextView contentTextCountView;

  @NonNull
  public final TextView titleTextCountView;

  /**
   * Takes the nested bindings already bound, so construction does no lookups of its own.
   */
  private FaqCommitAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull DynamicPhotoView dynamicPhotoView,
      @NonNull DynamicEditText questionContentEdit,
      @NonNull MaxCountLimitEditText questionTitleEdit,
      @NonNull ConstraintLayout layoutData, @NonNull PublishHeaderLayoutBinding publishHeader,
      @NonNull ConstraintLayout questionTitleLayout, @NonNull View lineView,
      @NonNull NestedScrollView scrollView, @NonNull PublishBottomLayoutBinding toolbarBinding,
      @NonNull TextView contentTextCountView, @NonNull TextView titleTextCountView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dynamicPhotoView = dynamicPhotoView;
    this.questionContentEdit = questionContentEdit;
    this.questionTitleEdit = questionTitleEdit;
    this.layoutData = layoutData;
    this.publishHeader = publishHeader;
    this.questionTitleLayout = questionTitleLayout;
    this.lineView = lineView;
    this.scrollView = scrollView;
    this.toolbarBinding = toolbarBinding;
    this.contentTextCountView = contentTextCountView;
    this.titleTextCountView = titleTextCountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqCommitAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqCommitAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root, not the parent, because attachToRoot is false. A
    // true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_faq_commit_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqCommitAnswerBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "contentView";
      LinearLayout contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      // The message name here is dynamicPictureRecyclerView, taken from the layout id, while the
      // field is dynamicPhotoView. Search the layout for dynamic_picture_recycler_view when this
      // check fails.
      missingId = "dynamicPictureRecyclerView";
      DynamicPhotoView dynamicPhotoView = rootView.findViewById(R.id.dynamic_picture_recycler_view);
      if (dynamicPhotoView == null) {
        break missingId;
      }

      missingId = "etQuestionContent";
      DynamicEditText questionContentEdit = rootView.findViewById(R.id.et_question_content);
      if (questionContentEdit == null) {
        break missingId;
      }

      missingId = "etQuestionTitle";
      MaxCountLimitEditText questionTitleEdit = rootView.findViewById(R.id.et_question_title);
      if (questionTitleEdit == null) {
        break missingId;
      }

      missingId = "layoutData";
      ConstraintLayout layoutData = rootView.findViewById(R.id.layout_data);
      if (layoutData == null) {
        break missingId;
      }

      missingId = "layoutPublishHeader";
      // The include's root is fetched as a plain View because only its presence is checked here.
      // Its typed children are resolved by the nested bind on the next step.
      View layoutPublishHeader = rootView.findViewById(R.id.layout_publish_header);
      if (layoutPublishHeader == null) {
        break missingId;
      }
      // Any exception from PublishHeaderLayoutBinding.bind propagates out of this method before
      // the title layout, line, scroll view, toolbar and counters are looked up.
      PublishHeaderLayoutBinding publishHeader = PublishHeaderLayoutBinding.bind(layoutPublishHeader);

      missingId = "layoutQuestionTitle";
      ConstraintLayout questionTitleLayout = rootView.findViewById(R.id.layout_question_title);
      if (questionTitleLayout == null) {
        break missingId;
      }

      missingId = "line";
      View lineView = rootView.findViewById(R.id.line);
      if (lineView == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "toolbarLayout";
      // Like the header, the toolbar include is checked for presence first, then handed to its own
      // binding class.
      View toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from PublishBottomLayoutBinding.bind leaves this method before the two count
      // TextViews are searched.
      PublishBottomLayoutBinding toolbarBinding = PublishBottomLayoutBinding.bind(toolbarLayout);

      missingId = "tvContentTextCount";
      TextView contentTextCountView = rootView.findViewById(R.id.tv_content_text_count);
      if (contentTextCountView == null) {
        break missingId;
      }

      missingId = "tvTitleTextCount";
      TextView titleTextCountView = rootView.findViewById(R.id.tv_title_text_count);
      if (titleTextCountView == null) {
        break missingId;
      }

      // Reached only when every lookup and both nested binds succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FaqCommitAnswerBinding((LinearLayout) rootView, contentView, dynamicPhotoView,
          questionContentEdit, questionTitleEdit, layoutData, publishHeader, questionTitleLayout,
          lineView, scrollView, toolbarBinding, contentTextCountView, titleTextCountView);
    }
    // For example, if tv_content_text_count is absent, everything before it, including both
    // includes, has already been bound. The message then ends in "tvContentTextCount", and
    // tv_title_text_count is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
