/*
 * Holds the two text views of the sc_home_list_item_course_title layout, textTitle and textOption,
 * under a ConstraintLayout root. The inflate overloads create the tree and call bind, which can
 * also wrap a view inflated by other means. On every path, the fields are resolved once and then
 * stay fixed.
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

public final class HomeListItemCourseTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textOption;

  @NonNull
  public final TextView textTitle;

  private HomeListItemCourseTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textOption, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textOption = textOption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemCourseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemCourseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_home_list_item_course_title, parent, false);
    // Attaching with addView instead of through inflate keeps the returned root equal to the item
    // view itself. With attachToRoot true, inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemCourseTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      // textOption is checked before textTitle. A layout missing both therefore reports only
      // "Missing required view with ID: textOption", and the second error appears after the first
      // is fixed.
      id = R.id.text_option;
      TextView textOption = rootView.findViewById(id);
      if (textOption == null) {
        missingId = "textOption";
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        missingId = "textTitle";
        break missingId;
      }

      return new HomeListItemCourseTitleBinding((ConstraintLayout) rootView, textOption, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
