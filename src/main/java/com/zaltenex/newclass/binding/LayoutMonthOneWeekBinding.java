/*
 * Binds layout_month_one_week, a LinearLayout root that must contain a LinearLayout with id
 * layout_one_week. bind throws a NullPointerException with the name "layoutOneWeek" if that view
 * is absent.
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

/**
 * <p>This is a viewbinding class for layout file layout_month_one_week.xml</p>
 * @see LayoutMonthOneWeekBinding#bind(View)
 * @see LayoutMonthOneWeekBinding#inflate(LayoutInflater)
 * @see LayoutMonthOneWeekBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class LayoutMonthOneWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * findViewById also tests rootView itself, so this field is the same object as root whenever the
   * top view carries layout_one_week.
   */
  @NonNull
  public final LinearLayout oneWeekLayout;

  private LayoutMonthOneWeekBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout oneWeekLayout) {
    this.root = root;
    this.oneWeekLayout = oneWeekLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMonthOneWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthOneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's LinearLayout, not parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_month_one_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthOneWeekBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.layout_one_week;
      missingId = "layoutOneWeek";
      LinearLayout oneWeekLayout = rootView.findViewById(id);
      if (oneWeekLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when layout_one_week was found.
      return new LayoutMonthOneWeekBinding((LinearLayout) rootView, oneWeekLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
