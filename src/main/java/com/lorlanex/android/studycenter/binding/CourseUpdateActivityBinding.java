/*
 * Binds the study_center_activity_course_update screen layout, giving typed access to its title
 * bar, update list, loading status view and a dotted divider view. inflate creates the tree, and
 * bind fills the binding by looking each child up by id. Any absent child ends bind with a
 * NullPointerException naming it, so the returned binding never holds a null view.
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

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class CourseUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View dottedView;

  /**
   * Typed as the platform LoadingDataStatusView, so the view under sc_update_status_view must be
   * of that class or a subclass.
   */
  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView updateList;

  private CourseUpdateActivityBinding(@NonNull ConstraintLayout root, @NonNull View dottedView,
      @NonNull LoadingDataStatusView statusView, @NonNull TitleBar titleBar,
      @NonNull RecyclerView updateList) {
    this.root = root;
    this.dottedView = dottedView;
    this.statusView = statusView;
    this.titleBar = titleBar;
    this.updateList = updateList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value that bind expects. Attaching is done
    // below, and a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.study_center_activity_course_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseUpdateActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, missingId holds the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_update;
      // The assignment to RecyclerView throws ClassCastException if the view under rv_update is of
      // another type.
      RecyclerView updateList = rootView.findViewById(id);
      if (updateList == null) {
        missingId = "rvUpdate";
        break missingId;
      }

      id = R.id.sc_update_status_view;
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        missingId = "scUpdateStatusView";
        break missingId;
      }

      id = R.id.sc_view_dotted1;
      View dottedView = rootView.findViewById(id);
      if (dottedView == null) {
        // Reported as scViewDotted1, taken from the resource id, although the field is dottedView.
        missingId = "scViewDotted1";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // Reached only after all four lookups succeeded. The root must be a ConstraintLayout for the
      // cast to pass.
      return new CourseUpdateActivityBinding((ConstraintLayout) rootView, dottedView, statusView,
          titleBar, updateList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
