/*
 * Binds the hc_fragment_hot_problem_list layout, whose root is a RecyclerView, and exposes one
 * RecyclerView found by the ID list. inflate creates the tree and calls bind. bind throws an
 * exception naming "list" when the lookup fails; otherwise it casts the root and stores both
 * references.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class HotProblemListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private HotProblemListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotProblemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotProblemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the RecyclerView root itself; a given parent only
    // provides layout parameters until addView below.
    View root = inflater.inflate(R.layout.hc_fragment_hot_problem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotProblemListBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so the first missing one can be reported.
    String missingName;
    missingId: {
      missingName = "list";
      // View.findViewById checks the view itself first. If the root carries R.id.list, list and
      // rootView are the same object.
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is handed a root that is not a
      // RecyclerView, even if a RecyclerView with R.id.list exists inside it.
      return new HotProblemListBinding((RecyclerView) rootView, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
