/*
 * Binds the cspro_item_autonomy_third_tree layout, whose content comes from an included layout
 * bound by CsproItemStudyDetailTaskBinding, alongside a loading-status view. bind finds the
 * include's root, hands it to that nested binding, and then finds the status view. The outer
 * object exposes the nested binding as a field rather than the raw view.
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
import com.lorlanex.android.studycenter.R;

public final class CsproItemAutonomyThirdTreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, so the included layout's views are read through it rather than from
   * this class.
   */
  @NonNull
  public final CsproItemStudyDetailTaskBinding includeContent;

  @NonNull
  public final LoadingDataStatusView statusEmptyView;

  private CsproItemAutonomyThirdTreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CsproItemStudyDetailTaskBinding includeContent,
      @NonNull LoadingDataStatusView statusEmptyView) {
    this.rootView = rootView;
    this.includeContent = includeContent;
    this.statusEmptyView = statusEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproItemAutonomyThirdTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproItemAutonomyThirdTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cspro_item_autonomy_third_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproItemAutonomyThirdTreeBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "includeContent";
      // The include's root is looked up only as a plain View; its typed children are resolved by
      // the nested bind below.
      View includeContent = rootView.findViewById(R.id.include_content);
      if (includeContent == null) {
        break missingId;
      }
      // This runs before statusEmptyView is checked. An exception from the nested bind therefore
      // propagates first, and this method's own missing-name message is not produced.
      CsproItemStudyDetailTaskBinding binding_includeContent = CsproItemStudyDetailTaskBinding.bind(includeContent);

      missingId = "statusEmptyView";
      LoadingDataStatusView statusEmptyView = rootView.findViewById(R.id.status_empty_view);
      if (statusEmptyView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast.
      return new CsproItemAutonomyThirdTreeBinding((ConstraintLayout) rootView, binding_includeContent,
          statusEmptyView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
