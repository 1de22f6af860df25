/*
 * Wraps the check point material row layout by its root alone; no child views are exposed. Callers
 * get an instance from inflate for a new view or from bind for one inflated elsewhere.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * Holds the views of R.layout.check_point_item_material, the material row of a check point.
 */
public final class CheckPointItemMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CheckPointItemMaterialBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPointItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML layout params of the root are ignored and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPointItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_point_item_material, parent, false);
    // This branch dereferences parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPointItemMaterialBinding bind(@NonNull View rootView) {
    // Runtime guard for the @NonNull parameter, which the annotation itself does not enforce.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Nothing below the root is looked up. The cast therefore decides success and fails with
    // ClassCastException unless the root is a ConstraintLayout.
    return new CheckPointItemMaterialBinding((ConstraintLayout) rootView);
  }
}
