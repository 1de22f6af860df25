/*
 * Gives typed access to the 23 child views of one inflated media controller layout: twelve
 * ImageViews, five TextViews, three RelativeLayouts, a LinearLayout, a SeekBar and a
 * ControllerTipsView. As in the other bindings, inflate produces the tree and bind resolves each
 * child by id in a fixed order before calling the private constructor, so a returned binding holds
 * no null field. The first absent id stops binding with a NullPointerException naming it, and
 * later lookups are never run.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

import io.vov.vitamio.caidao.ControllerTipsView;

public final class PortraitMediaControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from id bg_cs_video_loading_img; the field name drops part of that id, and missing-view
   * messages use the id-derived name bgCsVideoLoadingImg.
   */
  @NonNull
  public final ImageView bgLoadingImg;

  @NonNull
  public final ImageView btnCoursePlayIcon;

  @NonNull
  public final ImageView btnToggleScreen;

  @NonNull
  public final ImageView iconControllerBackImg;

  @NonNull
  public final ImageView iconPlayBgImg;

  @NonNull
  public final ImageView iconPortraitControllerBackImg;

  @NonNull
  public final ImageView iconPortraitControllerFullscreenFeedbackImg;

  @NonNull
  public final ImageView iconPortraitControllerShare;

  @NonNull
  public final ImageView iconPortraitPauseBtn;

  @NonNull
  public final ImageView iconPortraitVideoFullscreenDownloadImg;

  @NonNull
  public final ImageView iconPortraitVideoMenuImg;

  /**
   * A TextView despite sharing the icon prefix with the ImageView fields; bound from
   * icon_portrait_vidoe_title_view.
   */
  @NonNull
  public final TextView iconPortraitVideoTitleView;

  @NonNull
  public final ImageView iconTryPlay;

  /**
   * Found by id under the root, separately from rootView. findViewById also matches the root
   * view's own id, so this can be the same object as rootView when the root carries that id.
   */
  @NonNull
  public final RelativeLayout portraitMediaControllerRootView;

  /**
   * A LinearLayout, while the center and top sections below are RelativeLayouts.
   */
  @NonNull
  public final LinearLayout controllerBottomLayout;

  @NonNull
  public final RelativeLayout controllerCenterLayout;

  @NonNull
  public final RelativeLayout controllerTopLayout;

  /**
   * Its type comes from the io.vov.vitamio package; it is bound from
   * rlyt_portrait_controller_tips_view.
   */
  @NonNull
  public final ControllerTipsView portraitControllerTipsView;

  /**
   * Bound from sbar_portrait_controller; the missing-view message for it is
   * sbarPortraitController.
   */
  @NonNull
  public final SeekBar portraitControllerSeekBar;

  /**
   * The four TextViews from here on are bound from ids with a tv_ prefix that the field names
   * drop.
   */
  @NonNull
  public final TextView portraitControllerCurrentTime;

  @NonNull
  public final TextView portraitControllerDefinitionView;

  @NonNull
  public final TextView portraitControllerPlaySpeedView;

  @NonNull
  public final TextView portraitControllerTotalTime;

  /**
   * Takes the views in the same order bind looks them up, which is also field declaration order;
   * since many parameters share the ImageView type, swapping two arguments would still compile but
   * put views in the wrong fields.
   */
  private PortraitMediaControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgLoadingImg, @NonNull ImageView btnCoursePlayIcon,
      @NonNull ImageView btnToggleScreen, @NonNull ImageView iconControllerBackImg,
      @NonNull ImageView iconPlayBgImg, @NonNull ImageView iconPortraitControllerBackImg,
      @NonNull ImageView iconPortraitControllerFullscreenFeedbackImg,
      @NonNull ImageView iconPortraitControllerShare, @NonNull ImageView iconPortraitPauseBtn,
      @NonNull ImageView iconPortraitVideoFullscreenDownloadImg,
      @NonNull ImageView iconPortraitVideoMenuImg, @NonNull TextView iconPortraitVideoTitleView,
      @NonNull ImageView iconTryPlay, @NonNull RelativeLayout portraitMediaControllerRootView,
      @NonNull LinearLayout controllerBottomLayout, @NonNull RelativeLayout controllerCenterLayout,
      @NonNull RelativeLayout controllerTopLayout,
      @NonNull ControllerTipsView portraitControllerTipsView,
      @NonNull SeekBar portraitControllerSeekBar, @NonNull TextView portraitControllerCurrentTime,
      @NonNull TextView portraitControllerDefinitionView,
      @NonNull TextView portraitControllerPlaySpeedView,
      @NonNull TextView portraitControllerTotalTime) {
    this.rootView = rootView;
    this.bgLoadingImg = bgLoadingImg;
    this.btnCoursePlayIcon = btnCoursePlayIcon;
    this.btnToggleScreen = btnToggleScreen;
    this.iconControllerBackImg = iconControllerBackImg;
    this.iconPlayBgImg = iconPlayBgImg;
    this.iconPortraitControllerBackImg = iconPortraitControllerBackImg;
    this.iconPortraitControllerFullscreenFeedbackImg = iconPortraitControllerFullscreenFeedbackImg;
    this.iconPortraitControllerShare = iconPortraitControllerShare;
    this.iconPortraitPauseBtn = iconPortraitPauseBtn;
    this.iconPortraitVideoFullscreenDownloadImg = iconPortraitVideoFullscreenDownloadImg;
    this.iconPortraitVideoMenuImg = iconPortraitVideoMenuImg;
    this.iconPortraitVideoTitleView = iconPortraitVideoTitleView;
    this.iconTryPlay = iconTryPlay;
    this.portraitMediaControllerRootView = portraitMediaControllerRootView;
    this.controllerBottomLayout = controllerBottomLayout;
    this.controllerCenterLayout = controllerCenterLayout;
    this.controllerTopLayout = controllerTopLayout;
    this.portraitControllerTipsView = portraitControllerTipsView;
    this.portraitControllerSeekBar = portraitControllerSeekBar;
    this.portraitControllerCurrentTime = portraitControllerCurrentTime;
    this.portraitControllerDefinitionView = portraitControllerDefinitionView;
    this.portraitControllerPlaySpeedView = portraitControllerPlaySpeedView;
    this.portraitControllerTotalTime = portraitControllerTotalTime;
  }

  /**
   * Returns the view passed to bind, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static PortraitMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given attachToRoot false so that parent serves only for layout params; the
   * view joins parent through addView, and only when attachToParent is true, which then needs
   * parent to be non-null.
   */
  @NonNull
  public static PortraitMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_portrait_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitMediaControllerBinding bind(@NonNull View rootView) {
    String missingId;
    // Twenty-three lookups run in declaration order, each setting missingId before its
    // findViewById; any null result breaks to the throw, so missingId then names exactly that
    // failed lookup and later views are never searched.
    missingId: {
      missingId = "bgCsVideoLoadingImg";
      ImageView bgLoadingImg = rootView.findViewById(R.id.bg_cs_video_loading_img);
      if (bgLoadingImg == null) {
        break missingId;
      }

      missingId = "btnCoursePlayIcon";
      ImageView btnCoursePlayIcon = rootView.findViewById(R.id.btn_course_play_icon);
      if (btnCoursePlayIcon == null) {
        break missingId;
      }

      missingId = "btnToggleScreen";
      ImageView btnToggleScreen = rootView.findViewById(R.id.btn_toggle_screen);
      if (btnToggleScreen == null) {
        break missingId;
      }

      missingId = "iconControllerBackImg";
      ImageView iconControllerBackImg = rootView.findViewById(R.id.icon_controller_back_img);
      if (iconControllerBackImg == null) {
        break missingId;
      }

      missingId = "iconPlayBgImg";
      ImageView iconPlayBgImg = rootView.findViewById(R.id.icon_play_bg_img);
      if (iconPlayBgImg == null) {
        break missingId;
      }

      // For example, if the first five lookups succeed and this one returns null, the block exits
      // here and the message ends in iconPortraitControllerBackImg; the remaining seventeen views
      // are not looked up.
      missingId = "iconPortraitControllerBackImg";
      ImageView iconPortraitControllerBackImg =
          rootView.findViewById(R.id.icon_portrait_controller_back_img);
      if (iconPortraitControllerBackImg == null) {
        break missingId;
      }

      missingId = "iconPortraitControllerFullscreenFeedbackImg";
      ImageView iconPortraitControllerFullscreenFeedbackImg =
          rootView.findViewById(R.id.icon_portrait_controller_fullscreen_feedback_img);
      if (iconPortraitControllerFullscreenFeedbackImg == null) {
        break missingId;
      }

      missingId = "iconPortraitControllerShare";
      ImageView iconPortraitControllerShare =
          rootView.findViewById(R.id.icon_portrait_controller_share);
      if (iconPortraitControllerShare == null) {
        break missingId;
      }

      missingId = "iconPortraitPauseBtn";
      ImageView iconPortraitPauseBtn = rootView.findViewById(R.id.icon_portrait_pause_btn);
      if (iconPortraitPauseBtn == null) {
        break missingId;
      }

      missingId = "iconPortraitVideoFullscreenDownloadImg";
      ImageView iconPortraitVideoFullscreenDownloadImg =
          rootView.findViewById(R.id.icon_portrait_video_fullscreen_download_img);
      if (iconPortraitVideoFullscreenDownloadImg == null) {
        break missingId;
      }

      missingId = "iconPortraitVideoMenuImg";
      ImageView iconPortraitVideoMenuImg = rootView.findViewById(R.id.icon_portrait_video_menu_img);
      if (iconPortraitVideoMenuImg == null) {
        break missingId;
      }

      // The recorded name follows the id, not the field, so a failure here reports
      // iconPortraitVidoeTitleView.
      missingId = "iconPortraitVidoeTitleView";
      TextView iconPortraitVideoTitleView =
          rootView.findViewById(R.id.icon_portrait_vidoe_title_view);
      if (iconPortraitVideoTitleView == null) {
        break missingId;
      }

      missingId = "iconTryPlay";
      ImageView iconTryPlay = rootView.findViewById(R.id.icon_try_play);
      if (iconTryPlay == null) {
        break missingId;
      }

      missingId = "portraitMediaControllerRootView";
      RelativeLayout portraitMediaControllerRootView =
          rootView.findViewById(R.id.portrait_media_controller_root_view);
      if (portraitMediaControllerRootView == null) {
        break missingId;
      }

      // Assigned to a LinearLayout; findViewById's generic result is cast at this assignment, so a
      // view of another class under this id throws ClassCastException instead of breaking to the
      // NullPointerException.
      missingId = "rlytControllerBottom";
      LinearLayout controllerBottomLayout = rootView.findViewById(R.id.rlyt_controller_bottom);
      if (controllerBottomLayout == null) {
        break missingId;
      }

      missingId = "rlytControllerCenter";
      RelativeLayout controllerCenterLayout = rootView.findViewById(R.id.rlyt_controller_center);
      if (controllerCenterLayout == null) {
        break missingId;
      }

      missingId = "rlytControllerTop";
      RelativeLayout controllerTopLayout = rootView.findViewById(R.id.rlyt_controller_top);
      if (controllerTopLayout == null) {
        break missingId;
      }

      missingId = "rlytPortraitControllerTipsView";
      ControllerTipsView portraitControllerTipsView =
          rootView.findViewById(R.id.rlyt_portrait_controller_tips_view);
      if (portraitControllerTipsView == null) {
        break missingId;
      }

      // The SeekBar comes back from findViewById like any other view; bind only checks that it is
      // present and sets no listener or range on it.
      missingId = "sbarPortraitController";
      SeekBar portraitControllerSeekBar = rootView.findViewById(R.id.sbar_portrait_controller);
      if (portraitControllerSeekBar == null) {
        break missingId;
      }

      missingId = "tvPortraitControllerCurrentTime";
      TextView portraitControllerCurrentTime =
          rootView.findViewById(R.id.tv_portrait_controller_current_time);
      if (portraitControllerCurrentTime == null) {
        break missingId;
      }

      missingId = "tvPortraitControllerDefinitionView";
      TextView portraitControllerDefinitionView =
          rootView.findViewById(R.id.tv_portrait_controller_definition_view);
      if (portraitControllerDefinitionView == null) {
        break missingId;
      }

      missingId = "tvPortraitControllerPlaySpeedView";
      TextView portraitControllerPlaySpeedView =
          rootView.findViewById(R.id.tv_portrait_controller_play_speed_view);
      if (portraitControllerPlaySpeedView == null) {
        break missingId;
      }

      // Last lookup; it runs only after the twenty-two before it have succeeded.
      missingId = "tvPortraitControllerTotalTime";
      TextView portraitControllerTotalTime =
          rootView.findViewById(R.id.tv_portrait_controller_total_time);
      if (portraitControllerTotalTime == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the cast needs the root itself to be a
      // RelativeLayout, independent of the child lookups.
      return new PortraitMediaControllerBinding((RelativeLayout) rootView, bgLoadingImg,
          btnCoursePlayIcon, btnToggleScreen, iconControllerBackImg, iconPlayBgImg,
          iconPortraitControllerBackImg, iconPortraitControllerFullscreenFeedbackImg,
          iconPortraitControllerShare, iconPortraitPauseBtn,
          iconPortraitVideoFullscreenDownloadImg, iconPortraitVideoMenuImg, iconPortraitVideoTitleView,
          iconTryPlay, portraitMediaControllerRootView, controllerBottomLayout,
          controllerCenterLayout, controllerTopLayout, portraitControllerTipsView,
          portraitControllerSeekBar, portraitControllerCurrentTime, portraitControllerDefinitionView,
          portraitControllerPlaySpeedView, portraitControllerTotalTime);
    }
    // The message is the fixed prefix plus the single name recorded in missingId, for example
    // Missing required view with ID: tvPortraitControllerTotalTime if only the last lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
