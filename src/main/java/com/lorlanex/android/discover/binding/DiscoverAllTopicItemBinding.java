/*
 * Gives typed access to the views of the discover_item_layout_all_topic layout, whose root must be
 * a RelativeLayout. Both inflate overloads create that layout and hand its root to bind. bind
 * looks up six child views by id in a fixed order and either builds the binding or throws. Every
 * field is final and set once in the private constructor, so a binding always points at the view
 * tree it was built from.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class DiscoverAllTopicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final LinearLayout tvTopicLayout;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicViewNum;

  private DiscoverAllTopicItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTopic,
      @NonNull TextView tvHot, @NonNull TextView tvTopicDesc,
      @NonNull LinearLayout tvTopicLayout, @NonNull TextView tvTopicName,
      @NonNull TextView tvTopicViewNum) {
    this.rootView = rootView;
    this.ivTopic = ivTopic;
    this.tvHot = tvHot;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicLayout = tvTopicLayout;
    this.tvTopicName = tvTopicName;
    this.tvTopicViewNum = tvTopicViewNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static DiscoverAllTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverAllTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, and attaching
    // is done by hand below. When attachToParent is true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.discover_item_layout_all_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverAllTopicItemBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      ImageView ivTopic = rootView.findViewById(R.id.iv_topic);
      if (ivTopic == null) {
        missingId = "ivTopic";
        break missingId;
      }

      TextView tvHot = rootView.findViewById(R.id.tv_hot);
      if (tvHot == null) {
        missingId = "tvHot";
        break missingId;
      }

      TextView tvTopicDesc = rootView.findViewById(R.id.tv_topic_desc);
      if (tvTopicDesc == null) {
        missingId = "tvTopicDesc";
        break missingId;
      }

      LinearLayout tvTopicLayout = rootView.findViewById(R.id.tv_topic_layout);
      if (tvTopicLayout == null) {
        missingId = "tvTopicLayout";
        break missingId;
      }

      TextView tvTopicName = rootView.findViewById(R.id.tv_topic_name);
      if (tvTopicName == null) {
        missingId = "tvTopicName";
        break missingId;
      }

      TextView tvTopicViewNum = rootView.findViewById(R.id.tv_topic_view_num);
      if (tvTopicViewNum == null) {
        missingId = "tvTopicViewNum";
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, which holds when
      // bind is called on a view that did not come from this layout.
      return new DiscoverAllTopicItemBinding((RelativeLayout) rootView, ivTopic, tvHot, tvTopicDesc,
          tvTopicLayout, tvTopicName, tvTopicViewNum);
    }
    // Reached only through a break. For example, if tv_hot and tv_topic_name are both absent, the
    // message ends with tvHot because that check runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
