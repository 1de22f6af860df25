/*
 * Wraps the cspro_tag_topicset layout, whose whole content is a single TextView root, so the
 * binding holds no child fields and callers use getRoot for the text. Both inflate overloads end
 * in bind, which checks the root for null and casts it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class TopicSetTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TopicSetTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicSetTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicSetTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cspro_tag_topicset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicSetTagBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView before the cast. This check
    // therefore turns a null argument into a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a TextView.
    return new TopicSetTagBinding((TextView) rootView);
  }
}
