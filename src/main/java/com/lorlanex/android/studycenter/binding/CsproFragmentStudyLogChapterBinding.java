/*
 * Binds the cspro_fragment_study_log_chapter layout, a FrameLayout holding a RecyclerView and a
 * LoadingDataStatusView, to typed references. inflate creates the tree and passes its root to
 * bind, which requires both ids and throws naming the first one absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class CsproFragmentStudyLogChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LoadingDataStatusView statusView;

  private CsproFragmentStudyLogChapterBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView recycleView, @NonNull LoadingDataStatusView statusView) {
    this.root = root;
    this.recycleView = recycleView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproFragmentStudyLogChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproFragmentStudyLogChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, addView attaches the root and the parent
    // must not be null.
    View root = inflater.inflate(R.layout.cspro_fragment_study_log_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproFragmentStudyLogChapterBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "recycleView";
      // The id is recycleView as written, unlike the snake_case status_view, and a miss here
      // reports recycleView.
      RecyclerView recycleView = rootView.findViewById(R.id.recycleView);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a FrameLayout, even after both lookups
      // succeed.
      return new CsproFragmentStudyLogChapterBinding((FrameLayout) rootView, recycleView,
          statusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
