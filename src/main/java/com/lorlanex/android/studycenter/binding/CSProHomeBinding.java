/*
 * Gives typed access to the views of the fragment_cspro_home layout so callers look each one up
 * only once. Both inflate overloads end in bind, which searches the root for seven IDs in a fixed
 * order, wraps four of them in nested bindings for included sub-layouts, and throws on the first
 * ID it cannot find. The root itself must be a SwipeRefreshLayout, because bind casts it to that
 * type.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProHomeStudyPlanView;
import com.lorlanex.android.studycenter.R;

public final class CSProHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the given view, so a root of any other
   * class fails there with ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds the nested binding for the view with ID grow_curve_panel; the views inside that
   * sub-layout are reached through it, not through fields of this class.
   */
  @NonNull
  public final HomeGrowCurveBinding growCurvePanel;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final HomeStudyDataBinding studyData;

  @NonNull
  public final IncludeHomeStudyLogBinding studyLogPanel;

  @NonNull
  public final CSProHomeStudyPlanView studyPlan;

  /**
   * Filled by its own lookup of swipe_refresh_layout, independent of rootView, although both are
   * typed as SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final StudyToolbarBinding topToolbar;

  private CSProHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull HomeGrowCurveBinding growCurvePanel, @NonNull NestedScrollView nestedScrollView,
      @NonNull HomeStudyDataBinding studyData, @NonNull IncludeHomeStudyLogBinding studyLogPanel,
      @NonNull CSProHomeStudyPlanView studyPlan, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull StudyToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.growCurvePanel = growCurvePanel;
    this.nestedScrollView = nestedScrollView;
    this.studyData = studyData;
    this.studyLogPanel = studyLogPanel;
    this.studyPlan = studyPlan;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSProHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSProHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a non-null parent only supplies layout parameters
    // for the root, and the call returns the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_cspro_home, parent, false);
    // Attachment is done by hand instead; parent must be non-null whenever attachToParent is true,
    // otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSProHomeBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of its view, which is reported if the view is absent.
    String missingId;
    // A failed lookup breaks out of this labeled block to the throw below, so the constructor runs
    // only once all seven views are found.
    missingId: {
      missingId = "growCurvePanel";
      View growCurvePanel = rootView.findViewById(R.id.grow_curve_panel);
      if (growCurvePanel == null) {
        break missingId;
      }
      // Built straight after its lookup, so the nested binding's own lookups run before the
      // remaining IDs here are searched.
      HomeGrowCurveBinding binding_growCurvePanel = HomeGrowCurveBinding.bind(growCurvePanel);

      missingId = "nestedScrollView";
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        break missingId;
      }

      missingId = "studyData";
      View studyData = rootView.findViewById(R.id.study_data);
      if (studyData == null) {
        break missingId;
      }
      HomeStudyDataBinding binding_studyData = HomeStudyDataBinding.bind(studyData);

      missingId = "studyLogPanel";
      View studyLogPanel = rootView.findViewById(R.id.study_log_panel);
      if (studyLogPanel == null) {
        break missingId;
      }
      IncludeHomeStudyLogBinding binding_studyLogPanel = IncludeHomeStudyLogBinding.bind(studyLogPanel);

      missingId = "studyPlan";
      CSProHomeStudyPlanView studyPlan = rootView.findViewById(R.id.study_plan);
      if (studyPlan == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "topToolbar";
      View topToolbar = rootView.findViewById(R.id.top_toolbar);
      if (topToolbar == null) {
        break missingId;
      }
      StudyToolbarBinding binding_topToolbar = StudyToolbarBinding.bind(topToolbar);

      return new CSProHomeBinding((SwipeRefreshLayout) rootView, binding_growCurvePanel,
          nestedScrollView, binding_studyData, binding_studyLogPanel, studyPlan, swipeRefreshLayout,
          binding_topToolbar);
    }
    // Reached only by break; for example, if study_data is absent the message ends in studyData
    // and the four lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
