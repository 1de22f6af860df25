/*
 * Wraps the study_center_fragment_choose_prepare_exam_plan layout in a typed holder that exposes
 * its ConstraintLayout root and one RecyclerView. Both inflate overloads build the view tree and
 * end in bind, which can also be called on a tree built elsewhere.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ChoosePrepareExamPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ChoosePrepareExamPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePrepareExamPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePrepareExamPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view, so attachment happens below only on
    // request. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.study_center_fragment_choose_prepare_exam_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePrepareExamPlanBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing it is reported by name.
    int id;
    String missingId;
    // A missing view breaks out of this labeled block and skips the return, so the throw is
    // reached only on failure, with the message "Missing required view with ID: scRvCatrgory".
    missingId: {
      id = R.id.sc_rv_catrgory;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "scRvCatrgory";
        break missingId;
      }

      // The passed root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ChoosePrepareExamPlanBinding((ConstraintLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
