/*
 * Binds the fragment_cspro_new_study_report layout, whose root is a NestedScrollView, and exposes
 * one further NestedScrollView found by id. Both inflate overloads finish in bind, which checks
 * that child and then builds the binding.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class NewStudyReportFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  /**
   * Because findViewById also matches the view it is called on, this field and root are the same
   * object when the root carries the id nested_scroll_view. Otherwise it is a scroll view inside
   * the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  private NewStudyReportFragmentBinding(@NonNull NestedScrollView root,
      @NonNull NestedScrollView nestedScrollView) {
    this.root = root;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static NewStudyReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStudyReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cspro_new_study_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStudyReportFragmentBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "nestedScrollView";
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        break missingId;
      }

      return new NewStudyReportFragmentBinding((NestedScrollView) rootView, nestedScrollView);
    }
    // Only one lookup can fail, so the message always ends in nestedScrollView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
