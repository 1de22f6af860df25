/*
 * Exposes the layout_question_image_item_view tree as typed fields: a FrameLayout root holding an
 * image view and an inner FrameLayout. The inflate overloads create the tree and pass it to bind.
 * bind requires both children to be present and otherwise throws NullPointerException naming the
 * missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class LayoutQuestionImageItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentPicture;

  /**
   * Separate from the root returned by getRoot. findViewById also checks the root itself, so the
   * two coincide only if the root carries this id.
   */
  @NonNull
  public final FrameLayout contentPictureView;

  private LayoutQuestionImageItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView contentPicture, @NonNull FrameLayout contentPictureView) {
    this.rootView = rootView;
    this.contentPicture = contentPicture;
    this.contentPictureView = contentPictureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching follows when requested, and throws
    // NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.layout_question_image_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionImageItemViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.content_picture;
      ImageView contentPicture = rootView.findViewById(id);
      if (contentPicture == null) {
        missingName = "contentPicture";
        break missingId;
      }

      id = R.id.content_picture_view;
      FrameLayout contentPictureView = rootView.findViewById(id);
      if (contentPictureView == null) {
        missingName = "contentPictureView";
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a FrameLayout.
      return new LayoutQuestionImageItemViewBinding((FrameLayout) rootView, contentPicture,
          contentPictureView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
