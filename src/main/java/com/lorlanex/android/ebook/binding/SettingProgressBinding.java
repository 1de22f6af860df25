/*
 * Gives typed access to the progress settings panel: next and previous images, a top container and
 * one seek bar. inflate creates the panel and passes it to bind. bind checks the four children in
 * order and builds the holder only when all are present, otherwise it throws naming the first
 * missing field. References are final and fixed after construction.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.seekbar.EBookSeekBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class SettingProgressBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final CanvasClipConst layoutTop;

  @NonNull
  public final EBookSeekBar seekbarBrightness;

  private SettingProgressBinding(@NonNull CanvasClipConst rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull CanvasClipConst layoutTop,
      @NonNull EBookSeekBar seekbarBrightness) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.layoutTop = layoutTop;
    this.seekbarBrightness = seekbarBrightness;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the panel detached, and its XML root layout attributes do not become
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the panel. Attaching, if asked, happens on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_layout_setting_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivNext";
      ImageView ivNext = rootView.findViewById(R.id.iv_next);
      if (ivNext == null) {
        break missingId;
      }

      missingId = "ivPre";
      ImageView ivPre = rootView.findViewById(R.id.iv_pre);
      if (ivPre == null) {
        break missingId;
      }

      missingId = "layoutTop";
      CanvasClipConst layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "seekbarBrightness";
      EBookSeekBar seekbarBrightness = rootView.findViewById(R.id.seekbar_brightness);
      if (seekbarBrightness == null) {
        break missingId;
      }

      // The root cast runs only once ivNext, ivPre, layoutTop and seekbarBrightness are all found.
      // A root of another type throws ClassCastException here.
      return new SettingProgressBinding((CanvasClipConst) rootView, ivNext, ivPre, layoutTop,
          seekbarBrightness);
    }
    // The first failed lookup decides the message. For example, a missing ivPre gives text ending
    // in ivPre, and layoutTop and seekbarBrightness are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
