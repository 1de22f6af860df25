/*
 * Binds one tree section row layout and holds its container, icon and name views. inflate builds
 * the row without attaching it and attaches it only on request; bind then finds the three children
 * and rejects a tree that lacks any of them.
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

public final class IntensiveTeachTreeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from rootView, but findViewById also checks the view it is called on, so if the root
   * itself carries the container ID, both fields refer to the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private IntensiveTeachTreeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntensiveTeachTreeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntensiveTeachTreeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the row's own top view; parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.cspro_item_intensive_teach_tree_section, parent, false);
    // Attaching requires a non-null parent; a true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntensiveTeachTreeSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its name so the first missing view is reported.
    String missingId;
    // Three lookups in field order; the first null breaks out to the throw, skipping any later
    // lookups.
    missingId: {
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new IntensiveTeachTreeSectionBinding((ConstraintLayout) rootView, container, ivIcon,
          tvName);
    }
    // For example, a row without iv_icon reports "ivIcon", and tvName is not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
