/*
 * Inflates the cspro_fragment_study_log_new_edition layout and holds its ConstraintLayout root, an
 * HqwxRefreshLayout, a LoadingDataStatusView and a TextView. The inflate overloads delegate to
 * bind. bind checks the three IDs in order and throws on the first missing one. A returned holder
 * therefore always has all three children set.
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

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;

public final class CsproFragmentStudyLogNewEditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed HqwxRefreshLayout, and bind fills it from the view with ID
   * loadMoreRecyclerView. If that view is of another class, the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final HqwxRefreshLayout loadMoreRecyclerView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final TextView tvStudyLogNoMore;

  private CsproFragmentStudyLogNewEditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HqwxRefreshLayout loadMoreRecyclerView,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull TextView tvStudyLogNoMore) {
    this.rootView = rootView;
    this.loadMoreRecyclerView = loadMoreRecyclerView;
    this.loadingStatusView = loadingStatusView;
    this.tvStudyLogNoMore = tvStudyLogNoMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproFragmentStudyLogNewEditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproFragmentStudyLogNewEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is returned unattached so that bind
    // sees the layout's own root.
    View root = inflater.inflate(R.layout.cspro_fragment_study_log_new_edition, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproFragmentStudyLogNewEditionBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.loadMoreRecyclerView;
      missingName = "loadMoreRecyclerView";
      HqwxRefreshLayout loadMoreRecyclerView = rootView.findViewById(id);
      if (loadMoreRecyclerView == null) {
        break missingId;
      }

      // These IDs are camelCase in the layout, so the reported names match the IDs exactly.
      id = R.id.loadingStatusView;
      missingName = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(id);
      if (loadingStatusView == null) {
        break missingId;
      }

      id = R.id.tv_study_log_no_more;
      missingName = "tvStudyLogNoMore";
      TextView tvStudyLogNoMore = rootView.findViewById(id);
      if (tvStudyLogNoMore == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new CsproFragmentStudyLogNewEditionBinding((ConstraintLayout) rootView,
          loadMoreRecyclerView, loadingStatusView, tvStudyLogNoMore);
    }
    // For example, if tv_study_log_no_more is the only absent view, the message ends in
    // tvStudyLogNoMore after the first two lookups succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
