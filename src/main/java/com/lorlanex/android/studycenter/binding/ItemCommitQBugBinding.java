/*
 * Wraps the item_commit_q_bug layout, a FrameLayout root holding an ImageView and a TextView, in a
 * binding with direct field access. inflate creates the tree and delegates to bind. bind fetches
 * both children by ID and throws a NullPointerException naming the first one that is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemCommitQBugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bugIcon;

  @NonNull
  public final TextView chtvOption;

  private ItemCommitQBugBinding(@NonNull FrameLayout rootView, @NonNull ImageView bugIcon,
      @NonNull TextView chtvOption) {
    this.rootView = rootView;
    this.bugIcon = bugIcon;
    this.chtvOption = chtvOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommitQBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommitQBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A parent, when given, only shapes the layout params; attaching is
    // a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_commit_q_bug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommitQBugBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing view can be reported.
    String missingName;
    // The icon is checked first, so a tree missing both children reports bugIcon.
    missingId: {
      missingName = "bugIcon";
      ImageView bugIcon = rootView.findViewById(R.id.bug_icon);
      if (bugIcon == null) {
        break missingId;
      }

      missingName = "chtvOption";
      TextView chtvOption = rootView.findViewById(R.id.chtv_option);
      if (chtvOption == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemCommitQBugBinding((FrameLayout) rootView, bugIcon, chtvOption);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
