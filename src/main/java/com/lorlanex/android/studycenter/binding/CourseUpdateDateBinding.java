/*
 * Binds a small item layout whose ConstraintLayout root holds one date text view, found once by id
 * in bind. The inflate methods build the tree and delegate to bind. With only one child to find,
 * bind checks it directly instead of tracking a missing id.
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

public final class CourseUpdateDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  private CourseUpdateDateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseUpdateDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseUpdateDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. Attachment happens separately below, so
    // bind gets the item's root and not the parent.
    View root = inflater.inflate(R.layout.study_center_item_course_update_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseUpdateDateBinding bind(@NonNull View rootView) {
    TextView dateText = rootView.findViewById(R.id.sc_tv_update_date_str);
    if (dateText == null) {
      // The message carries the fixed name scTvUpdateDateStr, the same camel-case form the
      // multi-view bindings put in their messages.
      throw new NullPointerException("Missing required view with ID: ".concat("scTvUpdateDateStr"));
    }
    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new CourseUpdateDateBinding((ConstraintLayout) rootView, dateText);
  }
}
