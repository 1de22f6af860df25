/*
 * Binds a TextView and a plain View under the ConstraintLayout root of
 * cspro_layout_window_paragraph_tips. Both inflate overloads build the tree and return the result
 * of bind. bind either finds both children by ID and constructs the binding, or throws a
 * NullPointerException naming the first one that is missing.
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

public final class WindowParagraphTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewTriangle;

  private WindowParagraphTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle, @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowParagraphTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowParagraphTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the ConstraintLayout root is returned; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.cspro_layout_window_paragraph_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowParagraphTipsBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing view can be reported.
    String missingName;
    // The title is checked before the triangle, so a tree lacking both reports textTitle.
    missingId: {
      missingName = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingName = "viewTriangle";
      View viewTriangle = rootView.findViewById(R.id.view_triangle);
      if (viewTriangle == null) {
        break missingId;
      }

      // bind on a view that is not a ConstraintLayout throws ClassCastException here, even when
      // both children exist.
      return new WindowParagraphTipsBinding((ConstraintLayout) rootView, textTitle, viewTriangle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
