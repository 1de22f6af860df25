/*
 * Wraps the intractive_lessson_video_loading_cover layout, a ConstraintLayout root holding a
 * ProgressBar and a TextView. bind can be reached through either inflate overload or called
 * directly on a view inflated elsewhere. Both paths end in the same ordered lookup, which either
 * yields a binding with both views or throws a NullPointerException naming the missing one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class IntractiveLessonVideoLoadingCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView textProgress;

  private IntractiveLessonVideoLoadingCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView textProgress) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.textProgress = textProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntractiveLessonVideoLoadingCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntractiveLessonVideoLoadingCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // for that parent without adding the root. Adding happens only in the branch below.
    View root = inflater.inflate(R.layout.intractive_lessson_video_loading_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntractiveLessonVideoLoadingCoverBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is absent.
    String missingId;
    // missingId is reassigned before every lookup. For example, when only R.id.text_progress is
    // absent, the break carries "textProgress" to the throw.
    missingId: {
      missingId = "loadingProgress";
      ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "textProgress";
      TextView textProgress = rootView.findViewById(R.id.text_progress);
      if (textProgress == null) {
        break missingId;
      }

      // Casting to ConstraintLayout matches getRoot's return type. Any other root type throws
      // ClassCastException.
      return new IntractiveLessonVideoLoadingCoverBinding((ConstraintLayout) rootView,
          loadingProgress, textProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
