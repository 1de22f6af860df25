/*
 * Wraps a layout whose entire content is a single TextView, so the binding has no child fields and
 * the root is the only view it exposes. inflate and bind differ only in whether the view is
 * created here or passed in.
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

public final class ItemEmptyCategoryListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemEmptyCategoryListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCategoryListBinding bind(@NonNull View rootView) {
    // No ID lookups happen here; the only check is non-null, which throws NullPointerException
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-TextView root throws ClassCastException, so the layout's top element must stay a
    // TextView.
    return new ItemEmptyCategoryListBinding((TextView) rootView);
  }
}
