/*
 * Binds the topic set fragment layout. inflate creates a RelativeLayout tree and bind resolves a
 * TreeViewList for chapters and a LoadingDataStatusView. Both are required: the first lookup that
 * returns null ends bind with a NullPointerException naming that view. Otherwise both are stored
 * in final fields with the root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.tree.treeview.TreeViewList;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class TopicSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TreeViewList chapterTreeView;

  @NonNull
  public final LoadingDataStatusView statusView;

  private TopicSetBinding(@NonNull RelativeLayout rootView, @NonNull TreeViewList chapterTreeView,
      @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.chapterTreeView = chapterTreeView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent only on request; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cspro_topic_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicSetBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "chapterTreeView";
      // The chapter tree is looked up first, so if both views are absent the error names
      // chapterTreeView.
      TreeViewList chapterTreeView = rootView.findViewById(R.id.chapter_tree_view);
      if (chapterTreeView == null) {
        break missingId;
      }

      missingId = "statusView";
      // LoadingDataStatusView is resolved the same way as the tree; its concrete type comes from
      // the local variable, not from a check.
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, even when both
      // children were found.
      return new TopicSetBinding((RelativeLayout) rootView, chapterTreeView, statusView);
    }
    // The message names the missing view, e.g. "Missing required view with ID: statusView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
