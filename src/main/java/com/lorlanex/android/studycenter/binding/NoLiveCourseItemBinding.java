/*
 * Holds the two text views of the sc_home_list_item_no_live_course layout and its ConstraintLayout
 * root. The inflate methods inflate the layout and delegate to bind, which looks up the calendar
 * view and then the title view. bind throws on the first lookup that returns null, so every
 * returned binding has both views set.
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

public final class NoLiveCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textLiveCalendar;

  @NonNull
  public final TextView textTitle;

  private NoLiveCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textLiveCalendar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textLiveCalendar = textLiveCalendar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoLiveCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoLiveCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating. addView runs only if
    // attachToParent is true, and with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.sc_home_list_item_no_live_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoLiveCourseItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingView;
    // The order of lookups sets which view is reported: if text_live_calendar and text_title are
    // both missing, only "textLiveCalendar" appears in the message.
    missingId: {
      missingView = "textLiveCalendar";
      TextView textLiveCalendar = rootView.findViewById(R.id.text_live_calendar);
      if (textLiveCalendar == null) {
        break missingId;
      }

      missingView = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException on this cast.
      return new NoLiveCourseItemBinding((ConstraintLayout) rootView, textLiveCalendar, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
