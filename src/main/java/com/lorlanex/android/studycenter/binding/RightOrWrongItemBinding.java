/*
 * Binds a layout whose only required child is one text view: inflate creates the tree, bind finds
 * tv_question_index and wraps it with the ConstraintLayout root, and a missing child raises
 * NullPointerException.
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

public final class RightOrWrongItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionIndexText;

  private RightOrWrongItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionIndexText) {
    this.rootView = rootView;
    this.questionIndexText = questionIndexText;
  }

  @NonNull
  public static RightOrWrongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightOrWrongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this item's root; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.cspro_item_right_or_wrong, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightOrWrongItemBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the id is read once, and a missing view
    // throws directly below.
    int id = R.id.tv_question_index;
    TextView questionIndexText = rootView.findViewById(id);
    if (questionIndexText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvQuestionIndex"));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new RightOrWrongItemBinding((ConstraintLayout) rootView, questionIndexText);
  }
}
