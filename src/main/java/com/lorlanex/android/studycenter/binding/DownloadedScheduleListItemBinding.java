/*
 * Wraps an inflated downloaded-schedule list row and exposes its checkbox, two divider views,
 * image and three text views as final fields, so callers need no lookups of their own. Either
 * inflate overload creates the row from its layout resource and hands the root to bind. bind finds
 * every child by ID and passes them to the private constructor, and it can also be called on its
 * own for a view inflated elsewhere. A row whose layout lacks any of the seven views fails in bind
 * instead of producing a partial binding.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DownloadedScheduleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView downloadCount;

  @NonNull
  public final TextView totalSize;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private DownloadedScheduleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull View divider, @NonNull View dividerLine,
      @NonNull ImageView image, @NonNull TextView courseName, @NonNull TextView downloadCount,
      @NonNull TextView totalSize) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.dividerLine = dividerLine;
    this.image = image;
    this.courseName = courseName;
    this.downloadCount = downloadCount;
    this.totalSize = totalSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params for the root, and attaching is
    // done separately below. A caller passing attachToParent as true must therefore also pass a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.course_schedule_downloaded_schedule_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedScheduleListItemBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its field name in missingId.
    String missingId;
    missingId: {
      missingId = "cbSelect";
      CheckBox cbSelect = rootView.findViewById(R.id.cb_select);
      if (cbSelect == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "dividerLine";
      View dividerLine = rootView.findViewById(R.id.divider_line);
      if (dividerLine == null) {
        break missingId;
      }

      // The reported name follows the layout ID, not the field: a missing image view yields
      // "Missing required view with ID: imageView13".
      missingId = "imageView13";
      ImageView image = rootView.findViewById(R.id.imageView13);
      if (image == null) {
        break missingId;
      }

      missingId = "tvCourseName";
      TextView courseName = rootView.findViewById(R.id.tv_course_name);
      if (courseName == null) {
        break missingId;
      }

      missingId = "tvDownloadCount";
      TextView downloadCount = rootView.findViewById(R.id.tv_download_count);
      if (downloadCount == null) {
        break missingId;
      }

      missingId = "tvTotalSize";
      TextView totalSize = rootView.findViewById(R.id.tv_total_size);
      if (totalSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and
      // this happens only after all lookups have succeeded.
      return new DownloadedScheduleListItemBinding((ConstraintLayout) rootView, cbSelect, divider,
          dividerLine, image, courseName, downloadCount, totalSize);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
