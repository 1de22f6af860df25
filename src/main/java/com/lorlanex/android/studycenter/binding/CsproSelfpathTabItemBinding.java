/*
 * Binds cspro_selfpath_tab_item, a ConstraintLayout-rooted layout, to a tab ImageView and a tab
 * name TextView. Both inflate overloads end in bind, which finds the two children by ID and builds
 * the binding only when both exist, otherwise throwing NullPointerException with the missing
 * view's name.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproSelfpathTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabImageView;

  @NonNull
  public final TextView tabNameView;

  private CsproSelfpathTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tabImageView, @NonNull TextView tabNameView) {
    this.rootView = rootView;
    this.tabImageView = tabImageView;
    this.tabNameView = tabNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproSelfpathTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproSelfpathTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the attach step follows and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_selfpath_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproSelfpathTabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // With iv_cspro_tab_image present but tv_cspro_tab_name absent, the second check breaks out
    // and the exception ends in tvCsproTabName.
    missingId: {
      missingId = "ivCsproTabImage";
      ImageView tabImageView = rootView.findViewById(R.id.iv_cspro_tab_image);
      if (tabImageView == null) {
        break missingId;
      }

      missingId = "tvCsproTabName";
      TextView tabNameView = rootView.findViewById(R.id.tv_cspro_tab_name);
      if (tabNameView == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout fails this cast with ClassCastException.
      return new CsproSelfpathTabItemBinding((ConstraintLayout) rootView, tabImageView,
          tabNameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
