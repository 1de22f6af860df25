/*
 * Binds a layout whose root is itself an ImageView, exposing it again as contentView. With only
 * one view to find, bind checks that single ID directly instead of using a labeled block.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ParagraphPointViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView contentView;

  private ParagraphPointViewBinding(@NonNull ImageView rootView, @NonNull ImageView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphPointViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_layout_paragraph_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphPointViewBinding bind(@NonNull View rootView) {
    int id = R.id.content;
    // The cast below requires rootView to be an ImageView, which has no children, so on any
    // successful return this lookup matched rootView itself. That makes contentView and getRoot
    // the same object.
    ImageView contentView = rootView.findViewById(id);
    if (contentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("content"));
    }
    return new ParagraphPointViewBinding((ImageView) rootView, contentView);
  }
}
