/*
 * Binds tag_faq_search_word, whose root is itself a TextView, so no child lookups happen and the
 * binding just holds and returns that root.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class FaqSearchWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FaqSearchWordBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.tag_faq_search_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqSearchWordBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps getRoot from returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new FaqSearchWordBinding((TextView) rootView);
  }
}
