/*
 * Binds a list item layout whose root is itself a TextView, exposing that root and the TextView
 * found by tv_tinted_spinner. inflate and bind follow the same pattern as the other bindings:
 * inflate unattached, optionally addView, then resolve and check the child.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class TintedSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tintedSpinnerView;

  /**
   * rootView and tintedSpinnerView may be the same object, because findViewById on a view returns
   * that view itself when its own id matches.
   */
  private TintedSpinnerBinding(@NonNull TextView rootView, @NonNull TextView tintedSpinnerView) {
    this.rootView = rootView;
    this.tintedSpinnerView = tintedSpinnerView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TintedSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TintedSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.ms__list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TintedSpinnerBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_tinted_spinner;
      TextView tintedSpinnerView = rootView.findViewById(id);
      if (tintedSpinnerView == null) {
        missingId = "tvTintedSpinner";
        break missingId;
      }

      // Casting requires the layout root to be a TextView.
      return new TintedSpinnerBinding((TextView) rootView, tintedSpinnerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
