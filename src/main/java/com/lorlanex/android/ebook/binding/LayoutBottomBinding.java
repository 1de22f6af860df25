/*
 * Binds the ebook reader's bottom panel layout, the largest binding here, exposing its navigation
 * items, the setting, catalogue and note panels, and the page labels as typed fields. Both inflate
 * overloads read the bottom layout resource and defer to bind. bind resolves nineteen children in
 * a fixed order under one labelled block, and the constructor receives them in that same order.
 * Any absent child aborts the whole binding with a NullPointerException naming it, so callers
 * never see a partly filled instance. Adding a view to the layout means adding a field, a
 * constructor parameter and a lookup step in matching positions.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookBottomItemLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookCatalogueLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookNoteLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookSettingBrightnessLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookSettingFontLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookSettingProgressLayout;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;

public final class LayoutBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers, but they are View subclasses, so
   * findViewById returns them like any other child and they must exist in the layout too.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EBookSettingBrightnessLayout layoutBrightness;

  @NonNull
  public final EBookCatalogueLayout layoutCatalogue;

  @NonNull
  public final EBookSettingFontLayout layoutFont;

  /**
   * The five layoutItem fields share one type and differ only by the id used in bind; swapping two
   * of those ids would compile and bind the wrong items silently.
   */
  @NonNull
  public final EBookBottomItemLayout layoutItemBrightness;

  @NonNull
  public final EBookBottomItemLayout layoutItemCatalogue;

  @NonNull
  public final EBookBottomItemLayout layoutItemFont;

  @NonNull
  public final EBookBottomItemLayout layoutItemNote;

  @NonNull
  public final EBookBottomItemLayout layoutItemProgress;

  @NonNull
  public final EBookNoteLayout layoutNote;

  /**
   * Typed as CanvasClipLine, and bind looks it up by the id layout_page_change_Layout exactly as
   * spelled, capital L included.
   */
  @NonNull
  public final CanvasClipLine layoutPageChangeLayout;

  @NonNull
  public final EBookSettingProgressLayout layoutProgress;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvCurrentPageTitle;

  /**
   * Private; bind is the sole caller and passes the nineteen views positionally. Several
   * parameters share a type, so argument order is not checked by the compiler.
   */
  private LayoutBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FrameLayout flTop, @NonNull Guideline guideLine, @NonNull ImageView ivClose,
      @NonNull EBookSettingBrightnessLayout layoutBrightness,
      @NonNull EBookCatalogueLayout layoutCatalogue, @NonNull EBookSettingFontLayout layoutFont,
      @NonNull EBookBottomItemLayout layoutItemBrightness,
      @NonNull EBookBottomItemLayout layoutItemCatalogue,
      @NonNull EBookBottomItemLayout layoutItemFont,
      @NonNull EBookBottomItemLayout layoutItemNote,
      @NonNull EBookBottomItemLayout layoutItemProgress, @NonNull EBookNoteLayout layoutNote,
      @NonNull CanvasClipLine layoutPageChangeLayout,
      @NonNull EBookSettingProgressLayout layoutProgress, @NonNull View lineDivider,
      @NonNull LinearLayout llBottomLayout, @NonNull TextView tvCurrentPage,
      @NonNull TextView tvCurrentPageTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flTop = flTop;
    this.guideLine = guideLine;
    this.ivClose = ivClose;
    this.layoutBrightness = layoutBrightness;
    this.layoutCatalogue = layoutCatalogue;
    this.layoutFont = layoutFont;
    this.layoutItemBrightness = layoutItemBrightness;
    this.layoutItemCatalogue = layoutItemCatalogue;
    this.layoutItemFont = layoutItemFont;
    this.layoutItemNote = layoutItemNote;
    this.layoutItemProgress = layoutItemProgress;
    this.layoutNote = layoutNote;
    this.layoutPageChangeLayout = layoutPageChangeLayout;
    this.layoutProgress = layoutProgress;
    this.lineDivider = lineDivider;
    this.llBottomLayout = llBottomLayout;
    this.tvCurrentPage = tvCurrentPage;
    this.tvCurrentPageTitle = tvCurrentPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params during inflation, but the view is added only when
    // attachToParent is true. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ebook_layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step stores the view's name before looking it up, so a break leaves the right name for
    // the throw below. For example, if layoutFont is absent, the first six lookups succeed,
    // missingId becomes "layoutFont", the seventh returns null, and the message ends with
    // layoutFont. Later views are never looked up.
    missingId: {
      missingId = "barrier";
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "guideLine";
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "layoutBrightness";
      EBookSettingBrightnessLayout layoutBrightness = rootView.findViewById(R.id.layout_brightness);
      if (layoutBrightness == null) {
        break missingId;
      }

      missingId = "layoutCatalogue";
      EBookCatalogueLayout layoutCatalogue = rootView.findViewById(R.id.layout_catalogue);
      if (layoutCatalogue == null) {
        break missingId;
      }

      missingId = "layoutFont";
      EBookSettingFontLayout layoutFont = rootView.findViewById(R.id.layout_font);
      if (layoutFont == null) {
        break missingId;
      }

      missingId = "layoutItemBrightness";
      EBookBottomItemLayout layoutItemBrightness = rootView.findViewById(R.id.layout_item_brightness);
      if (layoutItemBrightness == null) {
        break missingId;
      }

      missingId = "layoutItemCatalogue";
      EBookBottomItemLayout layoutItemCatalogue = rootView.findViewById(R.id.layout_item_catalogue);
      if (layoutItemCatalogue == null) {
        break missingId;
      }

      missingId = "layoutItemFont";
      EBookBottomItemLayout layoutItemFont = rootView.findViewById(R.id.layout_item_font);
      if (layoutItemFont == null) {
        break missingId;
      }

      missingId = "layoutItemNote";
      EBookBottomItemLayout layoutItemNote = rootView.findViewById(R.id.layout_item_note);
      if (layoutItemNote == null) {
        break missingId;
      }

      missingId = "layoutItemProgress";
      EBookBottomItemLayout layoutItemProgress = rootView.findViewById(R.id.layout_item_progress);
      if (layoutItemProgress == null) {
        break missingId;
      }

      missingId = "layoutNote";
      EBookNoteLayout layoutNote = rootView.findViewById(R.id.layout_note);
      if (layoutNote == null) {
        break missingId;
      }

      missingId = "layoutPageChangeLayout";
      CanvasClipLine layoutPageChangeLayout = rootView.findViewById(R.id.layout_page_change_Layout);
      if (layoutPageChangeLayout == null) {
        break missingId;
      }

      missingId = "layoutProgress";
      EBookSettingProgressLayout layoutProgress = rootView.findViewById(R.id.layout_progress);
      if (layoutProgress == null) {
        break missingId;
      }

      missingId = "lineDivider";
      // Found as a plain View, so any view type with this id satisfies the check.
      View lineDivider = rootView.findViewById(R.id.line_divider);
      if (lineDivider == null) {
        break missingId;
      }

      missingId = "llBottomLayout";
      LinearLayout llBottomLayout = rootView.findViewById(R.id.ll_bottom_layout);
      if (llBottomLayout == null) {
        break missingId;
      }

      missingId = "tvCurrentPage";
      TextView tvCurrentPage = rootView.findViewById(R.id.tv_current_page);
      if (tvCurrentPage == null) {
        break missingId;
      }

      missingId = "tvCurrentPageTitle";
      TextView tvCurrentPageTitle = rootView.findViewById(R.id.tv_current_page_title);
      if (tvCurrentPageTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a wrong root type
      // shows up as a ClassCastException here, not as a missing-view message.
      return new LayoutBottomBinding((ConstraintLayout) rootView, barrier, flTop, guideLine,
          ivClose, layoutBrightness, layoutCatalogue, layoutFont, layoutItemBrightness,
          layoutItemCatalogue, layoutItemFont, layoutItemNote, layoutItemProgress, layoutNote,
          layoutPageChangeLayout, layoutProgress, lineDivider, llBottomLayout, tvCurrentPage,
          tvCurrentPageTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
