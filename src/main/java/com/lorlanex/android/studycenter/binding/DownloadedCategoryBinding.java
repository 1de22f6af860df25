/*
 * Wraps the activity_downloaded_category layout, a LinearLayout root holding a RecyclerView and a
 * TitleBar, in a typed binding. inflate builds the tree and delegates to bind, which looks up both
 * children by ID and throws if either is absent. The resulting fields never change after
 * construction.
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

public final class DownloadedCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private DownloadedCategoryBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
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
  public static DownloadedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_downloaded_category, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedCategoryBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    String missingId;
    // recyclerView is checked before titleBar, so if both are missing the error names only
    // recyclerView.
    missingId: {
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DownloadedCategoryBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
