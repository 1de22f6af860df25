/*
 * Binds the picker fragment layout: its ConstraintLayout root plus five child views, namely a
 * bottom layout, a photo RecyclerView, a CanvasClipTextView and two TextViews. bind looks them up
 * in a fixed order and throws on the first missing one, so a returned binding has every field set.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class PhotoPickerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final CanvasClipTextView addText;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView switchText;

  private PhotoPickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull RecyclerView photoList,
      @NonNull CanvasClipTextView addText, @NonNull TextView previewText,
      @NonNull TextView switchText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.photoList = photoList;
    this.addText = addText;
    this.previewText = previewText;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only gives layout params. attachToParent true with
    // a null parent throws when addView is called below.
    View root = inflater.inflate(R.layout.__picker_fragment_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPickerFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the camel-case name before its lookup. A null result breaks out of the
    // labelled block to the throw below, carrying that name.
    missingId: {
      missingId = "layoutBottom";
      ConstraintLayout bottomLayout = rootView.findViewById(R.id.layout_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "rvPhotos";
      RecyclerView photoList = rootView.findViewById(R.id.rv_photos);
      // For example, with layout_bottom present but rv_photos absent, missingId is "rvPhotos" at
      // this break, and tv_add, tv_preview and tv_switch are never looked up.
      if (photoList == null) {
        break missingId;
      }

      missingId = "tvAdd";
      CanvasClipTextView addText = rootView.findViewById(R.id.tv_add);
      if (addText == null) {
        break missingId;
      }

      missingId = "tvPreview";
      TextView previewText = rootView.findViewById(R.id.tv_preview);
      if (previewText == null) {
        break missingId;
      }

      missingId = "tvSwitch";
      TextView switchText = rootView.findViewById(R.id.tv_switch);
      if (switchText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new PhotoPickerFragmentBinding((ConstraintLayout) rootView, bottomLayout, photoList,
          addText, previewText, switchText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
