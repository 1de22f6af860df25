/*
 * Inflates the hot problem row layout and binds its title text view. Binding fails at once with a
 * NullPointerException if the title is absent.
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

/**
 * Binding for hc_fragment_hot_problem_item: one hot problem's title.
 */
public final class HcFragmentHotProblemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private HcFragmentHotProblemItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcFragmentHotProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists, so callers always pass a parent argument, which may be
    // null. Attach is false here so the row root comes back for binding.
    View root = inflater.inflate(R.layout.hc_fragment_hot_problem_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcFragmentHotProblemItemBinding bind(@NonNull View rootView) {
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    if (tvTitle == null) {
      // The message carries the full resource name of tv_title from getResourceName.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.tv_title));
    }
    // The root is cast after the title check, so a root that is not a LinearLayout throws
    // ClassCastException only once the title is found.
    return new HcFragmentHotProblemItemBinding((LinearLayout) rootView, tvTitle);
  }
}
