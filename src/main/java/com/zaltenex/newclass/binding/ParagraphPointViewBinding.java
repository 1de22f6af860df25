/*
 * Binds the interative_lesson_paragraph_point_view layout, a RelativeLayout root with one
 * ImageView under id image, to a typed holder. inflate builds it, and bind verifies the image view
 * before constructing.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ParagraphPointViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Called only from bind, once the image lookup has succeeded.
   */
  private ParagraphPointViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphPointViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interative_lesson_paragraph_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphPointViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "image";
      // Looks through rootView and its descendants; a view under this id that is not an ImageView
      // throws ClassCastException instead of reaching the null check.
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ParagraphPointViewBinding((RelativeLayout) rootView, image);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
