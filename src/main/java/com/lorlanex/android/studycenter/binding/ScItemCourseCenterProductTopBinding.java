/*
 * Binds the sc_item_course_center_product_top layout, whose RelativeLayout root holds five
 * TextViews, tv1 to tv5, and five point views. bind looks up all ten ids in order, tv1 through tv5
 * and then v1_point_view through v5_point_view, and builds the binding only if none is missing.
 * v2PointView is typed as TextView, so the view behind v2_point_view must be a TextView or a
 * subclass. The other four point views may be any View.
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

import com.lorlanex.android.studycenter.R;

public final class ScItemCourseCenterProductTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final View v1PointView;

  @NonNull
  public final TextView v2PointView;

  @NonNull
  public final View v3PointView;

  @NonNull
  public final View v4PointView;

  @NonNull
  public final View v5PointView;

  private ScItemCourseCenterProductTopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull View v1PointView, @NonNull TextView v2PointView,
      @NonNull View v3PointView, @NonNull View v4PointView, @NonNull View v5PointView) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.v1PointView = v1PointView;
    this.v2PointView = v2PointView;
    this.v3PointView = v3PointView;
    this.v4PointView = v4PointView;
    this.v5PointView = v5PointView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemCourseCenterProductTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemCourseCenterProductTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root params that fit the parent.
    // Attaching is then done by hand, and only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sc_item_course_center_product_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemCourseCenterProductTopBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The ten lookups share one missingId, so the message names only the earliest failure in
    // lookup order. For example, with tv3 and v1_point_view both absent, it ends in tv3 and
    // v1_point_view is never searched.
    missingId: {
      missingId = "tv1";
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      missingId = "tv2";
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      missingId = "tv3";
      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      missingId = "tv4";
      TextView tv4 = rootView.findViewById(R.id.tv4);
      if (tv4 == null) {
        break missingId;
      }

      missingId = "tv5";
      TextView tv5 = rootView.findViewById(R.id.tv5);
      if (tv5 == null) {
        break missingId;
      }

      missingId = "v1PointView";
      View v1PointView = rootView.findViewById(R.id.v1_point_view);
      if (v1PointView == null) {
        break missingId;
      }

      missingId = "v2PointView";
      // Assigning findViewById's generic result to a TextView adds a cast. A view with this id
      // that is not a TextView throws ClassCastException here instead of reaching the null check.
      TextView v2PointView = rootView.findViewById(R.id.v2_point_view);
      if (v2PointView == null) {
        break missingId;
      }

      missingId = "v3PointView";
      View v3PointView = rootView.findViewById(R.id.v3_point_view);
      if (v3PointView == null) {
        break missingId;
      }

      missingId = "v4PointView";
      View v4PointView = rootView.findViewById(R.id.v4_point_view);
      if (v4PointView == null) {
        break missingId;
      }

      missingId = "v5PointView";
      View v5PointView = rootView.findViewById(R.id.v5_point_view);
      if (v5PointView == null) {
        break missingId;
      }

      // The RelativeLayout cast relies on the layout's root type. Calling bind on another kind of
      // view that has these ids throws ClassCastException.
      return new ScItemCourseCenterProductTopBinding((RelativeLayout) rootView, tv1, tv2, tv3, tv4,
          tv5, v1PointView, v2PointView, v3PointView, v4PointView, v5PointView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
