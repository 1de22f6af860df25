/*
 * Binds intractive_lesson_video_controller_cover, a ConstraintLayout whose ten bound views include
 * top and bottom bar containers, back, play-status and screen-toggle images, a SeekBar, three time
 * TextViews, and a RelativeLayout named paragraphPointsView. Both inflate overloads go through
 * bind, which resolves all ten by ID in one pass. It constructs the binding only when each one is
 * present, and the first missing view stops the remaining lookups.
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
 * IntractiveLessonVideoControllerCoverBinding intractive_lesson_video_controller_cover.xml
 */
public final class IntractiveLessonVideoControllerCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView toggleScreenButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout bottomBar;

  /**
   * Held as a plain ImageView; no click listener or image state is set here.
   */
  @NonNull
  public final ImageView playStatusButton;

  /**
   * No range, progress or listener is set on the SeekBar here.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final RelativeLayout paragraphPointsView;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView timeDividerText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Private, so every instance comes from bind, which has checked that all ten references are
   * non-null.
   */
  private IntractiveLessonVideoControllerCoverBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView toggleScreenButton, @NonNull ImageView backButton,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageView playStatusButton,
      @NonNull SeekBar seekBar, @NonNull ConstraintLayout topBar,
      @NonNull RelativeLayout paragraphPointsView, @NonNull TextView currentTimeText,
      @NonNull TextView timeDividerText, @NonNull TextView totalTimeText) {
    this.root = root;
    this.toggleScreenButton = toggleScreenButton;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.playStatusButton = playStatusButton;
    this.seekBar = seekBar;
    this.topBar = topBar;
    this.paragraphPointsView = paragraphPointsView;
    this.currentTimeText = currentTimeText;
    this.timeDividerText = timeDividerText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntractiveLessonVideoControllerCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the cover is created detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntractiveLessonVideoControllerCoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs below, because the inflater would otherwise return the
    // parent, while bind needs the cover's own root.
    View root = inflater.inflate(R.layout.intractive_lesson_video_controller_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntractiveLessonVideoControllerCoverBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its binding field.
    String missingView;
    // Lookup order decides which name is reported when several views are absent: a tree lacking
    // both controller_seek_bar and text_total_time yields "controllerSeekBar", because the block
    // breaks at the fifth lookup before reaching the tenth.
    missingId: {
      missingView = "btnToggleScreen";
      ImageView toggleScreenButton = rootView.findViewById(R.id.btn_toggle_screen);
      if (toggleScreenButton == null) {
        break missingId;
      }

      missingView = "controllerBackBtn";
      ImageView backButton = rootView.findViewById(R.id.controller_back_btn);
      if (backButton == null) {
        break missingId;
      }

      missingView = "controllerBottomBar";
      ConstraintLayout bottomBar = rootView.findViewById(R.id.controller_bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingView = "controllerPlayStatusBtn";
      ImageView playStatusButton = rootView.findViewById(R.id.controller_play_status_btn);
      if (playStatusButton == null) {
        break missingId;
      }

      missingView = "controllerSeekBar";
      SeekBar seekBar = rootView.findViewById(R.id.controller_seek_bar);
      if (seekBar == null) {
        break missingId;
      }

      missingView = "controllerTopBar";
      ConstraintLayout topBar = rootView.findViewById(R.id.controller_top_bar);
      if (topBar == null) {
        break missingId;
      }

      missingView = "paragraphPointsView";
      RelativeLayout paragraphPointsView = rootView.findViewById(R.id.paragraph_points_view);
      if (paragraphPointsView == null) {
        break missingId;
      }

      // A time label is searched only after the seven earlier lookups have succeeded, so its name
      // appears in the message only when everything before it exists.
      missingView = "textCurrentTime";
      TextView currentTimeText = rootView.findViewById(R.id.text_current_time);
      if (currentTimeText == null) {
        break missingId;
      }

      missingView = "textTimeDivider";
      TextView timeDividerText = rootView.findViewById(R.id.text_time_divider);
      if (timeDividerText == null) {
        break missingId;
      }

      missingView = "textTotalTime";
      TextView totalTimeText = rootView.findViewById(R.id.text_total_time);
      if (totalTimeText == null) {
        break missingId;
      }

      return new IntractiveLessonVideoControllerCoverBinding((ConstraintLayout) rootView,
          toggleScreenButton, backButton, bottomBar, playStatusButton, seekBar, topBar,
          paragraphPointsView, currentTimeText, timeDividerText, totalTimeText);
    }
    // The message is the fixed prefix plus the last label set, for example "Missing required view
    // with ID: paragraphPointsView" when only that container is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
