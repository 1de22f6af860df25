/*
 * Inflates the activity_play_feedback layout and keeps its ConstraintLayout root plus two required
 * children: an included view and a TitleBar. Both inflate overloads end in bind, which checks the
 * two IDs in order. It builds the holder only when both are present and otherwise throws naming
 * the first missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityPlayFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, so callers get only View methods from it unless they cast.
   */
  @NonNull
  public final View includePlayWechat;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPlayFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull View includePlayWechat, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.includePlayWechat = includePlayWechat;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root itself. When
    // attachToParent is true, it is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_play_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingName;
    missingId: {
      // If include_play_wechat is missing, the second lookup never runs and the message names
      // includePlayWechat even when title_bar is also missing.
      id = R.id.include_play_wechat;
      missingName = "includePlayWechat";
      View includePlayWechat = rootView.findViewById(id);
      if (includePlayWechat == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingName = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityPlayFeedbackBinding((ConstraintLayout) rootView, includePlayWechat,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
