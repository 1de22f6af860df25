/*
 * Holds typed references to the views of one item layout with a title, several count texts and
 * separator views. bind looks up eight children by id and stops at the first absent one with a
 * NullPointerException naming it; otherwise it passes them all to the private constructor. The
 * inflate overloads only create the tree and call bind. Because bind accepts any already-inflated
 * root, the class can also wrap a view that was inflated elsewhere.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class LivingRoomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Found under id textView23, so a missing-view message for this field reports textView23 rather
   * than the field name.
   */
  @NonNull
  public final TextView countLabel;

  /**
   * Found under id textView25 but typed as plain View, so callers must cast before using text
   * methods.
   */
  @NonNull
  public final View countDivider;

  @NonNull
  public final View statsDivider;

  @NonNull
  public final TextView finishedCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView playbackCountText;

  @NonNull
  public final TextView updateCountText;

  private LivingRoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView countLabel, @NonNull View countDivider, @NonNull View statsDivider,
      @NonNull TextView finishedCountText, @NonNull TextView titleText,
      @NonNull TextView playbackCountText, @NonNull TextView updateCountText) {
    this.rootView = rootView;
    this.divider = divider;
    this.countLabel = countLabel;
    this.countDivider = countDivider;
    this.statsDivider = statsDivider;
    this.finishedCountText = finishedCountText;
    this.titleText = titleText;
    this.playbackCountText = playbackCountText;
    this.updateCountText = updateCountText;
  }

  @NonNull
  public static LivingRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivingRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this item's root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.cspro_home_living_room_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers must pass a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivingRoomItemBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Lookups run in the order the fields are declared, and the first null breaks to the throw.
    // For example, when tv_finished_count is absent, the four earlier lookups pass and the message
    // names tvFinishedCount.
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "textView23";
      TextView countLabel = rootView.findViewById(R.id.textView23);
      if (countLabel == null) {
        break missingId;
      }

      missingId = "textView25";
      View countDivider = rootView.findViewById(R.id.textView25);
      if (countDivider == null) {
        break missingId;
      }

      missingId = "textView27";
      View statsDivider = rootView.findViewById(R.id.textView27);
      if (statsDivider == null) {
        break missingId;
      }

      missingId = "tvFinishedCount";
      TextView finishedCountText = rootView.findViewById(R.id.tv_finished_count);
      if (finishedCountText == null) {
        break missingId;
      }

      missingId = "tvLivingCourseTitle";
      TextView titleText = rootView.findViewById(R.id.tv_living_course_title);
      if (titleText == null) {
        break missingId;
      }

      missingId = "tvPlaybackCount";
      TextView playbackCountText = rootView.findViewById(R.id.tv_playback_count);
      if (playbackCountText == null) {
        break missingId;
      }

      missingId = "tvUpdateCount";
      TextView updateCountText = rootView.findViewById(R.id.tv_update_count);
      if (updateCountText == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new LivingRoomItemBinding((ConstraintLayout) rootView, divider, countLabel,
          countDivider, statsDivider, finishedCountText, titleText, playbackCountText,
          updateCountText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
