/*
 * Binds the dialog_cspro_schedule_set_day layout, whose root must be a LinearLayout, to eleven
 * TextView fields. inflate produces the root and defers to bind. bind looks up each id in turn and
 * throws NullPointerException naming the first one absent, so only a complete set of views reaches
 * the private constructor.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproScheduleSetDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  /**
   * All eleven view parameters share the TextView type, so the call in bind must list them in this
   * order; a swap would compile and put a view in the wrong field.
   */
  private CsproScheduleSetDayBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproScheduleSetDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproScheduleSetDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so inflate returns the layout root rather than the parent; a
    // non-null parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_cspro_schedule_set_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproScheduleSetDayBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: a break skips the return and lands on the throw. Example: if tv5 is absent,
    // tv1 through tv4 are found, missingId becomes "tv5" and the message reads "Missing required
    // view with ID: tv5"; tv6 onward are never looked up.
    missingId: {
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        missingId = "tv1";
        break missingId;
      }

      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        missingId = "tv2";
        break missingId;
      }

      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        missingId = "tv3";
        break missingId;
      }

      TextView tv4 = rootView.findViewById(R.id.tv4);
      if (tv4 == null) {
        missingId = "tv4";
        break missingId;
      }

      TextView tv5 = rootView.findViewById(R.id.tv5);
      if (tv5 == null) {
        missingId = "tv5";
        break missingId;
      }

      TextView tv6 = rootView.findViewById(R.id.tv6);
      if (tv6 == null) {
        missingId = "tv6";
        break missingId;
      }

      TextView tv7 = rootView.findViewById(R.id.tv7);
      if (tv7 == null) {
        missingId = "tv7";
        break missingId;
      }

      TextView tv8 = rootView.findViewById(R.id.tv8);
      if (tv8 == null) {
        missingId = "tv8";
        break missingId;
      }

      // Field names drop the underscores of ids, so tv_cancel binds to tvCancel, and missingId
      // uses the field name.
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }

      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        missingId = "tvSure";
        break missingId;
      }

      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        missingId = "tvTips";
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of another class fails with
      // ClassCastException only once every id has been found.
      return new CsproScheduleSetDayBinding((LinearLayout) rootView, tv1, tv2, tv3, tv4, tv5, tv6,
          tv7, tv8, tvCancel, tvSure, tvTips);
    }
    // Reached only through a break, so missingId always holds the name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
