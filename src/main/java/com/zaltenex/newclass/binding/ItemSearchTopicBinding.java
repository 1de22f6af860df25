/*
 * Binds a search result row: a ConstraintLayout root with three TextViews for the topic name, its
 * section title and a discussion count. inflate creates R.layout.item_search_topic and passes its
 * root to bind. bind locates the three children in order and builds the binding only when all
 * exist, throwing a NullPointerException that names the first missing one otherwise.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ItemSearchTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView discussCountView;

  @NonNull
  public final TextView sectionTitleView;

  @NonNull
  public final TextView topicNameView;

  private ItemSearchTopicBinding(@NonNull ConstraintLayout root,
      @NonNull TextView discussCountView, @NonNull TextView sectionTitleView,
      @NonNull TextView topicNameView) {
    this.root = root;
    this.discussCountView = discussCountView;
    this.sectionTitleView = sectionTitleView;
    this.topicNameView = topicNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the row detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the generated LayoutParams. The explicit addView keeps bind working
    // on the row's own root rather than on the parent that an attaching inflate would return. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopicBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The search order is discuss count, section title, topic name. A layout missing both the
    // second and third views reports only "tvSectionTitle", because the break skips the last
    // lookup.
    missingId: {
      id = R.id.tv_discuss_count;
      TextView discussCountView = rootView.findViewById(id);
      if (discussCountView == null) {
        missingId = "tvDiscussCount";
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView sectionTitleView = rootView.findViewById(id);
      if (sectionTitleView == null) {
        missingId = "tvSectionTitle";
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView topicNameView = rootView.findViewById(id);
      if (topicNameView == null) {
        missingId = "tvTopicName";
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the row's root is any other
      // layout.
      return new ItemSearchTopicBinding((ConstraintLayout) rootView, discussCountView,
          sectionTitleView, topicNameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
