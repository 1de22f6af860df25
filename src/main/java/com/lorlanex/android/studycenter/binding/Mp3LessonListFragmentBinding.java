/*
 * Binds the sc_mp3_lesson_list_frg_layout layout, rooted at a RelativeLayout, to its single
 * RecyclerView. inflate builds the tree and delegates to bind. bind checks that the list exists
 * and throws a NullPointerException if it is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class Mp3LessonListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private Mp3LessonListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mp3LessonListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mp3LessonListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. A true attachToParent with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sc_mp3_lesson_list_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mp3LessonListFragmentBinding bind(@NonNull View rootView) {
    // With only one child to find, no labelled block or missingId variable is needed, and the name
    // is written directly into the throw.
    RecyclerView recyclerView = rootView.findViewById(R.id.mp3_lesson_list_recycler_view);
    if (recyclerView == null) {
      // The message names mp3LessonListRecyclerView, from the layout id, while the field is called
      // recyclerView.
      throw new NullPointerException(
          "Missing required view with ID: ".concat("mp3LessonListRecyclerView"));
    }
    // Throws ClassCastException if the layout root is not a RelativeLayout.
    return new Mp3LessonListFragmentBinding((RelativeLayout) rootView, recyclerView);
  }
}
