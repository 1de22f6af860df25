/*
 * Wraps the inflated cspro_home_calendar_header_study_number layout in one object whose public
 * fields point straight at its five CircleImageView children, a RelativeLayout and a TextView.
 * Both inflate overloads end in bind, and bind can also be called on a tree inflated elsewhere. It
 * searches the children by id in a fixed order and builds the object only when all seven are
 * found. The references are captured once in the constructor and never looked up again.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public final class CalendarHeaderStudyNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView image1;

  @NonNull
  public final CircleImageView image2;

  @NonNull
  public final CircleImageView image3;

  @NonNull
  public final CircleImageView image4;

  @NonNull
  public final CircleImageView image5;

  @NonNull
  public final RelativeLayout imagesLayout;

  @NonNull
  public final TextView studyTotalCountText;

  private CalendarHeaderStudyNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView image1, @NonNull CircleImageView image2,
      @NonNull CircleImageView image3, @NonNull CircleImageView image4,
      @NonNull CircleImageView image5, @NonNull RelativeLayout imagesLayout,
      @NonNull TextView studyTotalCountText) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.imagesLayout = imagesLayout;
    this.studyTotalCountText = studyTotalCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderStudyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderStudyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent, yet still returns the inflated root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.cspro_home_calendar_header_study_number, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderStudyNumberBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the message names the first one missing.
    String missingId;
    missingId: {
      missingId = "image1";
      CircleImageView image1 = rootView.findViewById(R.id.image1);
      // For example, if image3 is absent, missingId still holds "image3" when the break leaves the
      // block, the exception reads "Missing required view with ID: image3", and image4 onward are
      // never searched.
      if (image1 == null) {
        break missingId;
      }

      missingId = "image2";
      CircleImageView image2 = rootView.findViewById(R.id.image2);
      if (image2 == null) {
        break missingId;
      }

      missingId = "image3";
      CircleImageView image3 = rootView.findViewById(R.id.image3);
      if (image3 == null) {
        break missingId;
      }

      missingId = "image4";
      CircleImageView image4 = rootView.findViewById(R.id.image4);
      if (image4 == null) {
        break missingId;
      }

      missingId = "image5";
      CircleImageView image5 = rootView.findViewById(R.id.image5);
      if (image5 == null) {
        break missingId;
      }

      missingId = "imagesLayout";
      RelativeLayout imagesLayout = rootView.findViewById(R.id.images_layout);
      if (imagesLayout == null) {
        break missingId;
      }

      missingId = "textStudyTotalCount";
      TextView studyTotalCountText = rootView.findViewById(R.id.text_study_total_count);
      if (studyTotalCountText == null) {
        break missingId;
      }

      return new CalendarHeaderStudyNumberBinding((ConstraintLayout) rootView, image1, image2,
          image3, image4, image5, imagesLayout, studyTotalCountText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
