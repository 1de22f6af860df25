/*
 * Wraps a card layout whose root is a CardView, exposing an image, a LinearLayout container and a
 * label text. inflate builds the tree and passes its root to bind. bind finds the three children
 * by id in order, reports the first missing one through NullPointerException, and otherwise
 * constructs the binding.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyProgressCardBinding implements ViewBinding {
  /**
   * Typed CardView, so bind requires the layout root to be that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView verticalLineImage;

  @NonNull
  public final LinearLayout segmentedContainer;

  @NonNull
  public final TextView labelText;

  private StudyProgressCardBinding(@NonNull CardView rootView,
      @NonNull ImageView verticalLineImage, @NonNull LinearLayout segmentedContainer,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.verticalLineImage = verticalLineImage;
    this.segmentedContainer = segmentedContainer;
    this.labelText = labelText;
  }

  @NonNull
  public static StudyProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the card itself rather than the parent.
    View root = inflater.inflate(R.layout.cspro_include_study_report_study_progress_cardview, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyProgressCardBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // If the container is absent, the image lookup has already succeeded, the break names
    // llSegmentedviewContainer, and the label lookup is never reached.
    missingId: {
      missingId = "ivStudyProgressVerticalLine";
      ImageView verticalLineImage = rootView.findViewById(R.id.iv_study_progress_vertical_line);
      if (verticalLineImage == null) {
        break missingId;
      }

      missingId = "llSegmentedviewContainer";
      LinearLayout segmentedContainer = rootView.findViewById(R.id.ll_segmentedview_container);
      if (segmentedContainer == null) {
        break missingId;
      }

      missingId = "tvStudyProgressLabel";
      TextView labelText = rootView.findViewById(R.id.tv_study_progress_label);
      if (labelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new StudyProgressCardBinding((CardView) rootView, verticalLineImage, segmentedContainer,
          labelText);
    }
    // Runs only after a break, naming the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
