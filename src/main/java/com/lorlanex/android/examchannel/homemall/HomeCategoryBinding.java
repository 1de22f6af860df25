/*
 * Binds the category section layout: a frame root holding one multi-screen grid view. inflate
 * creates the layout and passes it to bind, which finds the grid by ID and casts it.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.MultiScreenGridView;

/**
 * Binds home_category (the exam channel home's icon grid section).
 */
public final class HomeCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiScreenGridView gridView;

  private HomeCategoryBinding(@NonNull FrameLayout rootView, @NonNull MultiScreenGridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; addView follows when attachToParent is true.
    View root = inflater.inflate(R.layout.home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoryBinding bind(@NonNull View rootView) {
    // Both casts need the expected types: a FrameLayout root, and a MultiScreenGridView under
    // grid_view.
    return new HomeCategoryBinding((FrameLayout) rootView,
        (MultiScreenGridView) rootView.findViewById(R.id.grid_view));
  }
}
