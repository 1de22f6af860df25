/*
 * Binds the views of the evaluate-center layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up four child views by ID and builds the instance only when every one is found; otherwise
 * it throws a NullPointerException naming the first absent ID. The instance holds no other state,
 * and its fields stay fixed after construction.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityCsproEvaluateCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  @NonNull
  public final RecyclerView evaluateRecyclerView;

  @NonNull
  public final LoadingDataStatusView dataStatusView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityCsproEvaluateCenterBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout constraintLayoutRoot, @NonNull RecyclerView evaluateRecyclerView,
      @NonNull LoadingDataStatusView dataStatusView, @NonNull TitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.evaluateRecyclerView = evaluateRecyclerView;
    this.dataStatusView = dataStatusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCsproEvaluateCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view comes back detached, and the inflater applies no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsproEvaluateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and attaching is left false so the
    // view is added once, below. A true attachToParent with a null parent makes that addView call
    // throw.
    View root = inflater.inflate(R.layout.activity_cspro_evaluate_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsproEvaluateCenterBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookups run in order and break out of this labeled block at the first null, so the
    // message names only that ID. For example, it reports "titleBar" if only the title bar is
    // absent.
    missingId: {
      id = R.id.constraint_layout_root;
      ConstraintLayout constraintLayoutRoot = rootView.findViewById(id);
      if (constraintLayoutRoot == null) {
        missingId = "constraintLayoutRoot";
        break missingId;
      }

      id = R.id.cs_pro_evaluate_recycler_view;
      RecyclerView evaluateRecyclerView = rootView.findViewById(id);
      if (evaluateRecyclerView == null) {
        // Messages use names derived from the layout IDs, so this reports
        // "csProEvaluateRecyclerView" rather than the field name evaluateRecyclerView.
        missingId = "csProEvaluateRecyclerView";
        break missingId;
      }

      id = R.id.data_status_view;
      LoadingDataStatusView dataStatusView = rootView.findViewById(id);
      if (dataStatusView == null) {
        missingId = "dataStatusView";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      return new ActivityCsproEvaluateCenterBinding((RelativeLayout) rootView,
          constraintLayoutRoot, evaluateRecyclerView, dataStatusView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
