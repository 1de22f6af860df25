/*
 * Wraps the no-more-comment layout, whose ConstraintLayout root holds one LinearLayout found by
 * ID. inflate builds the root detached, adds it to the parent only on request, then hands it to
 * bind.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class DiscoverNoMoreCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout viewAllShowTips;

  private DiscoverNoMoreCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout viewAllShowTips) {
    this.rootView = rootView;
    this.viewAllShowTips = viewAllShowTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverNoMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverNoMoreCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_item_no_more_comment, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverNoMoreCommentBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; on a miss the block is left with it set.
    String missingId;
    missingId: {
      missingId = "viewAllShowTips";
      LinearLayout viewAllShowTips = rootView.findViewById(R.id.view_all_show_tips);
      if (viewAllShowTips == null) {
        break missingId;
      }

      // With only one required view the block can break at most once, and the message then always
      // names viewAllShowTips.
      return new DiscoverNoMoreCommentBinding((ConstraintLayout) rootView, viewAllShowTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
