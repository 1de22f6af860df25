/*
 * Binds a month layout whose LinearLayout root contains a LinearLayout calendar grid. With a
 * single child, bind skips the labeled block the other bindings use and throws straight away if
 * the grid is missing.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class LayoutMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout calendarGrid;

  private LayoutMonthBinding(@NonNull LinearLayout root, @NonNull LinearLayout calendarGrid) {
    this.root = root;
    this.calendarGrid = calendarGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the month root itself; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.layout_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthBinding bind(@NonNull View rootView) {
    int id = R.id.calendar_grid;
    LinearLayout calendarGrid = rootView.findViewById(id);
    if (calendarGrid == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("calendarGrid"));
    }

    // The root must itself be a LinearLayout for this cast, separately from the grid found inside
    // it.
    return new LayoutMonthBinding((LinearLayout) rootView, calendarGrid);
  }
}
