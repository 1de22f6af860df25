/*
 * Binds a recommended-topics block: a FrameLayout root holding one heading-style TextView and
 * exactly six topic TextViews. inflate creates the resource and passes it to bind. bind looks up
 * all seven text views by ID in sequence and throws on the first absent one. The slot count is
 * fixed by these seven fields, so a layout with fewer topic views cannot be bound.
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

public final class SquareRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Separate from the six topic slots and looked up first, under the ID textView.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView topic1;

  @NonNull
  public final TextView topic2;

  @NonNull
  public final TextView topic3;

  @NonNull
  public final TextView topic4;

  @NonNull
  public final TextView topic5;

  @NonNull
  public final TextView topic6;

  private SquareRecommendTopicBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull TextView topic1, @NonNull TextView topic2, @NonNull TextView topic3,
      @NonNull TextView topic4, @NonNull TextView topic5, @NonNull TextView topic6) {
    this.rootView = rootView;
    this.textView = textView;
    this.topic1 = topic1;
    this.topic2 = topic2;
    this.topic3 = topic3;
    this.topic4 = topic4;
    this.topic5 = topic5;
    this.topic6 = topic6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.discover_square_recommend_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareRecommendTopicBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run textView, then topic1 through topic6, in order, and the names reported match the
    // field names. For example, if topic4 is missing, the message names topic4, and topic5 and
    // topic6 are never looked up.
    missingId: {
      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "topic1";
      TextView topic1 = rootView.findViewById(R.id.topic1);
      if (topic1 == null) {
        break missingId;
      }

      missingId = "topic2";
      TextView topic2 = rootView.findViewById(R.id.topic2);
      if (topic2 == null) {
        break missingId;
      }

      missingId = "topic3";
      TextView topic3 = rootView.findViewById(R.id.topic3);
      if (topic3 == null) {
        break missingId;
      }

      missingId = "topic4";
      TextView topic4 = rootView.findViewById(R.id.topic4);
      if (topic4 == null) {
        break missingId;
      }

      missingId = "topic5";
      TextView topic5 = rootView.findViewById(R.id.topic5);
      if (topic5 == null) {
        break missingId;
      }

      missingId = "topic6";
      TextView topic6 = rootView.findViewById(R.id.topic6);
      if (topic6 == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; any other root type throws
      // ClassCastException.
      return new SquareRecommendTopicBinding((FrameLayout) rootView, textView, topic1, topic2,
          topic3, topic4, topic5, topic6);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
