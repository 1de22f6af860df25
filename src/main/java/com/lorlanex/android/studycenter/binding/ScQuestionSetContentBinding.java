/*
 * Binds the RecyclerView and the LoadingDataStatusView of fragment_sc_question_set_content under a
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind, which finds
 * both views by ID and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException naming the missing field.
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
import com.lorlanex.android.studycenter.R;

public final class ScQuestionSetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvScSqContent;

  /**
   * Comes from the platform widgets package and is resolved by ID like the other views; bind needs
   * it to be present.
   */
  @NonNull
  public final LoadingDataStatusView scSqStatusView;

  private ScQuestionSetContentBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvScSqContent, @NonNull LoadingDataStatusView scSqStatusView) {
    this.root = root;
    this.rvScSqContent = rvScSqContent;
    this.scSqStatusView = scSqStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScQuestionSetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScQuestionSetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only provides layout parameters, and
    // attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_sc_question_set_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScQuestionSetContentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // rvScSqContent is checked first, so if both views are missing the error names rvScSqContent.
    missingView: {
      missingId = "rvScSqContent";
      RecyclerView rvScSqContent = rootView.findViewById(R.id.rv_sc_sq_content);
      if (rvScSqContent == null) {
        break missingView;
      }

      missingId = "scSqStatusView";
      LoadingDataStatusView scSqStatusView = rootView.findViewById(R.id.sc_sq_status_view);
      if (scSqStatusView == null) {
        break missingView;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ScQuestionSetContentBinding((ConstraintLayout) rootView, rvScSqContent,
          scSqStatusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
