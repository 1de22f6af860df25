/*
 * Binds the sc_item_course_center_top layout: five text views and five point views, each kept in a
 * public final field next to the ConstraintLayout root. Callers either inflate, which inflates the
 * layout and hands its root to bind, or call bind directly on a view tree they already have. bind
 * looks the ten children up one at a time and stops at the first one that is absent, so a binding
 * only exists when all ten are found.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CourseCenterTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final View firstPointView;

  @NonNull
  public final View secondPointView;

  @NonNull
  public final View thirdPointView;

  @NonNull
  public final View fourthPointView;

  @NonNull
  public final View fifthPointView;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views that have
   * already passed its null checks.
   */
  private CourseCenterTopBinding(@NonNull ConstraintLayout root, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull View firstPointView, @NonNull View secondPointView,
      @NonNull View thirdPointView, @NonNull View fourthPointView, @NonNull View fifthPointView) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.firstPointView = firstPointView;
    this.secondPointView = secondPointView;
    this.thirdPointView = thirdPointView;
    this.fourthPointView = fourthPointView;
    this.fifthPointView = fifthPointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseCenterTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCenterTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which is
    // what bind expects. Adding to the parent happens below only when asked for, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.sc_item_course_center_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCenterTopBinding bind(@NonNull View rootView) {
    // On a missing child view, missingId holds the name of its binding field.
    int id;
    String missingId;
    missingId: {
      // Lookups run in resource-id order. If several views are absent, only the first in this
      // order is reported.
      id = R.id.tv1;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        // The reported name comes from the resource id in camel case, e.g. tv1 for R.id.tv1, not
        // from the field firstText.
        missingId = "tv1";
        break missingId;
      }

      id = R.id.tv2;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        missingId = "tv2";
        break missingId;
      }

      id = R.id.tv3;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        missingId = "tv3";
        break missingId;
      }

      id = R.id.tv4;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        missingId = "tv4";
        break missingId;
      }

      id = R.id.tv5;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        missingId = "tv5";
        break missingId;
      }

      id = R.id.v1_point_view;
      View firstPointView = rootView.findViewById(id);
      if (firstPointView == null) {
        // The name follows the id v1_point_view here as well, so it is reported as v1PointView
        // rather than firstPointView.
        missingId = "v1PointView";
        break missingId;
      }

      id = R.id.v2_point_view;
      View secondPointView = rootView.findViewById(id);
      if (secondPointView == null) {
        missingId = "v2PointView";
        break missingId;
      }

      id = R.id.v3_point_view;
      View thirdPointView = rootView.findViewById(id);
      if (thirdPointView == null) {
        missingId = "v3PointView";
        break missingId;
      }

      id = R.id.v4_point_view;
      View fourthPointView = rootView.findViewById(id);
      if (fourthPointView == null) {
        missingId = "v4PointView";
        break missingId;
      }

      id = R.id.v5_point_view;
      View fifthPointView = rootView.findViewById(id);
      if (fifthPointView == null) {
        missingId = "v5PointView";
        break missingId;
      }

      // If the layout has another root type, this cast throws ClassCastException instead of the
      // NullPointerException below.
      return new CourseCenterTopBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, fourthText, fifthText, firstPointView, secondPointView, thirdPointView,
          fourthPointView, fifthPointView);
    }
    // Reached only through a break, so missingId is always assigned. For example, a missing tv3
    // gives "Missing required view with ID: tv3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
