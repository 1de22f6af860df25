/*
 * Gives typed access to an item layout with a ConstraintLayout root and one content TextView.
 * inflate hands the inflated view to bind, which builds the binding only if that TextView exists
 * and otherwise throws naming it.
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

public final class FaqSearchInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqContent;

  private FaqSearchInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView faqContent) {
    this.rootView = rootView;
    this.faqContent = faqContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqSearchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqSearchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this item rather than parent; the attach step below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_faq_search_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqSearchInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_faq_content;
      TextView faqContent = rootView.findViewById(id);
      if (faqContent == null) {
        // The reported name is the camelCase form of tv_faq_content, not the field name
        // faqContent.
        missingId = "tvFaqContent";
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FaqSearchInfoBinding((ConstraintLayout) rootView, faqContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
