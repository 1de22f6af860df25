/*
 * Binds the single name_view child of the study_goods_category_item layout to its LinearLayout
 * root. inflate creates the layout, with or without a parent, and then hands the new root to bind.
 * bind either returns a complete binding or throws, so no instance ever holds a null view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.studycenter.R;

public final class GoodsCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasClipTextView nameView;

  private GoodsCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasClipTextView nameView) {
    this.rootView = rootView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the return value is the inflated root, not the parent.
    // Attaching happens below only if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.study_goods_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsCategoryItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingView;
    // With one required view, the only failure message bind can produce is "Missing required view
    // with ID: nameView".
    missingId: {
      missingView = "nameView";
      CanvasClipTextView nameView = rootView.findViewById(R.id.name_view);
      if (nameView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new GoodsCategoryItemBinding((LinearLayout) rootView, nameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
