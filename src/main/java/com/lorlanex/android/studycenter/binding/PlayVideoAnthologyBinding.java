/*
 * Binds the video anthology panel layout: a ConstraintLayout root containing a download-area
 * ConstraintLayout and a RecyclerView list. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds both children by ID and returns the holder, or throws a
 * NullPointerException naming the first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class PlayVideoAnthologyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout downloadRootLayout;

  @NonNull
  public final RecyclerView anthologyList;

  private PlayVideoAnthologyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout downloadRootLayout, @NonNull RecyclerView anthologyList) {
    this.rootLayout = rootLayout;
    this.downloadRootLayout = downloadRootLayout;
    this.anthologyList = anthologyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PlayVideoAnthologyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the panel comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayVideoAnthologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_play_video_anthology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayVideoAnthologyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The download area is checked before the list, so if both are missing the message names
    // "clDownloadRoot".
    missingId: {
      id = R.id.cl_download_root;
      ConstraintLayout downloadRootLayout = rootView.findViewById(id);
      if (downloadRootLayout == null) {
        missingId = "clDownloadRoot";
        break missingId;
      }

      id = R.id.rv_anthology_list;
      RecyclerView anthologyList = rootView.findViewById(id);
      if (anthologyList == null) {
        missingId = "rvAnthologyList";
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed. Any other root type
      // throws ClassCastException here.
      return new PlayVideoAnthologyBinding((ConstraintLayout) rootView, downloadRootLayout,
          anthologyList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
