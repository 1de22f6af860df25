/*
 * Binds the brightness and background settings panel, exposing the top section, a brightness seek
 * bar with its label, and a background radio group with three radio buttons and a label. inflate
 * reads the brightness settings layout resource and passes the tree to bind. bind finds eight
 * children in a fixed order and wraps them with the root cast to CanvasClipConst. The first absent
 * child stops binding with a NullPointerException naming it.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.seekbar.EBookSeekBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class LayoutSettingBrightnessBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final CanvasClipConst layoutTop;

  /**
   * The three radio buttons are held as separate fields next to rgBackground, and bind looks each
   * one up by its own id, so callers can reach a button without going through the group.
   */
  @NonNull
  public final RadioButton rbBlack;

  @NonNull
  public final RadioButton rbWhite;

  @NonNull
  public final RadioButton rbYellow;

  @NonNull
  public final RadioGroup rgBackground;

  /**
   * Typed as EBookSeekBar; the view with the seekbar_brightness id must be that class, or the
   * assignment in bind fails with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final EBookSeekBar seekbarBrightness;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvBrightness;

  /**
   * Private; bind is the only caller. The three radio buttons share a type, so their argument
   * order is not checked by the compiler.
   */
  private LayoutSettingBrightnessBinding(@NonNull CanvasClipConst rootView,
      @NonNull CanvasClipConst layoutTop, @NonNull RadioButton rbBlack,
      @NonNull RadioButton rbWhite, @NonNull RadioButton rbYellow,
      @NonNull RadioGroup rgBackground, @NonNull EBookSeekBar seekbarBrightness,
      @NonNull TextView tvBackground, @NonNull TextView tvBrightness) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.rbBlack = rbBlack;
    this.rbWhite = rbWhite;
    this.rbYellow = rbYellow;
    this.rgBackground = rgBackground;
    this.seekbarBrightness = seekbarBrightness;
    this.tvBackground = tvBackground;
    this.tvBrightness = tvBrightness;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; the addView below attaches only
    // on request, and throws if the parent is null.
    View root = inflater.inflate(R.layout.ebook_layout_setting_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingBrightnessBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run layoutTop, rbBlack, rbWhite, rbYellow, rgBackground, seekbarBrightness,
    // tvBackground, tvBrightness. If rbWhite and the seek bar are both absent, the second lookup
    // fails first and the message names only rbWhite.
    missingId: {
      missingId = "layoutTop";
      CanvasClipConst layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "rbBlack";
      RadioButton rbBlack = rootView.findViewById(R.id.rb_black);
      if (rbBlack == null) {
        break missingId;
      }

      missingId = "rbWhite";
      RadioButton rbWhite = rootView.findViewById(R.id.rb_white);
      if (rbWhite == null) {
        break missingId;
      }

      missingId = "rbYellow";
      RadioButton rbYellow = rootView.findViewById(R.id.rb_yellow);
      if (rbYellow == null) {
        break missingId;
      }

      missingId = "rgBackground";
      RadioGroup rgBackground = rootView.findViewById(R.id.rg_background);
      if (rgBackground == null) {
        break missingId;
      }

      missingId = "seekbarBrightness";
      EBookSeekBar seekbarBrightness = rootView.findViewById(R.id.seekbar_brightness);
      if (seekbarBrightness == null) {
        break missingId;
      }

      missingId = "tvBackground";
      TextView tvBackground = rootView.findViewById(R.id.tv_background);
      if (tvBackground == null) {
        break missingId;
      }

      missingId = "tvBrightness";
      TextView tvBrightness = rootView.findViewById(R.id.tv_brightness);
      if (tvBrightness == null) {
        break missingId;
      }

      // Casts the root to CanvasClipConst only after all eight children are found; a different
      // root type throws ClassCastException here.
      return new LayoutSettingBrightnessBinding((CanvasClipConst) rootView, layoutTop, rbBlack,
          rbWhite, rbYellow, rgBackground, seekbarBrightness, tvBackground, tvBrightness);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
