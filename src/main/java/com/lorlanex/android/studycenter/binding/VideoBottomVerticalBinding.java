/*
 * Holds the seventeen child views of the sc_video_bottom_vertial_layout layout: two constraint
 * barriers, image buttons, a seek bar, time and option text views, a frame container and three
 * plain Views. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing root to bind; both routes run through bind. bind checks each view in field order and
 * throws on the first one it cannot find. A binding that is returned therefore never holds a null
 * field, and because the fields are final the set of views it exposes stays fixed for its life.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class VideoBottomVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers, but bind treats them like any other view: a missing
   * barrier id fails the whole binding.
   */
  @NonNull
  public final Barrier barrierPlayBottom;

  @NonNull
  public final Barrier barrierPlayTop;

  @NonNull
  public final ImageView btnToggleScreen;

  @NonNull
  public final ImageView iconPortraitPauseBtn;

  @NonNull
  public final ImageView ivBarrageText;

  @NonNull
  public final ImageView ivPortraitPip;

  @NonNull
  public final FrameLayout paragraphPortraitView;

  @NonNull
  public final TextView pcTvSendMsg;

  @NonNull
  public final ImageView portraitControllerReplayView;

  @NonNull
  public final SeekBar sbarPortraitController;

  @NonNull
  public final TextView tvPortraitControllerCurrentTime;

  @NonNull
  public final TextView tvPortraitControllerDefinitionView;

  @NonNull
  public final TextView tvPortraitControllerPlaySpeedView;

  @NonNull
  public final TextView tvPortraitControllerTotalTime;

  /**
   * vLocation, vSendBg and vSendTextBg are typed as plain View, so any view class under these ids
   * satisfies bind.
   */
  @NonNull
  public final View vLocation;

  @NonNull
  public final View vSendBg;

  @NonNull
  public final View vSendTextBg;

  /**
   * Private and called once from bind, after all seventeen lookups have succeeded. The argument
   * order must match the order bind passes them in; many share the same type, so swapping two of
   * them would still compile.
   */
  private VideoBottomVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPlayBottom, @NonNull Barrier barrierPlayTop,
      @NonNull ImageView btnToggleScreen, @NonNull ImageView iconPortraitPauseBtn,
      @NonNull ImageView ivBarrageText, @NonNull ImageView ivPortraitPip,
      @NonNull FrameLayout paragraphPortraitView, @NonNull TextView pcTvSendMsg,
      @NonNull ImageView portraitControllerReplayView, @NonNull SeekBar sbarPortraitController,
      @NonNull TextView tvPortraitControllerCurrentTime,
      @NonNull TextView tvPortraitControllerDefinitionView,
      @NonNull TextView tvPortraitControllerPlaySpeedView,
      @NonNull TextView tvPortraitControllerTotalTime, @NonNull View vLocation,
      @NonNull View vSendBg, @NonNull View vSendTextBg) {
    this.rootView = rootView;
    this.barrierPlayBottom = barrierPlayBottom;
    this.barrierPlayTop = barrierPlayTop;
    this.btnToggleScreen = btnToggleScreen;
    this.iconPortraitPauseBtn = iconPortraitPauseBtn;
    this.ivBarrageText = ivBarrageText;
    this.ivPortraitPip = ivPortraitPip;
    this.paragraphPortraitView = paragraphPortraitView;
    this.pcTvSendMsg = pcTvSendMsg;
    this.portraitControllerReplayView = portraitControllerReplayView;
    this.sbarPortraitController = sbarPortraitController;
    this.tvPortraitControllerCurrentTime = tvPortraitControllerCurrentTime;
    this.tvPortraitControllerDefinitionView = tvPortraitControllerDefinitionView;
    this.tvPortraitControllerPlaySpeedView = tvPortraitControllerPlaySpeedView;
    this.tvPortraitControllerTotalTime = tvPortraitControllerTotalTime;
    this.vLocation = vLocation;
    this.vSendBg = vSendBg;
    this.vSendTextBg = vSendTextBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBottomVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBottomVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs.
    // Passing the parent still gives that root layout params built by the parent. The addView
    // below runs only when attachToParent is true, and a null parent at that point throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sc_video_bottom_vertial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBottomVerticalBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingView;
    // Every block follows the same three steps: record the field name, look up its id, and break
    // on null. Because the name is written before each lookup, a break leaves missingView naming
    // the failed view, and later views are never searched. For example, if only
    // sbar_portrait_controller is missing, the first nine lookups succeed, the tenth breaks, and
    // the message ends in "sbarPortraitController".
    missingId: {
      missingView = "barrierPlayBottom";
      Barrier barrierPlayBottom = rootView.findViewById(R.id.barrier_play_bottom);
      if (barrierPlayBottom == null) {
        break missingId;
      }

      missingView = "barrierPlayTop";
      Barrier barrierPlayTop = rootView.findViewById(R.id.barrier_play_top);
      if (barrierPlayTop == null) {
        break missingId;
      }

      missingView = "btnToggleScreen";
      ImageView btnToggleScreen = rootView.findViewById(R.id.btn_toggle_screen);
      if (btnToggleScreen == null) {
        break missingId;
      }

      missingView = "iconPortraitPauseBtn";
      ImageView iconPortraitPauseBtn = rootView.findViewById(R.id.icon_portrait_pause_btn);
      if (iconPortraitPauseBtn == null) {
        break missingId;
      }

      missingView = "ivBarrageText";
      ImageView ivBarrageText = rootView.findViewById(R.id.iv_barrage_text);
      if (ivBarrageText == null) {
        break missingId;
      }

      missingView = "ivPortraitPip";
      ImageView ivPortraitPip = rootView.findViewById(R.id.iv_portrait_pip);
      if (ivPortraitPip == null) {
        break missingId;
      }

      // The FrameLayout type is checked only by the assignment from findViewById's generic result;
      // a view of a different class under this id would throw ClassCastException here rather than
      // break.
      missingView = "paragraphPortraitView";
      FrameLayout paragraphPortraitView = rootView.findViewById(R.id.paragraph_portrait_view);
      if (paragraphPortraitView == null) {
        break missingId;
      }

      missingView = "pcTvSendMsg";
      TextView pcTvSendMsg = rootView.findViewById(R.id.pc_tv_send_msg);
      if (pcTvSendMsg == null) {
        break missingId;
      }

      missingView = "portraitControllerReplayView";
      ImageView portraitControllerReplayView = rootView.findViewById(R.id.portrait_controller_replay_view);
      if (portraitControllerReplayView == null) {
        break missingId;
      }

      // The seek bar, like every other field, is required; bind has no optional views, so removing
      // any of these ids from the layout makes every bind call throw.
      missingView = "sbarPortraitController";
      SeekBar sbarPortraitController = rootView.findViewById(R.id.sbar_portrait_controller);
      if (sbarPortraitController == null) {
        break missingId;
      }

      missingView = "tvPortraitControllerCurrentTime";
      TextView tvPortraitControllerCurrentTime = rootView.findViewById(R.id.tv_portrait_controller_current_time);
      if (tvPortraitControllerCurrentTime == null) {
        break missingId;
      }

      missingView = "tvPortraitControllerDefinitionView";
      TextView tvPortraitControllerDefinitionView = rootView.findViewById(R.id.tv_portrait_controller_definition_view);
      if (tvPortraitControllerDefinitionView == null) {
        break missingId;
      }

      missingView = "tvPortraitControllerPlaySpeedView";
      TextView tvPortraitControllerPlaySpeedView = rootView.findViewById(R.id.tv_portrait_controller_play_speed_view);
      if (tvPortraitControllerPlaySpeedView == null) {
        break missingId;
      }

      missingView = "tvPortraitControllerTotalTime";
      TextView tvPortraitControllerTotalTime = rootView.findViewById(R.id.tv_portrait_controller_total_time);
      if (tvPortraitControllerTotalTime == null) {
        break missingId;
      }

      missingView = "vLocation";
      View vLocation = rootView.findViewById(R.id.v_location);
      if (vLocation == null) {
        break missingId;
      }

      missingView = "vSendBg";
      View vSendBg = rootView.findViewById(R.id.v_send_bg);
      if (vSendBg == null) {
        break missingId;
      }

      missingView = "vSendTextBg";
      View vSendTextBg = rootView.findViewById(R.id.v_send_text_bg);
      if (vSendTextBg == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views. The root cast requires a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new VideoBottomVerticalBinding((ConstraintLayout) rootView, barrierPlayBottom,
          barrierPlayTop, btnToggleScreen, iconPortraitPauseBtn, ivBarrageText, ivPortraitPip,
          paragraphPortraitView, pcTvSendMsg, portraitControllerReplayView, sbarPortraitController,
          tvPortraitControllerCurrentTime, tvPortraitControllerDefinitionView,
          tvPortraitControllerPlaySpeedView, tvPortraitControllerTotalTime, vLocation, vSendBg,
          vSendTextBg);
    }
    // Control gets here only through a break, and the message names the first missing view in
    // field order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
