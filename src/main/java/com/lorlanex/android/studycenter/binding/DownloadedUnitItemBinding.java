/*
 * Binds the downloaded-unit item layout. inflate creates the ConstraintLayout tree and passes it
 * to bind, which pulls out the unit icon image and the unit name text. bind throws if either is
 * absent, so a returned binding holds both views for the caller to fill.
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

public final class DownloadedUnitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUnitIcon;

  @NonNull
  public final TextView unitName;

  private DownloadedUnitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUnitIcon, @NonNull TextView unitName) {
    this.rootView = rootView;
    this.ivUnitIcon = ivUnitIcon;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and adding the view by hand afterwards keeps the
    // returned view equal to the inflated root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_downloaded_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedUnitItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missingId: {
      // The recorded name is the resource name imageView4, not the field name ivUnitIcon, so a
      // failure reads "Missing required view with ID: imageView4".
      missingId = "imageView4";
      ImageView ivUnitIcon = rootView.findViewById(R.id.imageView4);
      if (ivUnitIcon == null) {
        break missingId;
      }

      missingId = "unitName";
      TextView unitName = rootView.findViewById(R.id.unit_name);
      if (unitName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when both children are found.
      return new DownloadedUnitItemBinding((ConstraintLayout) rootView, ivUnitIcon, unitName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
