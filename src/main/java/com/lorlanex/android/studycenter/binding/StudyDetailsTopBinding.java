/*
 * Binds the icon, canvas and text child views of the study_center_item_study_details_top layout to
 * its RelativeLayout root. inflate creates the layout and passes the new root to bind, which finds
 * the three views in order and throws as soon as one is missing. A successful call returns a
 * binding whose final fields are all set, and getRoot gives back the root for adding to a
 * hierarchy.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasView;
import com.lorlanex.android.platform.widgets.bgcanvas.DrawableTextView;
import com.lorlanex.android.studycenter.R;

public final class StudyDetailsTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawableTextView scTvIcon;

  @NonNull
  public final CanvasView scViewRed;

  @NonNull
  public final TextView v2PointView;

  private StudyDetailsTopBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableTextView scTvIcon, @NonNull CanvasView scViewRed,
      @NonNull TextView v2PointView) {
    this.rootView = rootView;
    this.scTvIcon = scTvIcon;
    this.scViewRed = scViewRed;
    this.v2PointView = v2PointView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyDetailsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyDetailsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned and bound. The parent is used
    // for layout params and, only if attachToParent is true, as the target of addView, which then
    // needs it to be non-null.
    View root = inflater.inflate(R.layout.study_center_item_study_details_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyDetailsTopBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingView;
    // Each name is set before its lookup, so when a lookup fails missingView already names that
    // view. For example, if sc_view_red is missing but sc_tv_icon is present, the message ends in
    // "scViewRed" and v2_point_view is never looked up.
    missingId: {
      missingView = "scTvIcon";
      DrawableTextView scTvIcon = rootView.findViewById(R.id.sc_tv_icon);
      if (scTvIcon == null) {
        break missingId;
      }

      missingView = "scViewRed";
      CanvasView scViewRed = rootView.findViewById(R.id.sc_view_red);
      if (scViewRed == null) {
        break missingId;
      }

      missingView = "v2PointView";
      TextView v2PointView = rootView.findViewById(R.id.v2_point_view);
      if (v2PointView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new StudyDetailsTopBinding((RelativeLayout) rootView, scTvIcon, scViewRed,
          v2PointView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
