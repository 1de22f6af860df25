/*
 * Holds a question image cell under a FrameLayout root: a picture, a count label and an inner
 * frame. inflate parses the layout and calls bind, which checks the three ids in order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class LayoutQuestionImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentPicture;

  @NonNull
  public final TextView contentPictureCount;

  @NonNull
  public final FrameLayout contentPictureView;

  /**
   * Only bind builds instances, after all three lookups succeed.
   */
  private LayoutQuestionImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView contentPicture, @NonNull TextView contentPictureCount,
      @NonNull FrameLayout contentPictureView) {
    this.rootView = rootView;
    this.contentPicture = contentPicture;
    this.contentPictureCount = contentPictureCount;
    this.contentPictureView = contentPictureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters during inflation. Attaching happens in
    // the next step and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_question_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "contentPicture";
      ImageView contentPicture = rootView.findViewById(R.id.content_picture);
      if (contentPicture == null) {
        break missing;
      }

      missingId = "contentPictureCount";
      TextView contentPictureCount = rootView.findViewById(R.id.content_picture_count);
      if (contentPictureCount == null) {
        break missing;
      }

      missingId = "contentPictureView";
      // The inner frame has the same class as the root. findViewById also matches the view it is
      // called on, so the root itself would be returned if it carried this id.
      FrameLayout contentPictureView = rootView.findViewById(R.id.content_picture_view);
      if (contentPictureView == null) {
        break missing;
      }

      // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new LayoutQuestionImageViewBinding((FrameLayout) rootView, contentPicture,
          contentPictureCount, contentPictureView);
    }
    // For a root that has the picture but no count label, the message ends with
    // "contentPictureCount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
