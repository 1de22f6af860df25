/*
 * Gives typed access to the study plan bottom item, whose root is a CanvasClipConst with one
 * TextView inside. inflate creates the tree and calls bind. bind finds that TextView by ID and
 * casts the root, throwing NullPointerException if the TextView is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.studycenter.R;

public final class StudyPlanBottomBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final TextView bottomTextView;

  private StudyPlanBottomBinding(@NonNull CanvasClipConst rootView,
      @NonNull TextView bottomTextView) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
  }

  @NonNull
  public static StudyPlanBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching is a separate addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.study_center_item_study_plan_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    missingId: {
      missingId = "scTvStudyPlanBottomTxt";
      TextView bottomTextView =
          rootView.findViewById(R.id.sc_tv_study_plan_bottom_txt);
      if (bottomTextView == null) {
        break missingId;
      }

      // The root must be a CanvasClipConst; any other class throws ClassCastException here.
      return new StudyPlanBottomBinding((CanvasClipConst) rootView, bottomTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the CanvasClipConst type, which is narrower than the View the interface requires.
   */
  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }
}
