/*
 * Binds the cspro_fragment_intensive_teaching layout, a FrameLayout root with a RecyclerView and a
 * LoadingDataStatusView, to typed fields. Each inflate overload inflates the layout and hands the
 * root to bind, which finds both children by ID. A missing child aborts with a
 * NullPointerException that carries the ID-derived name.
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

public final class IntensiveTeachingFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the ID recycleView, and a failed lookup is reported as "recycleView", which
   * differs from this field name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingDataStatusView statusView;

  private IntensiveTeachingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntensiveTeachingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntensiveTeachingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the parent only sets its layout parameters. When
    // attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.cspro_fragment_intensive_teaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntensiveTeachingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view and leaves the block.
    String missingId;
    missingId: {
      RecyclerView recyclerView = rootView.findViewById(R.id.recycleView);
      if (recyclerView == null) {
        missingId = "recycleView";
        break missingId;
      }

      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        missingId = "statusView";
        break missingId;
      }

      // The root passed to bind must be a FrameLayout for this cast to succeed; both children were
      // already checked non-null above.
      return new IntensiveTeachingFragmentBinding((FrameLayout) rootView, recyclerView, statusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
