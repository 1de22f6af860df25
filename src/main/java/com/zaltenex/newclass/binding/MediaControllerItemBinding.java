/*
 * Binds the list_item_media_controller resource to typed references: a RelativeLayout root, top,
 * center and bottom container layouts, a portrait controller root, a seek bar, several icons and
 * text views, and a ControllerTipsView from the io.vov.vitamio.caidao package. The two inflate
 * overloads converge on bind, which resolves eighteen child ids and passes them to the private
 * constructor. Because every field is final and set once there, code holding an instance can use
 * any view without null checks. A layout that lacks any of the ids makes bind throw. Adding or
 * renaming an id therefore needs matching changes in bind, the fields and the constructor.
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

public final class MediaControllerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomController;

  @NonNull
  public final RelativeLayout centerController;

  @NonNull
  public final TextView currentTimeView;

  @NonNull
  public final TextView definitionView;

  @NonNull
  public final ImageView loadingBgImage;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView controllerBackIcon;

  @NonNull
  public final ImageView playBgIcon;

  @NonNull
  public final ImageView portraitPauseButton;

  @NonNull
  public final TextView portraitTitleView;

  @NonNull
  public final RelativeLayout portraitControllerRoot;

  @NonNull
  public final SeekBar portraitSeekBar;

  @NonNull
  public final TextView playSpeedView;

  @NonNull
  public final RelativeLayout topController;

  @NonNull
  public final TextView totalTimeView;

  @NonNull
  public final ImageView toggleScreenButton;

  /**
   * bind assigns the view found at R.id.controller_tips_view to this field, so that view must be a
   * ControllerTipsView or a subclass.
   */
  @NonNull
  public final ControllerTipsView tipsView;

  @NonNull
  public final ImageView tryPlayIcon;

  /**
   * Takes nineteen views in field order, which differs from the lookup order in bind; the call at
   * the end of bind must follow this parameter order, and since seven parameters are ImageViews
   * and five are TextViews, swapping two of the same type would still compile.
   */
  private MediaControllerItemBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bottomController, @NonNull RelativeLayout centerController,
      @NonNull TextView currentTimeView, @NonNull TextView definitionView,
      @NonNull ImageView loadingBgImage, @NonNull ImageView backIcon,
      @NonNull ImageView controllerBackIcon, @NonNull ImageView playBgIcon,
      @NonNull ImageView portraitPauseButton, @NonNull TextView portraitTitleView,
      @NonNull RelativeLayout portraitControllerRoot, @NonNull SeekBar portraitSeekBar,
      @NonNull TextView playSpeedView, @NonNull RelativeLayout topController,
      @NonNull TextView totalTimeView, @NonNull ImageView toggleScreenButton,
      @NonNull ControllerTipsView tipsView, @NonNull ImageView tryPlayIcon) {
    this.root = root;
    this.bottomController = bottomController;
    this.centerController = centerController;
    this.currentTimeView = currentTimeView;
    this.definitionView = definitionView;
    this.loadingBgImage = loadingBgImage;
    this.backIcon = backIcon;
    this.controllerBackIcon = controllerBackIcon;
    this.playBgIcon = playBgIcon;
    this.portraitPauseButton = portraitPauseButton;
    this.portraitTitleView = portraitTitleView;
    this.portraitControllerRoot = portraitControllerRoot;
    this.portraitSeekBar = portraitSeekBar;
    this.playSpeedView = playSpeedView;
    this.topController = topController;
    this.totalTimeView = totalTimeView;
    this.toggleScreenButton = toggleScreenButton;
    this.tipsView = tipsView;
    this.tryPlayIcon = tryPlayIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so layout params declared on the root in the layout are not applied
   * until the root is added to a container.
   */
  @NonNull
  public static MediaControllerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false, and the addView below
    // does the attaching, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_item_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently looked up, reported if it is missing.
    String missingId;
    // Lookups go in alphabetical order of id name, not field order, and each reported name is the
    // camelCase id, so a missing loadingBgImage is reported as "bgCsVideoLoadingImg".
    missingId: {
      missingId = "bgCsVideoLoadingImg";
      ImageView loadingBgImage = rootView.findViewById(R.id.bg_cs_video_loading_img);
      if (loadingBgImage == null) {
        break missingId;
      }

      missingId = "btnToggleScreen";
      ImageView toggleScreenButton = rootView.findViewById(R.id.btn_toggle_screen);
      if (toggleScreenButton == null) {
        break missingId;
      }

      missingId = "controllerTipsView";
      // The assignment casts the found view to ControllerTipsView; a different view type at this
      // id throws ClassCastException instead of the missing-view exception.
      ControllerTipsView tipsView = rootView.findViewById(R.id.controller_tips_view);
      if (tipsView == null) {
        break missingId;
      }

      missingId = "iconBack";
      ImageView backIcon = rootView.findViewById(R.id.icon_back);
      if (backIcon == null) {
        break missingId;
      }

      missingId = "iconControllerBackImg";
      ImageView controllerBackIcon = rootView.findViewById(R.id.icon_controller_back_img);
      if (controllerBackIcon == null) {
        break missingId;
      }

      missingId = "iconPlayBgImg";
      ImageView playBgIcon = rootView.findViewById(R.id.icon_play_bg_img);
      if (playBgIcon == null) {
        break missingId;
      }

      missingId = "iconPortraitPauseBtn";
      ImageView portraitPauseButton = rootView.findViewById(R.id.icon_portrait_pause_btn);
      if (portraitPauseButton == null) {
        break missingId;
      }

      missingId = "iconPortraitVidoeTitleView";
      TextView portraitTitleView = rootView.findViewById(R.id.icon_portrait_vidoe_title_view);
      if (portraitTitleView == null) {
        break missingId;
      }

      missingId = "iconTryPlay";
      ImageView tryPlayIcon = rootView.findViewById(R.id.icon_try_play);
      if (tryPlayIcon == null) {
        break missingId;
      }

      missingId = "portraitMediaControllerRootView";
      RelativeLayout portraitControllerRoot = rootView.findViewById(R.id.portrait_media_controller_root_view);
      if (portraitControllerRoot == null) {
        break missingId;
      }

      missingId = "rlytControllerBottom";
      LinearLayout bottomController = rootView.findViewById(R.id.rlyt_controller_bottom);
      if (bottomController == null) {
        break missingId;
      }

      missingId = "rlytControllerCenter";
      RelativeLayout centerController = rootView.findViewById(R.id.rlyt_controller_center);
      if (centerController == null) {
        break missingId;
      }

      missingId = "rlytControllerTop";
      RelativeLayout topController = rootView.findViewById(R.id.rlyt_controller_top);
      if (topController == null) {
        break missingId;
      }

      missingId = "sbarPortraitController";
      SeekBar portraitSeekBar = rootView.findViewById(R.id.sbar_portrait_controller);
      if (portraitSeekBar == null) {
        break missingId;
      }

      missingId = "tvPortraitControllerCurrentTime";
      TextView currentTimeView = rootView.findViewById(R.id.tv_portrait_controller_current_time);
      if (currentTimeView == null) {
        break missingId;
      }

      missingId = "tvPortraitControllerDefinitionView";
      TextView definitionView = rootView.findViewById(R.id.tv_portrait_controller_definition_view);
      if (definitionView == null) {
        break missingId;
      }

      missingId = "tvPortraitControllerPlaySpeedView";
      TextView playSpeedView = rootView.findViewById(R.id.tv_portrait_controller_play_speed_view);
      if (playSpeedView == null) {
        break missingId;
      }

      missingId = "tvPortraitControllerTotalTime";
      TextView totalTimeView = rootView.findViewById(R.id.tv_portrait_controller_total_time);
      if (totalTimeView == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found a view; rootView itself must be a
      // RelativeLayout for the cast to succeed.
      return new MediaControllerItemBinding((RelativeLayout) rootView, bottomController,
          centerController, currentTimeView, definitionView, loadingBgImage, backIcon,
          controllerBackIcon, playBgIcon, portraitPauseButton, portraitTitleView,
          portraitControllerRoot, portraitSeekBar, playSpeedView, topController, totalTimeView,
          toggleScreenButton, tipsView, tryPlayIcon);
    }
    // Example: if only R.id.rlyt_controller_top and R.id.tv_portrait_controller_total_time were
    // absent, the first break happens at rlytControllerTop, so the message ends in
    // "rlytControllerTop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
