/*
 * Gives typed access to a bottom video controller layout: play, next-lesson, replay and window
 * icons, a seek bar, current and total time texts, speed and definition texts, a bullet-question
 * switch and several text actions. inflate builds the tree from one layout and passes its
 * RelativeLayout root to bind, which resolves 23 child views by ID in a fixed order and passes
 * them in that same order to the private constructor. A binding only exists when every lookup
 * succeeded, so each public field is non-null and final for the binding's lifetime.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class VideoBottomHorizontalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound from chk_horizontal_controller_next_lesson; the view there must be an ImageView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView nextLessonIcon;

  @NonNull
  public final ImageView startIcon;

  /**
   * The videos entry is a CheckedTextView, so its checked state is kept by the view itself.
   */
  @NonNull
  public final CheckedTextView videosCheck;

  /**
   * Comes from the controll_button_view ID, spelled with a double l there, which also appears in
   * the missing-view message.
   */
  @NonNull
  public final ConstraintLayout controlButtonView;

  @NonNull
  public final ImageView replayView;

  @NonNull
  public final ImageView topPlayIcon;

  @NonNull
  public final LinearLayout bulletQuestionLayout;

  @NonNull
  public final LinearLayout modeGoodsLayout;

  @NonNull
  public final FrameLayout paragraphView;

  /**
   * barrageView is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View barrageView;

  @NonNull
  public final LinearLayout playTimeLayout;

  /**
   * This RelativeLayout is a child found by ID, separate from the root unless the root itself
   * carries rlyt_controller_bottom, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout bottomControllerLayout;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Uses android.widget.Switch, so the layout must hold that class or a subclass under
   * switch_bullet_question.
   */
  @NonNull
  public final Switch bulletQuestionSwitch;

  @NonNull
  public final TextView bulletQuestionText;

  @NonNull
  public final TextView faqQuestionText;

  @NonNull
  public final TextView nextTaskText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView definitionText;

  @NonNull
  public final TextView evaluateText;

  @NonNull
  public final TextView homeworkText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Parameters follow the lookup order in bind; nine TextViews sit next to each other, so swapping
   * two of them in the call still compiles but binds the wrong views without any error.
   */
  private VideoBottomHorizontalLayoutBinding(@NonNull RelativeLayout root,
      @NonNull ImageView nextLessonIcon, @NonNull ImageView startIcon,
      @NonNull CheckedTextView videosCheck, @NonNull ConstraintLayout controlButtonView,
      @NonNull ImageView replayView, @NonNull ImageView topPlayIcon,
      @NonNull LinearLayout bulletQuestionLayout, @NonNull LinearLayout modeGoodsLayout,
      @NonNull FrameLayout paragraphView, @NonNull View barrageView,
      @NonNull LinearLayout playTimeLayout, @NonNull RelativeLayout bottomControllerLayout,
      @NonNull SeekBar seekBar, @NonNull Switch bulletQuestionSwitch,
      @NonNull TextView bulletQuestionText, @NonNull TextView faqQuestionText,
      @NonNull TextView nextTaskText, @NonNull TextView currentTimeText,
      @NonNull TextView definitionText, @NonNull TextView evaluateText,
      @NonNull TextView homeworkText, @NonNull TextView speedText,
      @NonNull TextView totalTimeText) {
    // Plain assignments only; every argument has already been null-checked by bind.
    this.root = root;
    this.nextLessonIcon = nextLessonIcon;
    this.startIcon = startIcon;
    this.videosCheck = videosCheck;
    this.controlButtonView = controlButtonView;
    this.replayView = replayView;
    this.topPlayIcon = topPlayIcon;
    this.bulletQuestionLayout = bulletQuestionLayout;
    this.modeGoodsLayout = modeGoodsLayout;
    this.paragraphView = paragraphView;
    this.barrageView = barrageView;
    this.playTimeLayout = playTimeLayout;
    this.bottomControllerLayout = bottomControllerLayout;
    this.seekBar = seekBar;
    this.bulletQuestionSwitch = bulletQuestionSwitch;
    this.bulletQuestionText = bulletQuestionText;
    this.faqQuestionText = faqQuestionText;
    this.nextTaskText = nextTaskText;
    this.currentTimeText = currentTimeText;
    this.definitionText = definitionText;
    this.evaluateText = evaluateText;
    this.homeworkText = homeworkText;
    this.speedText = speedText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoBottomHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBottomHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment happens solely through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_common_video_bottom_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBottomHorizontalLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each of the 23 lookups and any null breaks out of this block to the
    // throw, skipping all later lookups; for example, if every view up to sbar_controller exists
    // but switch_bullet_question does not, the message ends in "switchBulletQuestion".
    missingId: {
      // Reported names come from the IDs, not the fields: "chkHorizontalControllerNextLesson" for
      // nextLessonIcon, "pcClBarrage" for barrageView, "textNexTask" for nextTaskText.
      missingId = "chkHorizontalControllerNextLesson";
      ImageView nextLessonIcon = rootView.findViewById(R.id.chk_horizontal_controller_next_lesson);
      if (nextLessonIcon == null) {
        break missingId;
      }

      missingId = "chkHorizontalControllerStart";
      ImageView startIcon = rootView.findViewById(R.id.chk_horizontal_controller_start);
      if (startIcon == null) {
        break missingId;
      }

      missingId = "chkHorizontalControllerVideos";
      CheckedTextView videosCheck = rootView.findViewById(R.id.chk_horizontal_controller_videos);
      if (videosCheck == null) {
        break missingId;
      }

      missingId = "controllButtonView";
      ConstraintLayout controlButtonView = rootView.findViewById(R.id.controll_button_view);
      if (controlButtonView == null) {
        break missingId;
      }

      missingId = "horizontalControllerReplayView";
      ImageView replayView = rootView.findViewById(R.id.horizontal_controller_replay_view);
      if (replayView == null) {
        break missingId;
      }

      missingId = "iconHorizontalTopPlayWindow";
      ImageView topPlayIcon = rootView.findViewById(R.id.icon_horizontal_top_play_window);
      if (topPlayIcon == null) {
        break missingId;
      }

      missingId = "llBulletQuestion";
      LinearLayout bulletQuestionLayout = rootView.findViewById(R.id.ll_bullet_question);
      if (bulletQuestionLayout == null) {
        break missingId;
      }

      missingId = "llytModeGoods";
      LinearLayout modeGoodsLayout = rootView.findViewById(R.id.llyt_mode_goods);
      if (modeGoodsLayout == null) {
        break missingId;
      }

      missingId = "paragraphView";
      FrameLayout paragraphView = rootView.findViewById(R.id.paragraph_view);
      if (paragraphView == null) {
        break missingId;
      }

      missingId = "pcClBarrage";
      // The pc_cl_barrage view can be any View type, as the lookup assigns to a plain View.
      View barrageView = rootView.findViewById(R.id.pc_cl_barrage);
      if (barrageView == null) {
        break missingId;
      }

      missingId = "pcLlPlayTime";
      LinearLayout playTimeLayout = rootView.findViewById(R.id.pc_ll_play_time);
      if (playTimeLayout == null) {
        break missingId;
      }

      missingId = "rlytControllerBottom";
      RelativeLayout bottomControllerLayout = rootView.findViewById(R.id.rlyt_controller_bottom);
      if (bottomControllerLayout == null) {
        break missingId;
      }

      missingId = "sbarController";
      // The seek bar is looked up like the rest; its progress range is not set here.
      SeekBar seekBar = rootView.findViewById(R.id.sbar_controller);
      if (seekBar == null) {
        break missingId;
      }

      missingId = "switchBulletQuestion";
      Switch bulletQuestionSwitch = rootView.findViewById(R.id.switch_bullet_question);
      if (bulletQuestionSwitch == null) {
        break missingId;
      }

      missingId = "textBulletQuestion";
      TextView bulletQuestionText = rootView.findViewById(R.id.text_bullet_question);
      if (bulletQuestionText == null) {
        break missingId;
      }

      missingId = "textFaqQuestion";
      TextView faqQuestionText = rootView.findViewById(R.id.text_faq_question);
      if (faqQuestionText == null) {
        break missingId;
      }

      missingId = "textNexTask";
      TextView nextTaskText = rootView.findViewById(R.id.text_nex_task);
      if (nextTaskText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerCurrentTime";
      TextView currentTimeText = rootView.findViewById(R.id.tv_horizontal_controller_current_time);
      if (currentTimeText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerDefinition";
      TextView definitionText = rootView.findViewById(R.id.tv_horizontal_controller_definition);
      if (definitionText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerEvaluate";
      TextView evaluateText = rootView.findViewById(R.id.tv_horizontal_controller_evaluate);
      if (evaluateText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerHomework";
      TextView homeworkText = rootView.findViewById(R.id.tv_horizontal_controller_homework);
      if (homeworkText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerSpeed";
      TextView speedText = rootView.findViewById(R.id.tv_horizontal_controller_speed);
      if (speedText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerTotalTime";
      TextView totalTimeText = rootView.findViewById(R.id.tv_horizontal_controller_total_time);
      if (totalTimeText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even
      // after all 23 lookups succeeded.
      return new VideoBottomHorizontalLayoutBinding((RelativeLayout) rootView, nextLessonIcon,
          startIcon, videosCheck, controlButtonView, replayView, topPlayIcon, bulletQuestionLayout,
          modeGoodsLayout, paragraphView, barrageView, playTimeLayout, bottomControllerLayout,
          seekBar, bulletQuestionSwitch, bulletQuestionText, faqQuestionText, nextTaskText,
          currentTimeText, definitionText, evaluateText, homeworkText, speedText, totalTimeText);
    }
    // Reached only through a break, with missingId naming the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
