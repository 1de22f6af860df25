/*
 * Wraps the study_goods_tips_item layout, whose root must itself be a TextView, and keeps a
 * reference to the TextView found under R.id.text_view. The inflate overloads build the view tree
 * and pass its root to bind, which finds that child and either builds the binding or throws.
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

public final class GoodsTipsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private GoodsTipsItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout params to the new root, and false
    // keeps inflate returning that root instead of the parent. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.study_goods_tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsTipsItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TextView; otherwise this throws
      // ClassCastException.
      return new GoodsTipsItemBinding((TextView) rootView, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
