/*
 * Binds the interactive_lesson_task_item_lesson_info layout, a CardView root holding an ImageView
 * and two TextViews. Callers go through inflate or bind. bind looks up lesson_image, lesson_name
 * and lesson_time in that order and throws on the first that is absent, naming it. A binding that
 * is returned therefore has all three fields non-null.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class InteractiveLessonTaskItemLessonInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView lessonImage;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final TextView lessonTime;

  private InteractiveLessonTaskItemLessonInfoBinding(@NonNull CardView rootView,
      @NonNull ImageView lessonImage, @NonNull TextView lessonName, @NonNull TextView lessonTime) {
    this.rootView = rootView;
    this.lessonImage = lessonImage;
    this.lessonName = lessonName;
    this.lessonTime = lessonTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveLessonTaskItemLessonInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveLessonTaskItemLessonInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card itself, not the parent, so the cast in bind and later calls
    // to getRoot see the CardView; the optional add below does the attaching.
    View root = inflater.inflate(R.layout.interactive_lesson_task_item_lesson_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveLessonTaskItemLessonInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so the first missing one can be reported.
    String missingName;
    missingId: {
      missingName = "lessonImage";
      ImageView lessonImage = rootView.findViewById(R.id.lesson_image);
      if (lessonImage == null) {
        break missingId;
      }

      missingName = "lessonName";
      TextView lessonName = rootView.findViewById(R.id.lesson_name);
      if (lessonName == null) {
        break missingId;
      }

      missingName = "lessonTime";
      TextView lessonTime = rootView.findViewById(R.id.lesson_time);
      if (lessonTime == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a CardView.
      return new InteractiveLessonTaskItemLessonInfoBinding((CardView) rootView, lessonImage,
          lessonName, lessonTime);
    }
    // The message uses the last name recorded before the break, for example "lessonName" when the
    // image is found but the name view is not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
