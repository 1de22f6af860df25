/*
 * Binds a player controller layout whose RelativeLayout root holds seventeen children: four image
 * views, a checked text view, five nested layouts, a plain view, a seek bar and five text labels.
 * Inflating or binding runs seventeen id lookups in a fixed order. The finished object exposes
 * each child through a final public field, so callers reach them without searching the tree. The
 * lookups stop at the first missing id, so the constructor only ever receives non-null views, as
 * the @NonNull marks on its parameters state. Both inflate methods go through bind, so a broken
 * layout fails the same way on every path.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HorizontalControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nextLessonView;

  @NonNull
  public final ImageView startView;

  /**
   * The only CheckedTextView here, so it alone among these fields has the checked state that
   * setChecked and isChecked act on.
   */
  @NonNull
  public final CheckedTextView videosCheckedText;

  @NonNull
  public final RelativeLayout controllButtonView;

  @NonNull
  public final ImageView replayView;

  @NonNull
  public final ImageView topPlayWindowIcon;

  @NonNull
  public final LinearLayout modeGoodsLayout;

  @NonNull
  public final FrameLayout paragraphView;

  /**
   * Held as a plain View, so the binding does not fix its widget class. Callers must cast it to
   * use anything beyond View methods.
   */
  @NonNull
  public final View barrageView;

  @NonNull
  public final LinearLayout playTimeLayout;

  @NonNull
  public final RelativeLayout controllerBottomLayout;

  /**
   * Only found here; the seek bar's range and listener are not touched by this binding.
   */
  @NonNull
  public final SeekBar controllerSeekBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView definitionText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView watchText;

  /**
   * Private, so bind is the only caller, and every argument arrives already null-checked.
   */
  private HorizontalControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nextLessonView, @NonNull ImageView startView,
      @NonNull CheckedTextView videosCheckedText, @NonNull RelativeLayout controllButtonView,
      @NonNull ImageView replayView, @NonNull ImageView topPlayWindowIcon,
      @NonNull LinearLayout modeGoodsLayout, @NonNull FrameLayout paragraphView,
      @NonNull View barrageView, @NonNull LinearLayout playTimeLayout,
      @NonNull RelativeLayout controllerBottomLayout, @NonNull SeekBar controllerSeekBar,
      @NonNull TextView currentTimeText, @NonNull TextView definitionText,
      @NonNull TextView speedText, @NonNull TextView totalTimeText, @NonNull TextView watchText) {
    this.rootView = rootView;
    this.nextLessonView = nextLessonView;
    this.startView = startView;
    this.videosCheckedText = videosCheckedText;
    this.controllButtonView = controllButtonView;
    this.replayView = replayView;
    this.topPlayWindowIcon = topPlayWindowIcon;
    this.modeGoodsLayout = modeGoodsLayout;
    this.paragraphView = paragraphView;
    this.barrageView = barrageView;
    this.playTimeLayout = playTimeLayout;
    this.controllerBottomLayout = controllerBottomLayout;
    this.controllerSeekBar = controllerSeekBar;
    this.currentTimeText = currentTimeText;
    this.definitionText = definitionText;
    this.speedText = speedText;
    this.totalTimeText = totalTimeText;
    this.watchText = watchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The second argument gives the root layout params from the parent. attachToRoot stays false,
    // so the returned view is the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.sc_video_bottom_horizontal_layout1, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException.
    // The view is added before bind checks its children, so a layout that fails bind has already
    // been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalControllerBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; the block is left as soon as one is absent.
    String missingId;
    // Each step sets missingId before its lookup, so a break always reports the id of the step
    // that failed and not an earlier one.
    missingId: {
      missingId = "chkHorizontalControllerNextLesson";
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type on assignment, so an id on a view of another class throws ClassCastException instead
      // of breaking out.
      ImageView nextLessonView =
          rootView.findViewById(R.id.chk_horizontal_controller_next_lesson);
      if (nextLessonView == null) {
        break missingId;
      }

      missingId = "chkHorizontalControllerStart";
      ImageView startView =
          rootView.findViewById(R.id.chk_horizontal_controller_start);
      if (startView == null) {
        break missingId;
      }

      missingId = "chkHorizontalControllerVideos";
      CheckedTextView videosCheckedText =
          rootView.findViewById(R.id.chk_horizontal_controller_videos);
      if (videosCheckedText == null) {
        break missingId;
      }

      missingId = "controllButtonView";
      RelativeLayout controllButtonView =
          rootView.findViewById(R.id.controll_button_view);
      if (controllButtonView == null) {
        break missingId;
      }

      missingId = "horizontalControllerReplayView";
      ImageView replayView =
          rootView.findViewById(R.id.horizontal_controller_replay_view);
      if (replayView == null) {
        break missingId;
      }

      missingId = "iconHorizontalTopPlayWindow";
      ImageView topPlayWindowIcon =
          rootView.findViewById(R.id.icon_horizontal_top_play_window);
      if (topPlayWindowIcon == null) {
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
      // Assigned to View, so no widget cast applies; any view with this id passes.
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
      RelativeLayout controllerBottomLayout =
          rootView.findViewById(R.id.rlyt_controller_bottom);
      if (controllerBottomLayout == null) {
        break missingId;
      }

      missingId = "sbarController";
      SeekBar controllerSeekBar = rootView.findViewById(R.id.sbar_controller);
      if (controllerSeekBar == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerCurrentTime";
      TextView currentTimeText =
          rootView.findViewById(R.id.tv_horizontal_controller_current_time);
      if (currentTimeText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerDefinition";
      TextView definitionText =
          rootView.findViewById(R.id.tv_horizontal_controller_definition);
      if (definitionText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerSpeed";
      TextView speedText =
          rootView.findViewById(R.id.tv_horizontal_controller_speed);
      if (speedText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerTotalTime";
      TextView totalTimeText =
          rootView.findViewById(R.id.tv_horizontal_controller_total_time);
      if (totalTimeText == null) {
        break missingId;
      }

      missingId = "tvHorizontalControllerWatchTxt";
      TextView watchText =
          rootView.findViewById(R.id.tv_horizontal_controller_watchTxt);
      if (watchText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The arguments follow the constructor's
      // parameter order, which must stay in step with the field list. Several parameters share a
      // type, so a swap would still compile.
      return new HorizontalControllerBinding((RelativeLayout) rootView, nextLessonView, startView,
          videosCheckedText, controllButtonView, replayView, topPlayWindowIcon, modeGoodsLayout,
          paragraphView, barrageView, playTimeLayout, controllerBottomLayout, controllerSeekBar,
          currentTimeText, definitionText, speedText, totalTimeText, watchText);
    }
    // Example: if the layout lacks sbar_controller, the first eleven lookups pass and the twelfth
    // breaks, so the message ends in sbarController. The five text-view lookups after it never
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
