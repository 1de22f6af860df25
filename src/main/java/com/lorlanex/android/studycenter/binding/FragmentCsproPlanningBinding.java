/*
 * Gives typed access to the two child views of the fragment_cspro_planning layout. Both inflate
 * overloads funnel into bind, which can also be called on a root inflated elsewhere. bind looks up
 * each child by resource id in turn and builds the binding only when every lookup succeeds, so a
 * constructed instance never holds a null view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProNewStudyPlanView;
import com.lorlanex.android.studycenter.R;

public final class FragmentCsproPlanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CSProNewStudyPlanView newPlanView;

  @NonNull
  public final ConstraintLayout swipeRefreshLayout;

  private FragmentCsproPlanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull CSProNewStudyPlanView newPlanView, @NonNull ConstraintLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.newPlanView = newPlanView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsproPlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsproPlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive layout params
    // from it. Attaching happens in the next step, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_cspro_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsproPlanningBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A failed lookup records the missing view's name and breaks out of this labeled block to the
    // throw below. Reaching the return means both views were found.
    missingId: {
      id = R.id.new_plan_view;
      CSProNewStudyPlanView newPlanView = rootView.findViewById(id);
      if (newPlanView == null) {
        missingName = "newPlanView";
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      ConstraintLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        missingName = "swipeRefreshLayout";
        break missingId;
      }

      return new FragmentCsproPlanningBinding((ConstraintLayout) rootView, newPlanView,
          swipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
