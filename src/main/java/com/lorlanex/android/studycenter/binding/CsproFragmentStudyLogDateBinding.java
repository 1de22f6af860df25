/*
 * Binds the cspro_fragment_study_log_date layout, which has a ConstraintLayout root holding a
 * PullLoadMoreRecyclerView and a LoadingDataStatusView. Both inflate overloads inflate the views
 * and then call bind. bind finds both views by ID and either returns a holder of final fields or
 * throws NullPointerException naming the first ID it could not find. The views must exist in the
 * inflated tree before bind is called.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.studycenter.R;

public final class CsproFragmentStudyLogDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PullLoadMoreRecyclerView loadMoreRecyclerView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected null
   * views.
   */
  private CsproFragmentStudyLogDateBinding(@NonNull ConstraintLayout root,
      @NonNull PullLoadMoreRecyclerView loadMoreRecyclerView,
      @NonNull LoadingDataStatusView loadingStatusView) {
    this.root = root;
    this.loadMoreRecyclerView = loadMoreRecyclerView;
    this.loadingStatusView = loadingStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproFragmentStudyLogDateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent here, so its layout parameters from XML are not applied and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproFragmentStudyLogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. Attaching is
    // done by the addView call below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cspro_fragment_study_log_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproFragmentStudyLogDateBinding bind(@NonNull View rootView) {
    // The name is set before each lookup so the error reports the first missing view.
    String missingId;
    // loadMoreRecyclerView is looked up first, so if both views are absent the message names
    // loadMoreRecyclerView. If only loadingStatusView is absent, the message names
    // loadingStatusView.
    missing: {
      missingId = "loadMoreRecyclerView";
      // In this layout the IDs are already camel case, so the name in the message matches the
      // field name exactly.
      PullLoadMoreRecyclerView loadMoreRecyclerView =
          rootView.findViewById(R.id.loadMoreRecyclerView);
      if (loadMoreRecyclerView == null) {
        break missing;
      }

      missingId = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loadingStatusView);
      if (loadingStatusView == null) {
        break missing;
      }

      // The cast needs the root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new CsproFragmentStudyLogDateBinding((ConstraintLayout) rootView,
          loadMoreRecyclerView, loadingStatusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
