/*
 * Wraps the layout_item_cs_pro_review_list layout, whose ConstraintLayout root has no child views
 * exposed, so the holder carries only the root. Both inflate overloads funnel into bind, which
 * checks for null and then casts.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * The binding class for the layout layout_item_cs_pro_review_list.
 */
public final class CsProReviewListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @SuppressWarnings("ConstantConditions")
  private CsProReviewListItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsProReviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsProReviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens through addView when
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_cs_pro_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsProReviewListItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this explicit check is what keeps getRoot from
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CsProReviewListItemBinding((ConstraintLayout) rootView);
  }
}
