/*
 * Wraps the views of the activity_book_chapter_list layout in one object. An inflate call builds
 * the view tree and hands its root to bind, which finds the ListView and the TitleBar by id and
 * stores them with the LinearLayout root. Callers then read the public final fields instead of
 * calling findViewById themselves.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityBookChapterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final TitleBar titleBar;

  private ActivityBookChapterListBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the addView call below. With attachToParent true and a null parent, that addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_book_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookChapterListBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup first stores the name to report and then breaks out of this labeled block on
    // null, so no later lookup runs.
    missingId: {
      missingId = "list";
      ListView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityBookChapterListBinding((LinearLayout) rootView, list, titleBar);
    }
    // Reached only after a break. For example, if R.id.list is found but R.id.title_bar is not,
    // the message ends with titleBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
