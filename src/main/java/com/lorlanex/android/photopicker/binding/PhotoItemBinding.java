/*
 * Wraps the square photo grid cell layout and its five child views in one object: the photo, the
 * selected icon, the selection container, the duration text and the selection index text. Both
 * inflate overloads inflate the layout and hand its root to bind. bind finds each child by ID,
 * stops at the first one missing, and throws with that child's recorded name. The returned
 * instance keeps the same views for its whole life, so an adapter can reuse it for the cell it was
 * built from.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.photopicker.widget.SquareItemConstraintLayoutLayout;
import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final SquareItemConstraintLayoutLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ConstraintLayout selectLayout;

  @NonNull
  public final CanvasClipTextView durationText;

  @NonNull
  public final TextView selectIndexText;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * selectedIcon is the second parameter here but the last field assigned. Argument order must
   * follow this signature, not the field declarations.
   */
  private PhotoItemBinding(@NonNull SquareItemConstraintLayoutLayout rootView,
      @NonNull ImageView photoImage, @NonNull ImageView selectedIcon,
      @NonNull ConstraintLayout selectLayout, @NonNull CanvasClipTextView durationText,
      @NonNull TextView selectIndexText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.selectLayout = selectLayout;
    this.durationText = durationText;
    this.selectIndexText = selectIndexText;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public SquareItemConstraintLayoutLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes get no container parameters and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the cell its parent's layout
    // parameters but still returns the cell itself.
    View root = inflater.inflate(R.layout.__picker_item_photo, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingView;
    // Lookups run in a fixed order: ivPhoto, ivSelected, layoutSelect, tvDuration, tvSelectIndex.
    // If both tv_duration and tv_selectIndex are missing, only tvDuration is reported, because the
    // first break skips the rest.
    missingId: {
      missingView = "ivPhoto";
      ImageView photoImage = rootView.findViewById(R.id.iv_photo);
      if (photoImage == null) {
        break missingId;
      }

      missingView = "ivSelected";
      ImageView selectedIcon = rootView.findViewById(R.id.iv_selected);
      if (selectedIcon == null) {
        break missingId;
      }

      missingView = "layoutSelect";
      ConstraintLayout selectLayout = rootView.findViewById(R.id.layout_select);
      if (selectLayout == null) {
        break missingId;
      }

      missingView = "tvDuration";
      CanvasClipTextView durationText = rootView.findViewById(R.id.tv_duration);
      if (durationText == null) {
        break missingId;
      }

      missingView = "tvSelectIndex";
      TextView selectIndexText = rootView.findViewById(R.id.tv_selectIndex);
      if (selectIndexText == null) {
        break missingId;
      }

      // The root must be a SquareItemConstraintLayoutLayout, or the cast throws ClassCastException
      // after every child was found.
      return new PhotoItemBinding((SquareItemConstraintLayoutLayout) rootView, photoImage,
          selectedIcon, selectLayout, durationText, selectIndexText);
    }
    // Only a break reaches this line; missingView then holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
