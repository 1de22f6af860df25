/*
 * Wraps layout cspro_layout_paragraph_point_view, whose root is a single ImageView. inflate
 * creates it, and bind checks for the content id before the private constructor stores the view.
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

public final class ParagraphPointViewBinding2 implements ViewBinding {
  @NonNull
  private final ImageView rootImage;

  @NonNull
  public final ImageView content;

  private ParagraphPointViewBinding2(@NonNull ImageView rootImage, @NonNull ImageView content) {
    this.rootImage = rootImage;
    this.content = content;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootImage;
  }

  @NonNull
  public static ParagraphPointViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphPointViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ImageView itself, which bind requires.
    View root = inflater.inflate(R.layout.cspro_layout_paragraph_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphPointViewBinding2 bind(@NonNull View rootView) {
    // An ImageView has no children, so this lookup succeeds only when the root itself carries
    // R.id.content; after the cast below, content and getRoot() are the same object.
    ImageView content = rootView.findViewById(R.id.content);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("content"));
    }

    return new ParagraphPointViewBinding2((ImageView) rootView, content);
  }
}
