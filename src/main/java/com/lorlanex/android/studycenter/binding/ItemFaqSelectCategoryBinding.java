/*
 * Gives typed access to the one TextView of item_faq_select_category and to its RelativeLayout
 * root. Inflating and wrapping an existing view both end in bind, which throws a
 * NullPointerException naming the TextView if it is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemFaqSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFaqSelectCategory;

  private ItemFaqSelectCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFaqSelectCategory) {
    this.rootView = rootView;
    this.tvFaqSelectCategory = tvFaqSelectCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; adding to it happens separately and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_faq_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqSelectCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing view can be reported.
    String missingName;
    missingId: {
      missingName = "tvFaqSelectCategory";
      TextView tvFaqSelectCategory = rootView.findViewById(R.id.tv_faq_select_category);
      if (tvFaqSelectCategory == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new ItemFaqSelectCategoryBinding((RelativeLayout) rootView, tvFaqSelectCategory);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
