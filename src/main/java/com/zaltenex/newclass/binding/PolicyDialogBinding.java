/*
 * Binds layout_policy_dialog, a ConstraintLayout root with one required TextView exposed as
 * tvMessage. Each inflate overload inflates the layout, optionally attaches it and hands the root
 * to bind, which either returns a complete binding or throws.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class PolicyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so instances exist only after bind has found tvMessage.
   */
  private PolicyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the line below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyDialogBinding bind(@NonNull View rootView) {
    // With a single child to check, bind throws directly instead of using a labeled block, and the
    // message names "tvMessage".
    TextView tvMessage = rootView.findViewById(R.id.tv_message);
    if (tvMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvMessage"));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new PolicyDialogBinding((ConstraintLayout) rootView, tvMessage);
  }
}
