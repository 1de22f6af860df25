/*
 * Holds the two text views of the sc_course_center_tablayout_item_view layout together with its
 * ConstraintLayout root. Both inflate overloads inflate the layout and then call bind, which
 * checks the two views in order and throws on the first one it cannot find. Once built, the
 * instance only exposes the views it found.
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

public final class CourseCenterTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final TextView tabTextTejia;

  private CourseCenterTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabText,
      @NonNull TextView tabTextTejia) {
    this.rootView = rootView;
    this.tabText = tabText;
    this.tabTextTejia = tabTextTejia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCenterTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCenterTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached by the inflater. The view is added
    // manually only when attachToParent is set, and a null parent in that case makes addView
    // throw.
    View root = inflater.inflate(R.layout.sc_course_center_tablayout_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCenterTabItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingView;
    // tabText is looked up before tabTextTejia, so when both are absent the message names only
    // "tabText". A break jumps past the return straight to the throw.
    missingId: {
      missingView = "tabText";
      TextView tabText = rootView.findViewById(R.id.tab_text);
      if (tabText == null) {
        break missingId;
      }

      missingView = "tabTextTejia";
      TextView tabTextTejia = rootView.findViewById(R.id.tab_text_tejia);
      if (tabTextTejia == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new CourseCenterTabItemBinding((ConstraintLayout) rootView, tabText, tabTextTejia);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
