/*
 * Wraps the thumb layout and holds its image and text children. inflate delegates to bind, which
 * requires both children and throws, naming the first one missing, when either is absent.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;

public final class ThumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvThumbText;

  private ThumbBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumb,
      @NonNull TextView tvThumbText) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvThumbText = tvThumbText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the thumb view is returned detached and without layout parameters
    // from its XML root attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the thumb root is what gets returned. addView below attaches it only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_layout_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvThumbText";
      TextView tvThumbText = rootView.findViewById(R.id.tv_thumb_text);
      if (tvThumbText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException only when neither child is missing.
      return new ThumbBinding((ConstraintLayout) rootView, ivThumb, tvThumbText);
    }
    // If ivThumb is found but tvThumbText is not, the message ends in tvThumbText. If ivThumb is
    // missing, tvThumbText is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
