/*
 * Binds the activity_downloaded_course layout, whose root must be a LinearLayout, to a
 * RecyclerView and a TitleBar found by ID. inflate creates the tree and delegates to bind. bind
 * checks both children in order and throws, naming the first one it could not find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class DownloadedCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private DownloadedCourseBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadedCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false here keeps the returned view as the layout's own root, so bind
    // receives and casts that root rather than parent.
    View root = inflater.inflate(R.layout.activity_downloaded_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedCourseBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // The labelled block turns each failed lookup into a break. Only the success path returns, and
    // every other path ends at the throw.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast to LinearLayout is checked only here; another root type throws
      // ClassCastException.
      return new DownloadedCourseBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    // For example, a layout with recycler_view but no title_bar ends here with the name titleBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
