/*
 * Binds the tip text and the LinearLayout container of item_cspro_no_more under a ConstraintLayout
 * root. inflate creates the view tree and passes its root to bind, which finds both views by ID
 * and returns a binding only if both exist. Otherwise bind throws a NullPointerException naming
 * the first missing field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class NoMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvNoMoreTips;

  @NonNull
  public final LinearLayout viewAllShowTips;

  private NoMoreItemBinding(@NonNull ConstraintLayout root, @NonNull TextView tvNoMoreTips,
      @NonNull LinearLayout viewAllShowTips) {
    this.root = root;
    this.tvNoMoreTips = tvNoMoreTips;
    this.viewAllShowTips = viewAllShowTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; parent only shapes the root's layout parameters, and
    // attaching is done by addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cspro_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMoreItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // If tv_no_more_tips is missing, the block breaks before view_all_show_tips is looked up, so
    // only tvNoMoreTips is reported.
    missingView: {
      missingId = "tvNoMoreTips";
      TextView tvNoMoreTips = rootView.findViewById(R.id.tv_no_more_tips);
      if (tvNoMoreTips == null) {
        break missingView;
      }

      missingId = "viewAllShowTips";
      LinearLayout viewAllShowTips = rootView.findViewById(R.id.view_all_show_tips);
      if (viewAllShowTips == null) {
        break missingView;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new NoMoreItemBinding((ConstraintLayout) rootView, tvNoMoreTips, viewAllShowTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
