/*
 * Wraps the sc_title_select_info_item layout, a RelativeLayout root that holds a CheckedTextView
 * and an ImageView. inflate creates the tree and passes it on to bind. bind finds both children by
 * id, throws NullPointerException naming the first absent one and otherwise builds the binding.
 * getRoot returns the same root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class TitleSelectInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CheckedTextView keeps its own checked state, read with isChecked and set with setChecked or
   * toggle, separate from the ImageView stored beside it.
   */
  @NonNull
  public final CheckedTextView ctvFaqGroupSecondCategoryTitleView;

  @NonNull
  public final ImageView faqGroupSecondCategoryTitleCheckedImg;

  private TitleSelectInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView ctvFaqGroupSecondCategoryTitleView,
      @NonNull ImageView faqGroupSecondCategoryTitleCheckedImg) {
    this.rootView = rootView;
    this.ctvFaqGroupSecondCategoryTitleView = ctvFaqGroupSecondCategoryTitleView;
    this.faqGroupSecondCategoryTitleCheckedImg = faqGroupSecondCategoryTitleCheckedImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSelectInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleSelectInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. A non-null parent only supplies layout
    // params until addView runs for attachToParent true.
    View root = inflater.inflate(R.layout.sc_title_select_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleSelectInfoItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's name for the error message.
    String missingId;
    // The CheckedTextView is checked first, so if both children are absent the message names only
    // "ctvFaqGroupSecondCategoryTitleView".
    missingId: {
      missingId = "ctvFaqGroupSecondCategoryTitleView";
      CheckedTextView ctvFaqGroupSecondCategoryTitleView =
          rootView.findViewById(R.id.ctv_faq_group_second_category_title_view);
      if (ctvFaqGroupSecondCategoryTitleView == null) {
        break missingId;
      }

      missingId = "faqGroupSecondCategoryTitleCheckedImg";
      ImageView faqGroupSecondCategoryTitleCheckedImg =
          rootView.findViewById(R.id.faq_group_second_category_title_checked_img);
      if (faqGroupSecondCategoryTitleCheckedImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new TitleSelectInfoItemBinding((RelativeLayout) rootView,
          ctvFaqGroupSecondCategoryTitleView, faqGroupSecondCategoryTitleCheckedImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
