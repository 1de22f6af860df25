/*
 * Binds the discover_publish_topic_layout_include layout, whose root is itself a RecyclerView, and
 * resolves one child id, topic_recyclerview. inflate creates the layout and passes the root to
 * bind, which throws if the id is not found.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class DiscoverTopicIncludeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView topicRecyclerview;

  private DiscoverTopicIncludeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView topicRecyclerview) {
    this.rootView = rootView;
    this.topicRecyclerview = topicRecyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    // The root must be a RecyclerView, or the cast in bind fails.
    return rootView;
  }

  @NonNull
  public static DiscoverTopicIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverTopicIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below. A non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_publish_topic_layout_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverTopicIncludeBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // findViewById also checks the view it is called on. If the layout's root carries this id,
      // topicRecyclerview is the same object as rootView.
      RecyclerView topicRecyclerview = rootView.findViewById(R.id.topic_recyclerview);
      if (topicRecyclerview == null) {
        missingId = "topicRecyclerview";
        break missingId;
      }

      return new DiscoverTopicIncludeBinding((RecyclerView) rootView, topicRecyclerview);
    }
    // Reached only if topic_recyclerview is absent, giving a message ending in topicRecyclerview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
