/*
 * Wraps the intractive_lesson_video_controller_cover_portrait layout, exposing nine required views
 * under a ConstraintLayout root. These are three ImageViews, two ConstraintLayout bars, a SeekBar,
 * a RelativeLayout and two TextViews. The inflate overloads build the tree and pass it to bind,
 * which finds each view by ID in declaration order and creates the holder only if all nine exist.
 * The holder stores references only, and updating the seek bar, time texts or play-status image is
 * left to whoever holds the binding.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * The binding class for the layout intractive_lesson_video_controller_cover_portrait.
 */
public final class LessonVideoControllerCoverBinding implements ViewBinding {
  /**
   * Root held as ConstraintLayout. bind casts the passed view to this type after all lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnToggleScreen;

  @NonNull
  public final ImageView controllerBackBtn;

  @NonNull
  public final ConstraintLayout controllerBottomBar;

  @NonNull
  public final ImageView controllerPlayStatusBtn;

  /**
   * Held as a SeekBar, so the view under controller_seek_bar must be a SeekBar or a subclass.
   * Otherwise the assignment in bind throws ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  public final SeekBar controllerSeekBar;

  @NonNull
  public final ConstraintLayout controllerTopBar;

  /**
   * Typed as RelativeLayout, so the layout must declare paragraph_points_view as a RelativeLayout
   * or a subclass.
   */
  @NonNull
  public final RelativeLayout paragraphPointsView;

  @NonNull
  public final TextView textCurrentTime;

  @NonNull
  public final TextView textTotalTime;

  private LessonVideoControllerCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnToggleScreen, @NonNull ImageView controllerBackBtn,
      @NonNull ConstraintLayout controllerBottomBar, @NonNull ImageView controllerPlayStatusBtn,
      @NonNull SeekBar controllerSeekBar, @NonNull ConstraintLayout controllerTopBar,
      @NonNull RelativeLayout paragraphPointsView, @NonNull TextView textCurrentTime,
      @NonNull TextView textTotalTime) {
    this.rootView = rootView;
    this.btnToggleScreen = btnToggleScreen;
    this.controllerBackBtn = controllerBackBtn;
    this.controllerBottomBar = controllerBottomBar;
    this.controllerPlayStatusBtn = controllerPlayStatusBtn;
    this.controllerSeekBar = controllerSeekBar;
    this.controllerTopBar = controllerTopBar;
    this.paragraphPointsView = paragraphPointsView;
    this.textCurrentTime = textCurrentTime;
    this.textTotalTime = textTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonVideoControllerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonVideoControllerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // parameters without adding it. addView below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.intractive_lesson_video_controller_cover_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonVideoControllerCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      // Each name is stored before its lookup. If, say, controllerSeekBar is absent, the first
      // four views are found, the fifth fails, and the exception reads Missing required view with
      // ID: controllerSeekBar.
      missingId = "btnToggleScreen";
      ImageView btnToggleScreen = rootView.findViewById(R.id.btn_toggle_screen);
      if (btnToggleScreen == null) {
        break missingId;
      }

      missingId = "controllerBackBtn";
      ImageView controllerBackBtn = rootView.findViewById(R.id.controller_back_btn);
      if (controllerBackBtn == null) {
        break missingId;
      }

      missingId = "controllerBottomBar";
      ConstraintLayout controllerBottomBar = rootView.findViewById(R.id.controller_bottom_bar);
      if (controllerBottomBar == null) {
        break missingId;
      }

      missingId = "controllerPlayStatusBtn";
      ImageView controllerPlayStatusBtn = rootView.findViewById(R.id.controller_play_status_btn);
      if (controllerPlayStatusBtn == null) {
        break missingId;
      }

      missingId = "controllerSeekBar";
      SeekBar controllerSeekBar = rootView.findViewById(R.id.controller_seek_bar);
      if (controllerSeekBar == null) {
        break missingId;
      }

      missingId = "controllerTopBar";
      ConstraintLayout controllerTopBar = rootView.findViewById(R.id.controller_top_bar);
      if (controllerTopBar == null) {
        break missingId;
      }

      missingId = "paragraphPointsView";
      RelativeLayout paragraphPointsView = rootView.findViewById(R.id.paragraph_points_view);
      if (paragraphPointsView == null) {
        break missingId;
      }

      missingId = "textCurrentTime";
      TextView textCurrentTime = rootView.findViewById(R.id.text_current_time);
      if (textCurrentTime == null) {
        break missingId;
      }

      missingId = "textTotalTime";
      TextView textTotalTime = rootView.findViewById(R.id.text_total_time);
      if (textTotalTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new LessonVideoControllerCoverBinding((ConstraintLayout) rootView, btnToggleScreen,
          controllerBackBtn, controllerBottomBar, controllerPlayStatusBtn, controllerSeekBar,
          controllerTopBar, paragraphPointsView, textCurrentTime, textTotalTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
