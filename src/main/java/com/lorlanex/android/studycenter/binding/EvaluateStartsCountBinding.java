/*
 * Binds the star-count widget layout, whose LinearLayout root holds one required child container,
 * countRootView. inflate builds the view and hands it to bind. bind throws a NullPointerException
 * naming evaluateCountRootView when that child is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class EvaluateStartsCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout countRootView;

  private EvaluateStartsCountBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout countRootView) {
    this.root = root;
    this.countRootView = countRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EvaluateStartsCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateStartsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent passed in only provides layout params here. Attaching is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_widget_evaluate_starts_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateStartsCountBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "evaluateCountRootView";
      LinearLayout countRootView = rootView.findViewById(R.id.evaluate_count_root_view);
      if (countRootView == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException.
      return new EvaluateStartsCountBinding((LinearLayout) rootView, countRootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
