/*
 * Exposes the five named children of layout_item_cs_pro_evaluate_test, which has a
 * ConstraintLayout root, as final public fields. inflate reads the layout, optionally adds it to a
 * parent and delegates to bind. bind searches the root and its descendants for each id in field
 * order. It either constructs the binding with all five views or throws NullPointerException
 * naming the first missing one. Callers read views through the fields and through getRoot, which
 * returns the same root bind received.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class EvaluateTestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBeginTest;

  @NonNull
  public final LinearLayout llImportanceContainer;

  @NonNull
  public final TextView tvEvaluateName;

  @NonNull
  public final TextView tvImportance;

  @NonNull
  public final TextView tvStatus;

  private EvaluateTestItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBeginTest,
      @NonNull LinearLayout llImportanceContainer, @NonNull TextView tvEvaluateName,
      @NonNull TextView tvImportance, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnBeginTest = btnBeginTest;
    this.llImportanceContainer = llImportanceContainer;
    this.tvEvaluateName = tvEvaluateName;
    this.tvImportance = tvImportance;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateTestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached; the
    // caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_cs_pro_evaluate_test, parent, false);
    // addView is only called when attachToParent is true, so that path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateTestItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's name for the error message.
    String missingId;
    // The labelled block lets each failed check jump to a single throw; reaching the return means
    // all five lookups succeeded. For example, if btnBeginTest is found but llImportanceContainer
    // is not, the message names "llImportanceContainer" and no later lookups run.
    missingId: {
      missingId = "btnBeginTest";
      Button btnBeginTest = rootView.findViewById(R.id.btn_begin_test);
      if (btnBeginTest == null) {
        break missingId;
      }

      missingId = "llImportanceContainer";
      LinearLayout llImportanceContainer = rootView.findViewById(R.id.ll_importance_container);
      if (llImportanceContainer == null) {
        break missingId;
      }

      missingId = "tvEvaluateName";
      TextView tvEvaluateName = rootView.findViewById(R.id.tv_evaluate_name);
      if (tvEvaluateName == null) {
        break missingId;
      }

      missingId = "tvImportance";
      TextView tvImportance = rootView.findViewById(R.id.tv_importance);
      if (tvImportance == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      return new EvaluateTestItemBinding((ConstraintLayout) rootView, btnBeginTest,
          llImportanceContainer, tvEvaluateName, tvImportance, tvStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
