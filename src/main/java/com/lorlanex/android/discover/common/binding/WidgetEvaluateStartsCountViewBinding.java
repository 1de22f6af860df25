/*
 * Binds a layout whose LinearLayout root contains one LinearLayout for evaluation star counts. The
 * inflate overloads create the tree and pass it to bind, which resolves that container by ID
 * before wrapping it with the root.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class WidgetEvaluateStartsCountViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout evaluateCountRootView;

  private WidgetEvaluateStartsCountViewBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout evaluateCountRootView) {
    this.root = root;
    this.evaluateCountRootView = evaluateCountRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetEvaluateStartsCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEvaluateStartsCountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater borrows parent only for layout params; addView below is the only attachment,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.discover_common_widget_evaluate_starts_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEvaluateStartsCountViewBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself, so if the root carries evaluate_count_root_view,
    // root and evaluateCountRootView refer to the same LinearLayout.
    LinearLayout evaluateCountRootView = rootView.findViewById(R.id.evaluate_count_root_view);
    if (evaluateCountRootView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("evaluateCountRootView"));
    }
    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    return new WidgetEvaluateStartsCountViewBinding((LinearLayout) rootView,
        evaluateCountRootView);
  }
}
