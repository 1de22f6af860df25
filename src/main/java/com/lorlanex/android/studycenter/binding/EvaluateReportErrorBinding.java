/*
 * Holds typed references into the cspro_include_evaluate_report_error layout, whose root is a
 * LoadingDataStatusView. Both inflate overloads end in bind, which looks up the one required view
 * by ID. It then either builds the holder or throws a NullPointerException naming the missing
 * view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class EvaluateReportErrorBinding implements ViewBinding {
  @NonNull
  private final LoadingDataStatusView rootView;

  @NonNull
  public final LoadingDataStatusView layoutLoadingStatusView;

  private EvaluateReportErrorBinding(@NonNull LoadingDataStatusView rootView,
      @NonNull LoadingDataStatusView layoutLoadingStatusView) {
    this.rootView = rootView;
    this.layoutLoadingStatusView = layoutLoadingStatusView;
  }

  @Override
  @NonNull
  public LoadingDataStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the new root here. Attaching happens in the
    // step below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.cspro_include_evaluate_report_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateReportErrorBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view and leaves the block.
    String missingId;
    missingId: {
      LoadingDataStatusView layoutLoadingStatusView =
          rootView.findViewById(R.id.layout_loading_status_view);
      if (layoutLoadingStatusView == null) {
        missingId = "layoutLoadingStatusView";
        break missingId;
      }

      // The cast requires the root passed to bind to be a LoadingDataStatusView. Any other root
      // type fails with ClassCastException rather than the missing-view message.
      return new EvaluateReportErrorBinding((LoadingDataStatusView) rootView,
          layoutLoadingStatusView);
    }
    // Reached only through a break; for example, a layout without layout_loading_status_view
    // throws a message ending in "layoutLoadingStatusView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
