/*
 * Gives typed access to the font settings panel: a top container, three seek bars for line height,
 * padding and size, and a text view paired with each. inflate creates the panel and calls bind.
 * bind checks the seven children in a fixed order and returns a holder only when all exist;
 * otherwise it throws with the first missing field name. All references are final and assigned
 * once by the private constructor.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.seekbar.EBookSeekBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class SettingFontBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final CanvasClipConst layoutTop;

  @NonNull
  public final EBookSeekBar seekbarFontLineHeight;

  @NonNull
  public final EBookSeekBar seekbarFontPadding;

  @NonNull
  public final EBookSeekBar seekbarFontSize;

  @NonNull
  public final TextView tvFontLineHeight;

  @NonNull
  public final TextView tvFontPadding;

  @NonNull
  public final TextView tvFontSize;

  private SettingFontBinding(@NonNull CanvasClipConst rootView, @NonNull CanvasClipConst layoutTop,
      @NonNull EBookSeekBar seekbarFontLineHeight, @NonNull EBookSeekBar seekbarFontPadding,
      @NonNull EBookSeekBar seekbarFontSize, @NonNull TextView tvFontLineHeight,
      @NonNull TextView tvFontPadding, @NonNull TextView tvFontSize) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.seekbarFontLineHeight = seekbarFontLineHeight;
    this.seekbarFontPadding = seekbarFontPadding;
    this.seekbarFontSize = seekbarFontSize;
    this.tvFontLineHeight = tvFontLineHeight;
    this.tvFontPadding = tvFontPadding;
    this.tvFontSize = tvFontSize;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    // Returns the same root view given to bind, already typed as CanvasClipConst, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static SettingFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the panel is returned detached, and its XML root layout attributes are not
    // applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the panel rather than the parent. A non-null parent is
    // required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.ebook_layout_setting_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFontBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "layoutTop";
      // layoutTop has the same type as the root but is a separate child found by its own id;
      // getRoot returns the root, not this view.
      CanvasClipConst layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "seekbarFontLineHeight";
      EBookSeekBar seekbarFontLineHeight = rootView.findViewById(R.id.seekbar_font_line_height);
      if (seekbarFontLineHeight == null) {
        break missingId;
      }

      missingId = "seekbarFontPadding";
      EBookSeekBar seekbarFontPadding = rootView.findViewById(R.id.seekbar_font_padding);
      if (seekbarFontPadding == null) {
        break missingId;
      }

      missingId = "seekbarFontSize";
      EBookSeekBar seekbarFontSize = rootView.findViewById(R.id.seekbar_font_size);
      if (seekbarFontSize == null) {
        break missingId;
      }

      missingId = "tvFontLineHeight";
      TextView tvFontLineHeight = rootView.findViewById(R.id.tv_font_line_height);
      if (tvFontLineHeight == null) {
        break missingId;
      }

      missingId = "tvFontPadding";
      TextView tvFontPadding = rootView.findViewById(R.id.tv_font_padding);
      if (tvFontPadding == null) {
        break missingId;
      }

      missingId = "tvFontSize";
      TextView tvFontSize = rootView.findViewById(R.id.tv_font_size);
      if (tvFontSize == null) {
        break missingId;
      }

      // The CanvasClipConst cast happens only after all seven lookups succeed, so a missing child
      // is reported before a wrong root type, which would throw ClassCastException.
      return new SettingFontBinding((CanvasClipConst) rootView, layoutTop, seekbarFontLineHeight,
          seekbarFontPadding, seekbarFontSize, tvFontLineHeight, tvFontPadding, tvFontSize);
    }
    // For example, if the three seek bars are found but tvFontLineHeight is not, the message ends
    // in tvFontLineHeight and the two remaining text views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
