/*
 * Binds a lesson photo item: an image plus two views exposed only as plain View, all under a
 * ConstraintLayout root. inflate delegates to bind, which requires all three children and throws
 * naming the first one it cannot find. The binding only stores references and has no behaviour of
 * its own.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class InteractivleLessonItemPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photo;

  /**
   * Typed as plain View, so any element type in the layout satisfies the lookup; callers needing
   * subclass methods must cast, and bind checks nothing beyond non-null.
   */
  @NonNull
  public final View tag1;

  @NonNull
  public final View tag2;

  private InteractivleLessonItemPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photo, @NonNull View tag1, @NonNull View tag2) {
    this.rootView = rootView;
    this.photo = photo;
    this.tag1 = tag1;
    this.tag2 = tag2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractivleLessonItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractivleLessonItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the ConstraintLayout as the returned view even when a parent is given.
    View root = inflater.inflate(R.layout.interactivle_lesson_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractivleLessonItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order is photo, tag_1, tag_2; for a layout with photo but neither tag the message names
    // "tag1".
    missingId: {
      id = R.id.photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        missingId = "photo";
        break missingId;
      }

      id = R.id.tag_1;
      View tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        missingId = "tag1";
        break missingId;
      }

      id = R.id.tag_2;
      View tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        missingId = "tag2";
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new InteractivleLessonItemPhotoBinding((ConstraintLayout) rootView, photo, tag1, tag2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
