/*
 * Wraps the header_placeholder layout, whose root is a FrameLayout with no child views looked up,
 * so the binding holds only that root. Both inflate overloads end in bind, which checks for null
 * and casts.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class HeaderPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HeaderPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the new view layout params suited to that
    // parent without adding it; the addView below does the adding, and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPlaceholderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderPlaceholderBinding((FrameLayout) rootView);
  }
}
