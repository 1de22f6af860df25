/*
 * Wraps the root of the strip layout and nothing else. bind accepts any View, which lets
 * GcvLayoutGoodsCardViewBinding wrap the view it finds for the included strip.
 */
package com.lorlanex.android.goodscardview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.goodscardview.R;

/** The goods card's study-card strip, gcv_layout_st_card (included in the card). */
public final class GcvLayoutStCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GcvLayoutStCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GcvLayoutStCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The view is attached below only if asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.gcv_layout_st_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcvLayoutStCardBinding bind(@NonNull View rootView) {
    return new GcvLayoutStCardBinding(rootView);
  }
}
