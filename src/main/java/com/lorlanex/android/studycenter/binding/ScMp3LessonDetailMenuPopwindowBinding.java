/*
 * Gives typed, non-null handles to two linear layouts and one plain View inside a ConstraintLayout
 * root, resolving all three in bind, which both inflate overloads call after inflating the layout.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScMp3LessonDetailMenuPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final View triangleView;

  /**
   * Only bind constructs this, so every field is set once from a lookup that returned non-null.
   */
  private ScMp3LessonDetailMenuPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout shareLayout,
      @NonNull View triangleView) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.shareLayout = shareLayout;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScMp3LessonDetailMenuPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScMp3LessonDetailMenuPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true, as addView is then called on it.
    View root = inflater.inflate(R.layout.sc_mp3_lesson_detail_menu_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScMp3LessonDetailMenuPopwindowBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // Exception text uses the recorded string, so a missing commentLayout is reported as
      // llMp3DetailComment.
      id = R.id.ll_mp3_detail_comment;
      missingId = "llMp3DetailComment";
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.ll_mp3_detail_share;
      missingId = "llMp3DetailShare";
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.view_triangle;
      missingId = "viewTriangle";
      // Any view type under this id is accepted, since the lookup only asks for View.
      View triangleView = rootView.findViewById(id);
      if (triangleView == null) {
        break missingId;
      }

      // The root passed to bind has to be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ScMp3LessonDetailMenuPopwindowBinding((ConstraintLayout) rootView, commentLayout,
          shareLayout, triangleView);
    }
    // For example, with both linear layouts present but the third child absent, the message ends
    // in viewTriangle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
