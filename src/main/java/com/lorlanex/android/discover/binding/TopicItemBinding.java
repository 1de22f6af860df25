/*
 * Binds the topic item layout, a ConstraintLayout root with a topic icon, an introduction text, a
 * name text and a talk count text. Both inflate overloads end in bind. bind looks up the four
 * views under the root in order and returns a binding only once all are present.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class TopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView introduceView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView talkNumberView;

  /**
   * Arguments arrive from bind already null-checked; the constructor only stores them.
   */
  private TopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView introduceView, @NonNull TextView nameView,
      @NonNull TextView talkNumberView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.introduceView = introduceView;
    this.nameView = nameView;
    this.talkNumberView = talkNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root with no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "iconTopic";
      // The icon is looked up first, so a layout missing every id reports "iconTopic".
      ImageView iconView = rootView.findViewById(R.id.icon_topic);
      if (iconView == null) {
        break missingId;
      }

      missingId = "textIntroduce";
      TextView introduceView = rootView.findViewById(R.id.text_introduce);
      if (introduceView == null) {
        break missingId;
      }

      missingId = "textName";
      TextView nameView = rootView.findViewById(R.id.text_name);
      if (nameView == null) {
        break missingId;
      }

      missingId = "textTalkNumber";
      TextView talkNumberView = rootView.findViewById(R.id.text_talk_number);
      if (talkNumberView == null) {
        break missingId;
      }

      // If the root passed to bind is not a ConstraintLayout, this cast throws ClassCastException
      // even though all four views were found.
      return new TopicItemBinding((ConstraintLayout) rootView, iconView, introduceView, nameView,
          talkNumberView);
    }
    // Example: with icon_topic and text_introduce present but text_name missing, the third check
    // breaks and the message is "Missing required view with ID: textName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
