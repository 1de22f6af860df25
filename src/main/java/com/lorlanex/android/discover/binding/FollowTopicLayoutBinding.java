/*
 * Binds the follow topic layout, a FrameLayout root holding a text view, an all-topics text and
 * three topic texts. inflate produces the tree, and bind resolves the five views in order. The
 * binding is created only if every one is found. The three topic fields are separate views, not a
 * list, so code using them addresses each by name.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class FollowTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id textView, which is spelled the same as its field and label, unlike the
   * snake case ids of the others.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAllTopic;

  @NonNull
  public final TextView tvTopic1;

  @NonNull
  public final TextView tvTopic2;

  @NonNull
  public final TextView tvTopic3;

  private FollowTopicLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull TextView tvAllTopic, @NonNull TextView tvTopic1, @NonNull TextView tvTopic2,
      @NonNull TextView tvTopic3) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvAllTopic = tvAllTopic;
    this.tvTopic1 = tvTopic1;
    this.tvTopic2 = tvTopic2;
    this.tvTopic3 = tvTopic3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A true attachToParent adds the root to parent afterwards
    // instead.
    View root = inflater.inflate(R.layout.discover_follow_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowTopicLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "tvAllTopic";
      TextView tvAllTopic = rootView.findViewById(R.id.tv_all_topic);
      if (tvAllTopic == null) {
        break missingId;
      }

      missingId = "tvTopic1";
      // The numbered topic views are checked one to three, so a layout missing tv_topic2 and
      // tv_topic3 reports "tvTopic2" only.
      TextView tvTopic1 = rootView.findViewById(R.id.tv_topic1);
      if (tvTopic1 == null) {
        break missingId;
      }

      missingId = "tvTopic2";
      TextView tvTopic2 = rootView.findViewById(R.id.tv_topic2);
      if (tvTopic2 == null) {
        break missingId;
      }

      missingId = "tvTopic3";
      TextView tvTopic3 = rootView.findViewById(R.id.tv_topic3);
      if (tvTopic3 == null) {
        break missingId;
      }

      // The cast to FrameLayout succeeds only when the root of the given tree is a FrameLayout or
      // a subclass of it.
      return new FollowTopicLayoutBinding((FrameLayout) rootView, textView, tvAllTopic, tvTopic1,
          tvTopic2, tvTopic3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
