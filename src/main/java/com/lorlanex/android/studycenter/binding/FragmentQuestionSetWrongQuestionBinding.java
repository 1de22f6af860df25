/*
 * Binds the sc_fragment_question_set_wrong_question layout, whose RelativeLayout root holds a
 * TreeViewList and a LoadingDataStatusView. Either inflate method, or a caller holding an already
 * inflated root, goes through bind. bind finds both views by ID and throws a NullPointerException
 * naming the first that is missing.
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

public final class FragmentQuestionSetWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TreeViewList chapterTreeView;

  @NonNull
  public final LoadingDataStatusView statusView;

  private FragmentQuestionSetWrongQuestionBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TreeViewList chapterTreeView, @NonNull LoadingDataStatusView statusView) {
    this.rootLayout = rootLayout;
    this.chapterTreeView = chapterTreeView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentQuestionSetWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionSetWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_fragment_question_set_wrong_question, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionSetWrongQuestionBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, for the error below.
    String missingId;
    // A break from this labeled block skips the constructor and reaches the throw.
    missingView: {
      missingId = "chapterTreeView";
      TreeViewList chapterTreeView = rootView.findViewById(R.id.chapter_tree_view);
      if (chapterTreeView == null) {
        break missingView;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingView;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown before construction.
      return new FragmentQuestionSetWrongQuestionBinding((RelativeLayout) rootView, chapterTreeView,
          statusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
