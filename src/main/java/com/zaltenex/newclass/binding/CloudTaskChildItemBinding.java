/*
 * Gives typed access to the views of one R.layout.layout_cloud_task_child_item item. inflate
 * creates the item, adds it to a parent if asked, and calls bind. bind looks up ten required views
 * by ID in a fixed order and then calls the private constructor. The first view not found stops
 * the lookups, and bind throws a NullPointerException whose message ends with that view's ID-based
 * name. A returned binding therefore has every field non-null, and its root is a LinearLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class CloudTaskChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.divider; errors call it divider, not dividerImage.
   */
  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout progressView;

  /**
   * Found by R.id.right_arrow and reported as rightArrow when absent.
   */
  @NonNull
  public final ImageView rightArrowImage;

  /**
   * Typed as plain View, so any view class carrying ID space3 satisfies the lookup; spaceLineView
   * is typed the same way.
   */
  @NonNull
  public final View space3View;

  @NonNull
  public final View spaceLineView;

  @NonNull
  public final TextView taskNumberText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private CloudTaskChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dividerImage, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull LinearLayout progressView,
      @NonNull ImageView rightArrowImage, @NonNull View space3View, @NonNull View spaceLineView,
      @NonNull TextView taskNumberText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerImage = dividerImage;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.progressView = progressView;
    this.rightArrowImage = rightArrowImage;
    this.space3View = space3View;
    this.spaceLineView = spaceLineView;
    this.taskNumberText = taskNumberText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudTaskChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudTaskChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to resolve the root's layout params and never attaches; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_cloud_task_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudTaskChildItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    // Lookup order is divider, progressBar, progressText, progressView, rightArrow, space3,
    // spaceLine, taskNumber, timeText, titleText; if both time_text and title_text are absent, the
    // message names timeText because it is checked first.
    missingId: {
      id = R.id.divider;
      missingId = "divider";
      ImageView dividerImage = rootView.findViewById(id);
      if (dividerImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      missingId = "progressText";
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      missingId = "progressView";
      LinearLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      missingId = "rightArrow";
      ImageView rightArrowImage = rootView.findViewById(id);
      if (rightArrowImage == null) {
        break missingId;
      }

      id = R.id.space3;
      missingId = "space3";
      View space3View = rootView.findViewById(id);
      if (space3View == null) {
        break missingId;
      }

      id = R.id.space_line;
      missingId = "spaceLine";
      View spaceLineView = rootView.findViewById(id);
      if (spaceLineView == null) {
        break missingId;
      }

      id = R.id.task_number;
      missingId = "taskNumber";
      TextView taskNumberText = rootView.findViewById(id);
      if (taskNumberText == null) {
        break missingId;
      }

      id = R.id.time_text;
      missingId = "timeText";
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      missingId = "titleText";
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // All ten views were found; casting rootView to LinearLayout throws ClassCastException for
      // any other root type.
      return new CloudTaskChildItemBinding((LinearLayout) rootView, dividerImage, progressBar,
          progressText, progressView, rightArrowImage, space3View, spaceLineView, taskNumberText,
          timeText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
