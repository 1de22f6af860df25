/*
 * Binds a one-view layout whose root is a CanvasClipTextView holding the topic text. The inflate
 * overloads create the view and pass it to bind, which resolves the topic view by ID before
 * wrapping both.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final CanvasClipTextView root;

  @NonNull
  public final CanvasClipTextView topic;

  private ItemTopicBinding(@NonNull CanvasClipTextView root, @NonNull CanvasClipTextView topic) {
    this.root = root;
    this.topic = topic;
  }

  @Override
  @NonNull
  public CanvasClipTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attachment is left to addView below.
    View root = inflater.inflate(R.layout.discover_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so if the root itself carries the topic
    // ID, root and topic are the same view.
    CanvasClipTextView topic = rootView.findViewById(R.id.topic);
    if (topic == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("topic"));
    }

    // rootView must be a CanvasClipTextView, or this cast throws ClassCastException.
    return new ItemTopicBinding((CanvasClipTextView) rootView, topic);
  }
}
