/*
 * Binds the right-hand title-bar layout, an image view plus a text label, for direct field access.
 * Both inflate overloads delegate to bind, which checks the image first and the label second. The
 * first missing view ends the lookup with a NullPointerException carrying that field's name.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.distribution.R;

public final class TitleBarRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvShuifeiLable;

  private TitleBarRightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRight,
      @NonNull TextView tvShuifeiLable) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvShuifeiLable = tvShuifeiLable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is what bind receives. Attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.distribution_layout_titlebar_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarRightBinding bind(@NonNull View rootView) {
    // Only the first missing name is kept. For example, if neither view exists, the message names
    // "ivRight" and tvShuifeiLable is never looked up.
    String missingId;
    ImageView ivRight = rootView.findViewById(R.id.iv_right);
    if (ivRight != null) {
      TextView tvShuifeiLable = rootView.findViewById(R.id.tv_shuifei_lable);
      if (tvShuifeiLable != null) {
        // The cast requires the layout root to be a ConstraintLayout.
        return new TitleBarRightBinding((ConstraintLayout) rootView, ivRight, tvShuifeiLable);
      }
      missingId = "tvShuifeiLable";
    } else {
      missingId = "ivRight";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
