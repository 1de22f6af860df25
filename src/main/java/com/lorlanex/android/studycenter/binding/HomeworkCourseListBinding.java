/*
 * Binds the homework course list layout, rooted in a LinearLayout, to a RecyclerView, a
 * LoadingDataStatusView and a TitleBar. Inflation and binding are separate steps, so an existing
 * view can also be bound directly. bind returns a binding only if all three children exist and
 * throws otherwise.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding class for the XML file activity_homework_course_list
 */
public final class HomeworkCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TitleBar titleBar;

  private HomeworkCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LoadingDataStatusView statusView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching through addView below means a given parent
    // supplies layout params but receives the root only once; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.activity_homework_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkCourseListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    // Lookups run in the declared order and stop at the first null. If recycler_view is missing,
    // the later two views are never searched and the message names "recyclerView".
    missing: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missing;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missing;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missing;
      }

      // The LinearLayout cast is deferred until all three children are found, so a wrongly typed
      // root surfaces as a ClassCastException.
      return new HomeworkCourseListBinding((LinearLayout) rootView, recyclerView, statusView,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
