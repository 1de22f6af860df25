/*
 * Wraps the root of the full-screen image pager layout and its eight child views in one object.
 * These are the top and bottom bars, the back and selected icons, the add and delete texts, the
 * tips text and the pager. Either inflate overload inflates the layout and passes the root to
 * bind; bind can also be called on a root inflated elsewhere. bind looks up each child by ID and
 * builds the instance only when all eight exist; otherwise it throws, naming the first one
 * missing. The pager, the two bars and their controls are all held together, so code that pages
 * through images can update the bars from this single object.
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

import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class PickerPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasClipTextView addText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView topTipsText;

  /**
   * The argument order (add, back, bottom, delete, pager, selected, top, tips) differs from the
   * lookup order in bind, which passes each local by name to keep them matched.
   */
  private PickerPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasClipTextView addText, @NonNull ImageView backIcon,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView deleteText,
      @NonNull HackyViewPager pager, @NonNull ImageView selectedIcon,
      @NonNull ConstraintLayout topLayout, @NonNull TextView topTipsText) {
    this.rootView = rootView;
    this.addText = addText;
    this.backIcon = backIcon;
    this.bottomLayout = bottomLayout;
    this.deleteText = deleteText;
    this.pager = pager;
    this.selectedIcon = selectedIcon;
    this.topLayout = topLayout;
    this.topTipsText = topTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this returns the layout root itself; a given parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.__picker_picker_fragment_image_pager, parent, false);
    // Setting attachToParent to true requires a non-null parent, or this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPagerFragmentBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingView;
    // Lookups follow the alphabetical order of the recorded names, from ivBack to vpPhotos. If
    // tv_add and vp_photos are both absent, the message names tvAdd, since the break happens
    // before the pager lookup runs.
    missingId: {
      missingView = "ivBack";
      ImageView backIcon = rootView.findViewById(R.id.iv_back);
      if (backIcon == null) {
        break missingId;
      }

      missingView = "ivSelected";
      ImageView selectedIcon = rootView.findViewById(R.id.iv_selected);
      if (selectedIcon == null) {
        break missingId;
      }

      missingView = "layoutBottom";
      ConstraintLayout bottomLayout = rootView.findViewById(R.id.layout_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingView = "layoutTop";
      ConstraintLayout topLayout = rootView.findViewById(R.id.layout_top);
      if (topLayout == null) {
        break missingId;
      }

      missingView = "tvAdd";
      CanvasClipTextView addText = rootView.findViewById(R.id.tv_add);
      if (addText == null) {
        break missingId;
      }

      missingView = "tvDelete";
      TextView deleteText = rootView.findViewById(R.id.tv_delete);
      if (deleteText == null) {
        break missingId;
      }

      missingView = "tvTopSelectedImageTips";
      TextView topTipsText = rootView.findViewById(R.id.tv_top_selected_image_tips);
      if (topTipsText == null) {
        break missingId;
      }

      missingView = "vpPhotos";
      HackyViewPager pager = rootView.findViewById(R.id.vp_photos);
      if (pager == null) {
        break missingId;
      }

      // Locals are reordered to match the constructor signature. The cast throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new PickerPagerFragmentBinding((ConstraintLayout) rootView, addText, backIcon,
          bottomLayout, deleteText, pager, selectedIcon, topLayout, topTipsText);
    }
    // Reached only by a break. The message carries the name recorded just before the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
