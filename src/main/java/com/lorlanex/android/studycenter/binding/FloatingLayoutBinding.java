/*
 * Binds view_floating_layout, whose only looked-up child is the RelativeLayout with ID
 * floating_root. Both inflate overloads create the tree and call bind, which checks that this
 * child exists before storing it together with the root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class FloatingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout floatingRoot;

  private FloatingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout floatingRoot) {
    this.rootView = rootView;
    this.floatingRoot = floatingRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; with attachToParent true the root is then added to parent, which must
    // not be null.
    View root = inflater.inflate(R.layout.view_floating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "floatingRoot";
      // findViewById also matches rootView itself, so if the root carries the floating_root ID,
      // both fields refer to one view.
      RelativeLayout floatingRoot = rootView.findViewById(R.id.floating_root);
      if (floatingRoot == null) {
        break missingId;
      }

      return new FloatingLayoutBinding((RelativeLayout) rootView, floatingRoot);
    }
    // Reached only when floating_root is absent, so the message always ends with floatingRoot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
