/*
 * Binds R.layout.layout_task_detail_header, a LinearLayout root holding a divider image, a
 * progress bar with its text and container, a time text with its container, and a tips text.
 * inflate creates the tree, adds it to a parent if asked, and passes it to bind. bind finds the
 * seven views by ID in order and throws a NullPointerException naming the first one absent, so a
 * returned binding has every field non-null.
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

public final class TaskDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.iv_item_bottom_divider_image and reported as ivItemBottomDividerImage, not
   * dividerImage.
   */
  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout timeView;

  /**
   * Held as a TextView although its ID is tips_view; a missing view is reported as tipsView.
   */
  @NonNull
  public final TextView tipsText;

  private TaskDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView dividerImage,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull LinearLayout progressView, @NonNull TextView timeText,
      @NonNull LinearLayout timeView, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.dividerImage = dividerImage;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.progressView = progressView;
    this.timeText = timeText;
    this.timeView = timeView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater uses parent only for layout params; a true flag
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_task_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailHeaderBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_item_bottom_divider_image;
      missingId = "ivItemBottomDividerImage";
      ImageView dividerImage = rootView.findViewById(id);
      if (dividerImage == null) {
        break missingId;
      }

      // progressBar, progress_text, progress_view and time_text are also IDs in
      // CloudTaskChildItemBinding; each lookup searches only rootView's subtree, so views of the
      // other layout are not matched.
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

      id = R.id.time_text;
      missingId = "timeText";
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.time_view;
      missingId = "timeView";
      LinearLayout timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tips_view;
      missingId = "tipsView";
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // All seven views exist; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new TaskDetailHeaderBinding((LinearLayout) rootView, dividerImage, progressBar,
          progressText, progressView, timeText, timeView, tipsText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
