/*
 * Binds the attention topic item layout by inflating it and resolving its arrow icon, topic icon
 * and topic name views through bind. Both inflate overloads funnel into bind. bind checks the
 * three views in a fixed order and refuses to construct a binding unless all are found.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class AttentionTopicItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind supplies it by casting the root to RelativeLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView topicIconView;

  @NonNull
  public final TextView topicNameView;

  private AttentionTopicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowView, @NonNull ImageView topicIconView,
      @NonNull TextView topicNameView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.topicIconView = topicIconView;
    this.topicNameView = topicNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the view returned by inflate equal
    // to the layout's own root, which bind needs in order to cast it.
    View root = inflater.inflate(R.layout.discover_item_layout_attention_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionTopicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "ivArrow";
      ImageView arrowView = rootView.findViewById(R.id.iv_arrow);
      if (arrowView == null) {
        break missingId;
      }

      missingId = "ivTopic";
      ImageView topicIconView = rootView.findViewById(R.id.iv_topic);
      if (topicIconView == null) {
        break missingId;
      }

      missingId = "tvTopicName";
      TextView topicNameView = rootView.findViewById(R.id.tv_topic_name);
      if (topicNameView == null) {
        break missingId;
      }

      return new AttentionTopicItemBinding((RelativeLayout) rootView, arrowView, topicIconView,
          topicNameView);
    }
    // The message carries the label string, not the field name, so a missing iv_topic reports
    // "ivTopic" rather than topicIconView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
