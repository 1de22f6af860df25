/*
 * Binds the widget_portrait_media_player_speed_view tree, a LinearLayout root holding six text
 * views, one per playback speed option. inflate builds the tree and passes it to bind. bind looks
 * them up in a fixed order and either returns a binding with all six present or throws naming the
 * first missing id. The fields drop the cs_video prefix that the ids and error names keep.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class WidgetPortraitMediaPlayerSpeedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each speed field holds a view only. Which speed a tap applies is not set here, so callers must
   * attach that behavior to each view.
   */
  @NonNull
  public final TextView speedOnePointFiveView;

  @NonNull
  public final TextView speedOnePointThreeView;

  @NonNull
  public final TextView speedOnePointTwoView;

  @NonNull
  public final TextView speedOnePointZeroView;

  @NonNull
  public final TextView speedTwoPointZeroView;

  @NonNull
  public final TextView speedZeroPointEightView;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private WidgetPortraitMediaPlayerSpeedViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView speedOnePointFiveView, @NonNull TextView speedOnePointThreeView,
      @NonNull TextView speedOnePointTwoView, @NonNull TextView speedOnePointZeroView,
      @NonNull TextView speedTwoPointZeroView, @NonNull TextView speedZeroPointEightView) {
    this.rootView = rootView;
    this.speedOnePointFiveView = speedOnePointFiveView;
    this.speedOnePointThreeView = speedOnePointThreeView;
    this.speedOnePointTwoView = speedOnePointTwoView;
    this.speedOnePointZeroView = speedOnePointZeroView;
    this.speedTwoPointZeroView = speedTwoPointZeroView;
    this.speedZeroPointEightView = speedZeroPointEightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPortraitMediaPlayerSpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached for the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPortraitMediaPlayerSpeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so root is the
    // layout's own top view, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.widget_portrait_media_player_speed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static WidgetPortraitMediaPlayerSpeedViewBinding bind(@NonNull View rootView) {
    // Records each view's name before looking it up, so the first missing one can be reported.
    int id;
    String missingName;
    // Labeled block: a null lookup breaks to the throw below, so the lookups after it do not run.
    missingId: {
      // The lookup order is 1.5, 1.3, 1.2, 1.0, 2.0, then 0.8, not sorted by speed. When several
      // ids are missing, this order decides which one is reported.
      id = R.id.cs_video_speed_one_point_five_view;
      // The reported name keeps the id's prefix: a missing one-point-five view reports
      // csVideoSpeedOnePointFiveView, not the field name speedOnePointFiveView.
      missingName = "csVideoSpeedOnePointFiveView";
      TextView speedOnePointFiveView = rootView.findViewById(id);
      if (speedOnePointFiveView == null) {
        break missingId;
      }

      id = R.id.cs_video_speed_one_point_three_view;
      missingName = "csVideoSpeedOnePointThreeView";
      TextView speedOnePointThreeView = rootView.findViewById(id);
      if (speedOnePointThreeView == null) {
        break missingId;
      }

      id = R.id.cs_video_speed_one_point_two_view;
      missingName = "csVideoSpeedOnePointTwoView";
      TextView speedOnePointTwoView = rootView.findViewById(id);
      if (speedOnePointTwoView == null) {
        break missingId;
      }

      id = R.id.cs_video_speed_one_point_zero_view;
      missingName = "csVideoSpeedOnePointZeroView";
      TextView speedOnePointZeroView = rootView.findViewById(id);
      if (speedOnePointZeroView == null) {
        break missingId;
      }

      id = R.id.cs_video_speed_two_point_zero_view;
      missingName = "csVideoSpeedTwoPointZeroView";
      TextView speedTwoPointZeroView = rootView.findViewById(id);
      if (speedTwoPointZeroView == null) {
        break missingId;
      }

      id = R.id.cs_video_speed_zero_point_eight_view;
      missingName = "csVideoSpeedZeroPointEightView";
      TextView speedZeroPointEightView = rootView.findViewById(id);
      if (speedZeroPointEightView == null) {
        break missingId;
      }

      // Reached only when all six views were found. The LinearLayout cast of rootView runs last,
      // so a root of another type fails here with ClassCastException.
      return new WidgetPortraitMediaPlayerSpeedViewBinding((LinearLayout) rootView,
          speedOnePointFiveView, speedOnePointThreeView, speedOnePointTwoView,
          speedOnePointZeroView, speedTwoPointZeroView, speedZeroPointEightView);
    }
    // Example: if only cs_video_speed_two_point_zero_view is missing, the first four lookups
    // succeed, the fifth breaks out, and the message ends with csVideoSpeedTwoPointZeroView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
