/*
 * Gives typed access to the four child views of the course_schedule_item_stage layout and to its
 * ConstraintLayout root. Both inflate overloads inflate that layout and hand the root to bind.
 * bind looks up each child by ID and builds the binding only when all four exist; otherwise it
 * throws a NullPointerException naming the first one missing.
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

/**
 * Its fields are final and assigned once by the private constructor, which only bind calls.
 */
public final class CourseScheduleItemStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView expandIcon;

  /**
   * sign is typed only as View, so callers get base View methods unless they cast.
   */
  @NonNull
  public final View sign;

  @NonNull
  public final TextView stageName;

  private CourseScheduleItemStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView expandIcon, @NonNull View sign,
      @NonNull TextView stageName) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.expandIcon = expandIcon;
    this.sign = sign;
    this.stageName = stageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseScheduleItemStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseScheduleItemStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent. parent, when given, only
    // supplies layout parameters, and attachToParent with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.course_schedule_item_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseScheduleItemStageBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingName;
    // The checks run in field order, so with both expand_icon and stage_name absent the message
    // names "expandIcon", the earlier one.
    missingId: {
      missingName = "bottomDivider";
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      missingName = "expandIcon";
      ImageView expandIcon = rootView.findViewById(R.id.expand_icon);
      if (expandIcon == null) {
        break missingId;
      }

      missingName = "sign";
      View sign = rootView.findViewById(R.id.sign);
      if (sign == null) {
        break missingId;
      }

      missingName = "stageName";
      TextView stageName = rootView.findViewById(R.id.stage_name);
      if (stageName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CourseScheduleItemStageBinding((ConstraintLayout) rootView, bottomDivider,
          expandIcon, sign, stageName);
    }
    // Reached only through a break, with missingName holding the field name of the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
