/*
 * Gives typed access to the cspro_item_autonomy_first_tree layout: a ConstraintLayout root with a
 * plain View, an ImageView and a TextView. inflate creates the layout and forwards it to bind,
 * adding it to parent only when asked. bind resolves the three children by ID in a fixed order and
 * builds the binding only if all exist; otherwise it throws a NullPointerException naming the
 * first one not found.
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

public final class CsproItemAutonomyFirstTreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View itemFirstSelect;

  @NonNull
  public final ImageView ivFirstRightArrow;

  @NonNull
  public final TextView tvFirstTitle;

  private CsproItemAutonomyFirstTreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemFirstSelect, @NonNull ImageView ivFirstRightArrow,
      @NonNull TextView tvFirstTitle) {
    this.rootView = rootView;
    this.itemFirstSelect = itemFirstSelect;
    this.ivFirstRightArrow = ivFirstRightArrow;
    this.tvFirstTitle = tvFirstTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproItemAutonomyFirstTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproItemAutonomyFirstTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.cspro_item_autonomy_first_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproItemAutonomyFirstTreeBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingName;
    // The order of the lookups only affects which name is reported. With item_first_select and
    // tv_first_title both missing, the message names "itemFirstSelect".
    missingId: {
      missingName = "itemFirstSelect";
      View itemFirstSelect = rootView.findViewById(R.id.item_first_select);
      if (itemFirstSelect == null) {
        break missingId;
      }

      missingName = "ivFirstRightArrow";
      ImageView ivFirstRightArrow = rootView.findViewById(R.id.iv_first_right_arrow);
      if (ivFirstRightArrow == null) {
        break missingId;
      }

      missingName = "tvFirstTitle";
      TextView tvFirstTitle = rootView.findViewById(R.id.tv_first_title);
      if (tvFirstTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top element is a ConstraintLayout. Arguments
      // must keep the constructor's parameter order.
      return new CsproItemAutonomyFirstTreeBinding((ConstraintLayout) rootView, itemFirstSelect,
          ivFirstRightArrow, tvFirstTitle);
    }
    // Runs only after a break, when missingName names the field whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
