/*
 * Inflates or wraps the interactivle_lesson_item_video layout and exposes its four required
 * children as final fields beside the ConstraintLayout root. inflate builds the view tree and
 * hands it to bind, which finds each child by ID in a fixed order and either builds the binding or
 * throws. A binding object therefore never holds a missing view.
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

public final class InteractiveLessonItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final View tagView1;

  @NonNull
  public final View tagView2;

  /**
   * Private, so bind is the only way to create an instance and every field arrives already checked
   * for null.
   */
  private InteractiveLessonItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumImage, @NonNull ImageView playButton, @NonNull View tagView1,
      @NonNull View tagView2) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.playButton = playButton;
    this.tagView1 = tagView1;
    this.tagView2 = tagView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveLessonItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveLessonItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view while still using parent for
    // layout params; attaching happens only below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.interactivle_lesson_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveLessonItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // A break leaves the labeled block, skips the return and reaches the throw with missingId
    // naming the failed lookup. For example, if album is found but btn_play is absent, the message
    // is "Missing required view with ID: btnPlay". Only the first missing view is reported.
    missingId: {
      missingId = "album";
      ImageView albumImage = rootView.findViewById(R.id.album);
      if (albumImage == null) {
        break missingId;
      }

      // The reported name is the camel-cased ID, not the field name, so a "btnPlay" error points
      // to btn_play in the layout.
      missingId = "btnPlay";
      ImageView playButton = rootView.findViewById(R.id.btn_play);
      if (playButton == null) {
        break missingId;
      }

      missingId = "tag1";
      View tagView1 = rootView.findViewById(R.id.tag_1);
      if (tagView1 == null) {
        break missingId;
      }

      missingId = "tag2";
      View tagView2 = rootView.findViewById(R.id.tag_2);
      if (tagView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new InteractiveLessonItemVideoBinding((ConstraintLayout) rootView, albumImage,
          playButton, tagView1, tagView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
