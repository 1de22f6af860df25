/*
 * Binds the study-log tree section item layout, exposing its icon and name views through typed
 * fields. The inflate overloads inflate the layout and pass its root to bind, which looks up the
 * icon first and then the name, throwing for the first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproItemStudyLogTreeSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private CsproItemStudyLogTreeSectionBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproItemStudyLogTreeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproItemStudyLogTreeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the optional addView below is the only attach step, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_item_study_log_tree_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproItemStudyLogTreeSectionBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups are ordered, so if both views are absent the message names ivIcon.
    missingId: {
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

      // The cast requires a LinearLayout as the root element.
      return new CsproItemStudyLogTreeSectionBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
