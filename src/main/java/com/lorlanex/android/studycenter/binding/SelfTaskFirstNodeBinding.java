/*
 * Binds the first-node item of a self task list. inflate builds the ConstraintLayout tree and bind
 * resolves an inner container, an icon and a name text. These are stored in final fields so
 * callers read them without further lookups. A missing view makes bind throw instead of returning
 * a partial binding.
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

public final class SelfTaskFirstNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private SelfTaskFirstNodeBinding(@NonNull ConstraintLayout rootView,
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
  public static SelfTaskFirstNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfTaskFirstNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to the parent only when attachToParent is true; the parent
    // otherwise only shapes layout params.
    View root = inflater.inflate(R.layout.cspro_item_self_task_first_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfTaskFirstNodeBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "container";
      // findViewById also checks the root itself, so container equals the root when the root has
      // the container id.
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

      // Casting the root to ConstraintLayout throws ClassCastException if bind receives a
      // different root type.
      return new SelfTaskFirstNodeBinding((ConstraintLayout) rootView, container, ivIcon, tvName);
    }
    // The message ends with the name of the first missing view, e.g. "Missing required view with
    // ID: ivIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
