/*
 * Wraps the chapter knowledge tree layout in a typed holder for its tree list and status view.
 * Both inflate overloads lead to bind. bind looks up each required child by id and throws on the
 * first one that is absent. Otherwise it wraps the root, and callers then reach the views through
 * the public fields and getRoot.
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

public final class ChapterKnowledgeTreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TreeViewList chapterTreeView;

  @NonNull
  public final LoadingDataStatusView statusView;

  private ChapterKnowledgeTreeBinding(@NonNull RelativeLayout rootView,
      @NonNull TreeViewList chapterTreeView, @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.chapterTreeView = chapterTreeView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ChapterKnowledgeTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterKnowledgeTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // left to the next step; attachToParent true with a null parent therefore fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.sc_fragment_chapter_knowledge_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterKnowledgeTreeBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.chapter_tree_view;
      missingId = "chapterTreeView";
      TreeViewList chapterTreeView = rootView.findViewById(id);
      if (chapterTreeView == null) {
        break missingId;
      }

      id = R.id.status_view;
      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root passes both lookups and
      // then throws ClassCastException here.
      return new ChapterKnowledgeTreeBinding((RelativeLayout) rootView, chapterTreeView,
          statusView);
    }
    // Reached only by a break, so missingId names the first absent view, for example "statusView"
    // when the tree list exists but R.id.status_view does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
