/*
 * Binds the sc_course_playing_lesson_layout layout, exposing a background ConstraintLayout, a
 * playing icon, a back-play text and a background view beside the root. inflate turns the layout
 * into a view tree and passes its root to bind. bind finds the four children by id in turn and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CoursePlayingLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Distinct from root: this is the child with id sc_cl_bg_root, while root is the inflated top
   * view itself.
   */
  @NonNull
  public final ConstraintLayout bgRoot;

  @NonNull
  public final TextView backPlayText;

  @NonNull
  public final View playBackground;

  @NonNull
  public final ImageView playingIcon;

  private CoursePlayingLessonBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bgRoot, @NonNull TextView backPlayText,
      @NonNull View playBackground, @NonNull ImageView playingIcon) {
    this.root = root;
    this.bgRoot = bgRoot;
    this.backPlayText = backPlayText;
    this.playBackground = playBackground;
    this.playingIcon = playingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoursePlayingLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayingLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. When
    // attachToParent is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_course_playing_lesson_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayingLessonBinding bind(@NonNull View rootView) {
    // On a missing child view, missingId holds the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.sc_cl_bg_root;
      ConstraintLayout bgRoot = rootView.findViewById(id);
      if (bgRoot == null) {
        missingId = "scClBgRoot";
        break missingId;
      }

      id = R.id.sc_iv_playing;
      // Looked up before backPlayText although declared after it, because lookups follow the
      // resource-id order. The first missing id in this order is the one reported.
      ImageView playingIcon = rootView.findViewById(id);
      if (playingIcon == null) {
        missingId = "scIvPlaying";
        break missingId;
      }

      id = R.id.tv_back_play_text;
      TextView backPlayText = rootView.findViewById(id);
      if (backPlayText == null) {
        missingId = "tvBackPlayText";
        break missingId;
      }

      id = R.id.v_play_bg;
      View playBackground = rootView.findViewById(id);
      if (playBackground == null) {
        missingId = "vPlayBg";
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout. All four children are non-null by this point.
      return new CoursePlayingLessonBinding((ConstraintLayout) rootView, bgRoot, backPlayText,
          playBackground, playingIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
