/*
 * Binds the sc_home_item_show_hide_and_out_day layout, whose ConstraintLayout root holds one
 * required TextView, and throws a NullPointerException naming textTitle when bind cannot find
 * R.id.text_title.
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

public final class ScHomeItemShowHideAndOutDayBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textTitle;

  private ScHomeItemShowHideAndOutDayBinding(@NonNull ConstraintLayout root,
      @NonNull TextView textTitle) {
    this.root = root;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScHomeItemShowHideAndOutDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the result is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScHomeItemShowHideAndOutDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; any attachment happens next, so root stays the
    // inflated view.
    View root = inflater.inflate(R.layout.sc_home_item_show_hide_and_out_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScHomeItemShowHideAndOutDayBinding bind(@NonNull View rootView) {
    String missingId;
    // With a single lookup, this block either returns a binding or breaks with missingId set to
    // "textTitle".
    missingId: {
      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ScHomeItemShowHideAndOutDayBinding((ConstraintLayout) rootView, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
