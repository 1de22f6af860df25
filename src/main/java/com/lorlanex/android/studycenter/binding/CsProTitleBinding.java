/*
 * Binds the layout_item_cs_pro_title layout, whose root is itself a TextView, and exposes its
 * single required child text_title as titleText; both inflate overloads end in bind.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsProTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private CsProTitleBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CsProTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsProTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so the inflater returns the TextView root rather than the
    // parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_cs_pro_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsProTitleBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so if the root carries text_title,
    // titleText and the root are the same object.
    TextView titleText = rootView.findViewById(R.id.text_title);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textTitle"));
    }

    // The cast fails with ClassCastException if the layout root is not a TextView.
    return new CsProTitleBinding((TextView) rootView, titleText);
  }
}
