/*
 * Binds a one-view layout for a topic item whose root is a CanvasClipTextView. Inflating always
 * goes through bind, which requires a view with the id tv_topic_name.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class DiscoverPublishTopicItemBinding implements ViewBinding {
  @NonNull
  private final CanvasClipTextView rootView;

  /**
   * Typed the same as the root. Because findViewById checks the root first, a root carrying
   * tv_topic_name satisfies the lookup, and then both fields point at one object.
   */
  @NonNull
  public final CanvasClipTextView tvTopicName;

  private DiscoverPublishTopicItemBinding(@NonNull CanvasClipTextView rootView,
      @NonNull CanvasClipTextView tvTopicName) {
    this.rootView = rootView;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public CanvasClipTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverPublishTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverPublishTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.discover_publish_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverPublishTopicItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvTopicName";
      // This is the only required child, so "tvTopicName" is the only name bind can report.
      CanvasClipTextView tvTopicName = rootView.findViewById(R.id.tv_topic_name);
      if (tvTopicName == null) {
        break missingId;
      }

      // The cast requires the root to be a CanvasClipTextView, or a ClassCastException is thrown.
      return new DiscoverPublishTopicItemBinding((CanvasClipTextView) rootView, tvTopicName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
