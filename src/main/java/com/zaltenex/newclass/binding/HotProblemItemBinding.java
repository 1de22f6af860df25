/*
 * Wraps the view tree of one item layout, a LinearLayout root holding a single required TextView,
 * so callers reach that view through a typed field instead of repeated lookups. Both inflate
 * overloads build the tree and pass it to bind. bind performs the lookup and constructs the
 * instance, and it can also be called directly on a tree inflated elsewhere.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class HotProblemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private HotProblemItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HotProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of parent, while parent still
    // supplies layout parameters for it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.hc_fragment_hot_problem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotProblemItemBinding bind(@NonNull View rootView) {
    String missingId;
    // If tv_title is absent, the break skips the return and reaches the throw, giving "Missing
    // required view with ID: tvTitle".
    missingId: {
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new HotProblemItemBinding((LinearLayout) rootView, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
