/*
 * Wraps the festival banner layout, whose root is a single image view, so the binding has no child
 * fields and no bind step.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

/**
 * Binds festival_banner (the exam channel home's festival ad image) and exposes only its root.
 */
public final class FestivalBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FestivalBannerBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FestivalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only. Attaching happens when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.festival_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast straight to ImageView, so a different root type throws ClassCastException.
    return new FestivalBannerBinding((ImageView) root);
  }
}
