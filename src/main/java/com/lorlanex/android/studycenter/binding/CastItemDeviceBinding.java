/*
 * Binds the cast_item_device layout, which has a ConstraintLayout root and one required TextView.
 * Inflating and binding go through the same steps as a multi-view binding, but with a single
 * lookup.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CastItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * The only caller is bind, which has already checked that tvDeviceName is non-null.
   */
  private CastItemDeviceBinding(@NonNull ConstraintLayout root, @NonNull TextView tvDeviceName) {
    this.root = root;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CastItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and no attachment, so its XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the ConstraintLayout root itself goes to bind.
    // Attaching is then done with addView, and a null parent paired with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.cast_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastItemDeviceBinding bind(@NonNull View rootView) {
    // With only one view to find, a missing one throws at once, and no name needs to be tracked.
    TextView tvDeviceName = rootView.findViewById(R.id.tv_device_name);
    if (tvDeviceName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvDeviceName"));
    }

    // ClassCastException is thrown here if the inflated root is not a ConstraintLayout.
    return new CastItemDeviceBinding((ConstraintLayout) rootView, tvDeviceName);
  }
}
