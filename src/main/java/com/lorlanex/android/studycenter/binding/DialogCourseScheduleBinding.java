/*
 * Gives typed access to the seven child views of the course-schedule dialog layout: a close image,
 * a container, a progress bar and four text views. The inflate overloads create the layout and
 * pass its root to bind. bind resolves each child by ID in a fixed order and constructs the holder
 * only after all seven are found. A missing child ends the lookup with a NullPointerException that
 * names it, so no partly filled instance can be returned.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DialogCourseScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView categoryAndStatusText;

  @NonNull
  public final TextView learnText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView statusText;

  private DialogCourseScheduleBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull TextView categoryAndStatusText,
      @NonNull TextView learnText, @NonNull TextView progressText, @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.container = container;
    this.progressBar = progressBar;
    this.categoryAndStatusText = categoryAndStatusText;
    this.learnText = learnText;
    this.progressText = progressText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCourseScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because the explicit addView below
    // does it instead. With attachToParent true, the parent must therefore not be null.
    View root = inflater.inflate(R.layout.dialog_course_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseScheduleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup records a name and breaks to the throw after this block. A full run
    // returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        // Error names follow the layout IDs, so a missing iv_close reports "ivClose" rather than
        // the field name closeImage.
        missingId = "ivClose";
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        missingId = "llContainer";
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        missingId = "progressBar";
        break missingId;
      }

      id = R.id.tv_category_and_status;
      TextView categoryAndStatusText = rootView.findViewById(id);
      if (categoryAndStatusText == null) {
        missingId = "tvCategoryAndStatus";
        break missingId;
      }

      id = R.id.tv_learn;
      TextView learnText = rootView.findViewById(id);
      if (learnText == null) {
        missingId = "tvLearn";
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        missingId = "tvProgress";
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        missingId = "tvStatus";
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type raises
      // ClassCastException here instead of the missing-view error.
      return new DialogCourseScheduleBinding((RelativeLayout) rootView, closeImage, container,
          progressBar, categoryAndStatusText, learnText, progressText, statusText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
