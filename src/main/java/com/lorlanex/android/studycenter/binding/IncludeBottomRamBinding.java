/*
 * Wraps an inflated include_bottom_ram tree, a ConstraintLayout with one TextView for the storage
 * figure. inflate creates the tree and attaches it if asked, then bind looks up that single view
 * and builds the binding. If the view is absent, bind throws a NullPointerException that names
 * downloadTvRam.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Holds the views of R.layout.include_bottom_ram, the storage line under the download lists.
 */
public final class IncludeBottomRamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadTvRam;

  private IncludeBottomRamBinding(@NonNull ConstraintLayout rootView, @NonNull TextView downloadTvRam) {
    this.rootView = rootView;
    this.downloadTvRam = downloadTvRam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomRamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomRamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_bottom_ram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomRamBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Set before the lookup so that the throw below can name the view when the break is taken.
      missingId = "downloadTvRam";
      TextView downloadTvRam = rootView.findViewById(R.id.download_tv_ram);
      if (downloadTvRam == null) {
        break missingId;
      }

      // This cast succeeds only when the root is a ConstraintLayout.
      return new IncludeBottomRamBinding((ConstraintLayout) rootView, downloadTvRam);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
