/*
 * Binds the item_already_download_lesson layout to typed fields. inflate creates the view tree and
 * bind looks up seven required child views by ID, then passes them to the private constructor.
 * Both inflate paths end in bind, so a missing child always surfaces as a NullPointerException
 * naming the first absent view. The root handed to bind must be a ConstraintLayout, because bind
 * casts it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class AlreadyDownloadLessonBinding implements ViewBinding {
  /**
   * Root of the layout and the value returned by getRoot; bind stores the view it was given here
   * after casting it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout lessonContainer;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView stateText;

  private AlreadyDownloadLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull CheckBox checkBox, @NonNull View divider,
      @NonNull ConstraintLayout lessonContainer, @NonNull TextView lessonName,
      @NonNull TextView sizeText, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.checkBox = checkBox;
    this.divider = divider;
    this.lessonContainer = lessonContainer;
    this.lessonName = lessonName;
    this.sizeText = sizeText;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlreadyDownloadLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflater has no container from which to
    // build layout params for the row root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlreadyDownloadLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // false here and done separately below, so the returned view is the inflated row itself and
    // not the parent.
    View root = inflater.inflate(R.layout.item_already_download_lesson, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlreadyDownloadLessonBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if that view is missing.
    String missingId;
    // Each lookup sets missingId before searching, so breaking out leaves the name of the first
    // absent view. For example, if both cb_select and tv_size are missing, the message reads
    // "Missing required view with ID: cbSelect", because the checkbox is checked earlier.
    missingId: {
      missingId = "bottomDivider";
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      missingId = "cbSelect";
      CheckBox checkBox = rootView.findViewById(R.id.cb_select);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "rlLessonContainer";
      ConstraintLayout lessonContainer = rootView.findViewById(R.id.rl_lesson_container);
      if (lessonContainer == null) {
        break missingId;
      }

      missingId = "tvLessonName";
      TextView lessonName = rootView.findViewById(R.id.tv_lesson_name);
      if (lessonName == null) {
        break missingId;
      }

      missingId = "tvSize";
      TextView sizeText = rootView.findViewById(R.id.tv_size);
      if (sizeText == null) {
        break missingId;
      }

      missingId = "tvState";
      TextView stateText = rootView.findViewById(R.id.tv_state);
      if (stateText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AlreadyDownloadLessonBinding((ConstraintLayout) rootView, bottomDivider, checkBox,
          divider, lessonContainer, lessonName, sizeText, stateText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
