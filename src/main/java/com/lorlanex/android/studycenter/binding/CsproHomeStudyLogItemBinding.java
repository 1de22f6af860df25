/*
 * Binds one row of the cspro_home_study_log_item layout. Each inflate call creates the row, and
 * bind resolves its divider, arrow icon and three text views into a holder. Lookups run in a fixed
 * order and stop at the first missing view, whose camel-case ID goes into the NullPointerException
 * message. The holder keeps the root private and exposes the children as final fields, so a caller
 * reaches the row itself only through getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproHomeStudyLogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only the base View methods are available through this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView titleText;

  private CsproHomeStudyLogItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView iconArrow, @NonNull TextView rateText, @NonNull TextView reviewText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconArrow = iconArrow;
    this.rateText = rateText;
    this.reviewText = reviewText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproHomeStudyLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproHomeStudyLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is a separate addView, so attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.cspro_home_study_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproHomeStudyLogItemBinding bind(@NonNull View rootView) {
    // Each name is set just before its lookup, and the break exits at the first null. If
    // tvStudyLogItemReview is missing, the divider, arrow and rate lookups have already passed,
    // and the message ends with tvStudyLogItemReview.
    String missingId;
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "iconArrow";
      ImageView iconArrow = rootView.findViewById(R.id.icon_arrow);
      if (iconArrow == null) {
        break missingId;
      }

      missingId = "tvStudyLogItemRate";
      TextView rateText = rootView.findViewById(R.id.tv_study_log_item_rate);
      if (rateText == null) {
        break missingId;
      }

      missingId = "tvStudyLogItemReview";
      TextView reviewText = rootView.findViewById(R.id.tv_study_log_item_review);
      if (reviewText == null) {
        break missingId;
      }

      missingId = "tvStudyLogItemTitle";
      TextView titleText = rootView.findViewById(R.id.tv_study_log_item_title);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view. The root must be a ConstraintLayout, or
      // the cast throws a ClassCastException.
      return new CsproHomeStudyLogItemBinding((ConstraintLayout) rootView, divider, iconArrow,
          rateText, reviewText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
