/*
 * Binds the growth curve layout, holding its chart, a radio group, three radio buttons and three
 * text views as final fields. Callers either inflate the layout, which inflates without attaching
 * and optionally adds it to a parent, or pass an existing view to bind. bind looks up all eight
 * children in a fixed order. If one is missing, bind throws a NullPointerException with that
 * field's name, so a returned instance never has a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProLineChart;
import com.lorlanex.android.studycenter.R;

public final class HomeGrowCurveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CSProLineChart from com.zaltenex.newclass.cspro.widget; the view under R.id.chart
   * must be that class.
   */
  @NonNull
  public final CSProLineChart chart;

  @NonNull
  public final RadioButton rbAllDays;

  @NonNull
  public final RadioButton rbSevenDay;

  @NonNull
  public final RadioButton rbThirtyDays;

  /**
   * bind checks only that the group and the three buttons each exist somewhere under the root, not
   * that the buttons are children of this group.
   */
  @NonNull
  public final RadioGroup rgGrowCurve;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvTitleGrowCurve;

  private HomeGrowCurveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CSProLineChart chart, @NonNull RadioButton rbAllDays,
      @NonNull RadioButton rbSevenDay, @NonNull RadioButton rbThirtyDays,
      @NonNull RadioGroup rgGrowCurve, @NonNull TextView textView13, @NonNull TextView textView16,
      @NonNull TextView tvTitleGrowCurve) {
    this.rootView = rootView;
    this.chart = chart;
    this.rbAllDays = rbAllDays;
    this.rbSevenDay = rbSevenDay;
    this.rbThirtyDays = rbThirtyDays;
    this.rgGrowCurve = rgGrowCurve;
    this.textView13 = textView13;
    this.textView16 = textView16;
    this.tvTitleGrowCurve = tvTitleGrowCurve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGrowCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGrowCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's top view even when parent is
    // non-null; parent only supplies layout params.
    View root = inflater.inflate(R.layout.cspro_include_home_grow_curve, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGrowCurveBinding bind(@NonNull View rootView) {
    // Each lookup records its name so the first missing view is reported.
    String missingId;
    // The labelled block gives a single exit for failures: every null result breaks out past the
    // return to the throw.
    missingId: {
      missingId = "chart";
      CSProLineChart chart = rootView.findViewById(R.id.chart);
      if (chart == null) {
        break missingId;
      }

      missingId = "rbAllDays";
      RadioButton rbAllDays = rootView.findViewById(R.id.rb_all_days);
      if (rbAllDays == null) {
        break missingId;
      }

      missingId = "rbSevenDay";
      RadioButton rbSevenDay = rootView.findViewById(R.id.rb_seven_day);
      if (rbSevenDay == null) {
        break missingId;
      }

      missingId = "rbThirtyDays";
      RadioButton rbThirtyDays = rootView.findViewById(R.id.rb_thirty_days);
      if (rbThirtyDays == null) {
        break missingId;
      }

      missingId = "rgGrowCurve";
      RadioGroup rgGrowCurve = rootView.findViewById(R.id.rg_grow_curve);
      if (rgGrowCurve == null) {
        break missingId;
      }

      missingId = "textView13";
      TextView textView13 = rootView.findViewById(R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      missingId = "textView16";
      TextView textView16 = rootView.findViewById(R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      missingId = "tvTitleGrowCurve";
      TextView tvTitleGrowCurve = rootView.findViewById(R.id.tv_title_grow_curve);
      if (tvTitleGrowCurve == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though all eight children were found.
      return new HomeGrowCurveBinding((ConstraintLayout) rootView, chart, rbAllDays, rbSevenDay,
          rbThirtyDays, rgGrowCurve, textView13, textView16, tvTitleGrowCurve);
    }
    // missingId names the field whose lookup failed first; for example, a missing rb_thirty_days
    // gives "rbThirtyDays", and the later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
