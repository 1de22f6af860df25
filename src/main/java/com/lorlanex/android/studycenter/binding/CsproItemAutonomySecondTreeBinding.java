/*
 * Binds the cspro_item_autonomy_second_tree layout, holding its left arrow image and title text
 * beside the ConstraintLayout root. Each inflate call creates the tree and hands it to bind, which
 * resolves both children in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproItemAutonomySecondTreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView secondTitle;

  private CsproItemAutonomySecondTreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftArrow, @NonNull TextView secondTitle) {
    this.rootView = rootView;
    this.leftArrow = leftArrow;
    this.secondTitle = secondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproItemAutonomySecondTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproItemAutonomySecondTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. A non-null parent is needed when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.cspro_item_autonomy_second_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproItemAutonomySecondTreeBinding bind(@NonNull View rootView) {
    // If both children are absent, only ivSecondLeftArrow is reported, because the arrow is looked
    // up first and the break skips the title lookup.
    String missingId;
    missingId: {
      missingId = "ivSecondLeftArrow";
      ImageView leftArrow = rootView.findViewById(R.id.iv_second_left_arrow);
      if (leftArrow == null) {
        break missingId;
      }

      missingId = "tvSecondTitle";
      TextView secondTitle = rootView.findViewById(R.id.tv_second_title);
      if (secondTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new CsproItemAutonomySecondTreeBinding((ConstraintLayout) rootView, leftArrow,
          secondTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
