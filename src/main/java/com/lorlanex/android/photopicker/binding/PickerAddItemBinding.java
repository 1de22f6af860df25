/*
 * Binds the add-picture item layout. Its root is a RatioFrameLayout and no child views are
 * fetched, so binding is only a null check and a cast.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.photopicker.widget.RatioFrameLayout;
import com.lorlanex.android.photopicker.R;

public final class PickerAddItemBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  private PickerAddItemBinding(@NonNull RatioFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it below.
    View root = inflater.inflate(R.layout._picker_dynamic_picture_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerAddItemBinding bind(@NonNull View rootView) {
    // Rejects a null root by name, since @NonNull is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RatioFrameLayout.
    return new PickerAddItemBinding((RatioFrameLayout) rootView);
  }
}
